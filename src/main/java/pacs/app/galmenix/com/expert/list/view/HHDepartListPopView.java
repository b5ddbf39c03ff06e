/*
 * Drop-down popup that lays departments out in a four-column grid and highlights the one at the
 * given index. bindData builds a new adapter each call. Tapping an item passes its HHDeptModel to
 * the listener and then dismisses. Tapping the background dismisses without notifying. show
 * anchors the popup to a view and reveals the background.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.uikit.widget.HHPopup;

class HHDepartListPopView extends HHPopup {
    private RecyclerView mRecycleView;
    private View mBg;

    HHDepartListPopView(Context context) {
        super(context);
    }

    @Override
    public void parserView(View contentView) {
        mRecycleView = contentView.findViewById(R.id.depart_view);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mBg = contentView.findViewById(R.id.bg);
        mBg.setOnClickListener(v -> dismiss());
    }

    void bindData(ArrayList<HHDeptModel> data, int selectIndex) {
        DepartAdapter adapter = new DepartAdapter(data, selectIndex);
        // The popup dismisses even when no listener is set.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            if (mListener != null) {
                mListener.onSelect((HHDeptModel) clickedAdapter.getItem(position));
            }
            dismiss();
        });
        mRecycleView.setAdapter(adapter);
    }

    private OnDepartSelect mListener;

    void setListener(OnDepartSelect select) {
        mListener = select;
    }

    public void show(View view) {
        showDropDown(view);
        showBg(mBg);
    }

    @Override
    public int getViewLayout() {
        return R.layout.hh_depart_list_pop;
    }

    interface OnDepartSelect {
        void onSelect(HHDeptModel model);
    }

    private class DepartAdapter extends BaseQuickAdapter<HHDeptModel, BaseViewHolder> {
        /**
         * Holds the selected department's id rather than its index, and stays 0 when defaultIndex
         * is past the end of the list.
         */
        int mSelectId;

        DepartAdapter(List<HHDeptModel> data, int defaultIndex) {
            super(R.layout.hh_depart_pop_item, data);
            if (defaultIndex < data.size())
                mSelectId = data.get(defaultIndex).id;
        }

        @Override
        protected void convert(BaseViewHolder helper, HHDeptModel item) {
            Button view = helper.getView(R.id.depart);
            view.setText(item.name);
            // Items are matched by id, so every item sharing the selected id is shown in blue.
            if (item.id == mSelectId) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.hh_blue));
            } else {
                view.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.black));
            }
        }
    }
}
