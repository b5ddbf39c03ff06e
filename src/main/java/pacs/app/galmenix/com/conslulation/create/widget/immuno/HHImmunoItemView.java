/*
 * Shows one immunology item: its view-model fields through data binding, and its selected
 * HHImmunoTag list as a four-column grid of tag labels. bindData sets the model, fills the grid
 * and subscribes to the model's mItems. Every kind of list change, including in-place changes,
 * rebuilds the grid by installing a fresh TagAdapter over the current list.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoItemViewModel;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.databinding.HhCreateImmunoItemInfoViewBinding;

public class HHImmunoItemView extends FrameLayout {

    HhCreateImmunoItemInfoViewBinding mBinding;

    public HHImmunoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_immuno_item_info_view
                , this, false);
        // A vertical staggered grid with 4 spans, so tags wrap into rows of four, for example 6
        // tags give rows of 4 and 2.
        mBinding.selectItem.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        addView(mBinding.getRoot());
    }

    public void bindData(final HHImmunoItemViewModel viewModel) {
        mBinding.setViewModel(viewModel);
        // This initial fill is needed because the callback below only fires on later changes.
        updateItems(viewModel.mItems);

        // Every event type takes the same coarse path, so the positions and counts passed in are
        // not used.
        viewModel.mItems.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<HHImmunoTag>>() {
            @Override
            public void onChanged(ObservableList<HHImmunoTag> sender) {
                updateItems(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<HHImmunoTag> sender, int positionStart, int itemCount) {
                updateItems(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<HHImmunoTag> sender, int positionStart, int itemCount) {
                updateItems(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<HHImmunoTag> sender, int fromPosition, int toPosition, int itemCount) {
                updateItems(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<HHImmunoTag> sender, int positionStart, int itemCount) {
                updateItems(sender);
            }
        });
    }

    /**
     * A new adapter per change resets the grid completely instead of animating single items.
     */
    private void updateItems(ObservableList<HHImmunoTag> sender) {
        mBinding.selectItem.setAdapter(new TagAdapter(sender));
    }

    /**
     * Binds each HHImmunoTag to the hh_immuno_item_view_selected_item row layout.
     */
    public static class TagAdapter extends BaseQuickAdapter<HHImmunoTag, BaseViewHolder> {

        public TagAdapter(List<HHImmunoTag> datas) {
            super(R.layout.hh_immuno_item_view_selected_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, HHImmunoTag item) {
            // Only the tag's name is shown, in the row's R.id.tag text view.
            helper.setText(R.id.tag, item.name);
        }
    }
}
