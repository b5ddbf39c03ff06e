/*
 * Highlights one department by its index. updateSelect stores the index and redraws every row, and
 * convert compares each row's position with it. The button is registered for child clicks, so the
 * host hears taps through the adapter's child click listener.
 */
package pacs.app.galmenix.com.expert.select.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

/**
 * The left column of the department picker: one row per department, the selected one highlighted.
 */
public class HHSelectDepartAdapter extends BaseQuickAdapter<HHDeptModel, BaseViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted until updateSelect is called.
     */
    private int mSelect = -1;

    public HHSelectDepartAdapter(ArrayList<HHDeptModel> data) {
        super(R.layout.hh_select_depart_item, data);
        addChildClickViewIds(R.id.hh_select_depart_item_btn);
    }

    public void updateSelect(int index) {
        mSelect = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HHDeptModel item) {
        TextView view = helper.getView(R.id.hh_select_depart_item_btn);
        view.setText(item.name);
        // The position is looked up in the data; a highlighted row gets both the selected state
        // and the blue text colour.
        boolean selected = getItemPosition(item) == mSelect;
        view.setSelected(selected);
        view.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.hh_blue : R.color.hh_expert_text));
    }
}
