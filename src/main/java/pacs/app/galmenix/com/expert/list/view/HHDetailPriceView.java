/*
 * Frame layout that inflates a data-bound price layout and hands it an HHDetailPriceViewModel
 * through bindViewModel.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhExpertDetailPriceBinding;

public class HHDetailPriceView extends FrameLayout {
    HhExpertDetailPriceBinding mBinding;

    public HHDetailPriceView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    private void initView() {
        // Inflated without attaching, then added, so the binding root is this layout's only child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_expert_detail_price, this, false);
        addView(mBinding.getRoot());
    }

    public void bindViewModel(HHDetailPriceViewModel viewModel) {
        mBinding.setModel(viewModel);
    }
}
