/*
 * Shows each stored search history entry as one row, with its keyword text in
 * hh_search_history_key; the caller supplies the list.
 */
package pacs.app.galmenix.com.expert.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.db.table.HHSearchHistory;

/**
 * The search history: one row per keyword.
 */
public class HHistoryAdapter extends BaseQuickAdapter<HHSearchHistory, BaseViewHolder> {

    public HHistoryAdapter(List<HHSearchHistory> data) {
        super(R.layout.hh_search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHSearchHistory item) {
        helper.setText(R.id.hh_search_history_key, item.getKey());
    }
}
