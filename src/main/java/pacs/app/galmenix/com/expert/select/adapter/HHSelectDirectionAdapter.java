/*
 * Shows the directions of one department and highlights the one at the stored index. updateData
 * swaps the list and updateSelect the index, and each redraws the rows. Taps arrive through the
 * child click listener registered on the row's button.
 */
package pacs.app.galmenix.com.expert.select.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.galmenix.com.hhsdk.model.HHSubDept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

/**
 * The right column of the department picker: the directions of the chosen department; -1 selects none.
 */
public class HHSelectDirectionAdapter extends BaseQuickAdapter<HHSubDept, BaseViewHolder> {
    private int mSelect = -1;

    public HHSelectDirectionAdapter(ArrayList<HHSubDept> data) {
        super(R.layout.hh_select_direction_item, data);
        addChildClickViewIds(R.id.hh_select_direciton_item_btn);
    }

    public void updateData(ArrayList<HHSubDept> data) {
        // mSelect is kept, so the old index applies to the new list until updateSelect is called.
        setList(data);
    }

    public void updateSelect(int index) {
        mSelect = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HHSubDept item) {
        TextView view = helper.getView(R.id.hh_select_direciton_item_btn);
        view.setText(item.name);
        boolean selected = getItemPosition(item) == mSelect;
        // Only the text colour marks the pick here, unlike the department column, which also sets
        // the selected state.
        view.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.hh_blue : R.color.hh_expert_text));
    }
}
