/*
 * Expert list adapter that also sets up its RecyclerView, with a vertical layout, dividers and an
 * empty view. load fetches the experts for the given parameters, replaces the rows and then runs
 * the caller's callback. Each row binds an HHExpertInfo built from the doctor record.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.request.HHExpertListConfig;
import pacs.app.galmenix.com.expert.list.view.HHExpertView;
import pacs.app.galmenix.com.uikit.HHCommonUI;

/**
 * Experts, one HHExpertView row each with all the types they offer, loaded from the server.
 */
public class HHExpertAdapter extends BaseQuickAdapter<HHDoctorInfo, BaseViewHolder> {

    public HHExpertAdapter(RecyclerView list) {
        // Null data starts the adapter with an empty list until load replies.
        super(R.layout.hh_expert_list_item, null);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(HHCommonUI.getRecyclerDiver(list.getContext()));
        list.setAdapter(this);
        // Shown whenever the list is empty, including after a load that returns no experts.
        setEmptyView(R.layout.hh_expert_empty);
    }

    /** Shows the experts found for these parameters, then runs loaded (if any); a failure is toasted. */
    public void load(Map<String, ?> params, Runnable loaded) {
        HHNetFetch.request(getContext(), new HHExpertListConfig(params), (ArrayList<HHDoctorInfo> experts) -> {
            // Replaces the rows rather than appending, so every load shows only that query's
            // result.
            setList(experts);
            // Runs only on success, so on failure the caller's tag update is skipped and the old
            // rows stay.
            if (loaded != null) loaded.run();
        }, error -> Toast.makeText(getContext(), HHNetErrorHelper.getMessage(error), Toast.LENGTH_SHORT).show());
    }

    /**
     * The cast relies on the root of hh_expert_list_item being an HHExpertView.
     */
    @Override
    protected void convert(BaseViewHolder helper, HHDoctorInfo item) {
        ((HHExpertView) helper.itemView).bindData(new HHExpertInfo(item), false);
    }
}
