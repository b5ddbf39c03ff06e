/*
 * Edits a variable-length list of immunology items held by an HHImmunoViewModel. Each model item
 * gets one HHImmunoItemView inside mContentView, kept in the same order. Add and remove clicks
 * change the model first and then the views, so the child at index i matches model item i. The
 * remove button is visible only while moreOne() reports more than one item.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoItemViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoViewModel;

public class HHImmunoView extends FrameLayout {

    private HHImmunoViewModel mViewModel;

    public HHImmunoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    @BindView(R.id.items_layout)
    LinearLayout mContentView;

    @BindView(R.id.remove_item)
    View mRemoveView;

    private void initView() {
        inflate(getContext(), R.layout.hh_create_immuno_view, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_item)
    protected void addItemClick() {
        // Clicks before bindData are ignored because there is no list to add to.
        if (mViewModel == null) return;

        // The new item starts from null data, is appended to the model, and gets a view at the
        // end.
        HHImmunoItemViewModel item = new HHImmunoItemViewModel(null);
        mViewModel.getmItems().add(item);
        addItemView(item);
        mRemoveView.setVisibility(VISIBLE);
    }

    @OnClick(R.id.remove_item)
    protected void onRemoveItem() {
        if (mViewModel == null) return;
        // A view is removed only when removeLast() reports success, so the child count stays equal
        // to the item count.
        if (mViewModel.removeLast()) {
            mRemoveView.setVisibility(mViewModel.moreOne() ? VISIBLE : GONE);
            int index = mContentView.getChildCount() - 1;
            mContentView.removeViewAt(index);
        }
    }

    /**
     * A null model is ignored and the previous binding is kept. Otherwise all item views are
     * rebuilt from the model's list.
     */
    public void bindData(HHImmunoViewModel vm) {
        if (vm == null) return;
        mViewModel = vm;
        mContentView.removeAllViews();
        mRemoveView.setVisibility(vm.moreOne() ? VISIBLE : GONE);
        for (HHImmunoItemViewModel item : vm.getmItems()) {
            addItemView(item);
        }
    }

    private void addItemView(HHImmunoItemViewModel item) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item gets a bottom margin from dp_10, converted to pixels.
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
        HHImmunoItemView view = new HHImmunoItemView(getContext(), null);
        view.bindData(item);
        mContentView.addView(view, layoutParams);
    }

}
