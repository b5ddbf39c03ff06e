/*
 * Hosts the time-range section of the create form. It inflates its data-binding layout once in the
 * constructor and adds the binding's root as its only child. bindData then hands an HHTimeRangeVM
 * to that binding, and the layout's expressions do all the display work.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;
import pacs.app.galmenix.com.databinding.HhCreateTimeRangeViewBinding;

public class HHTimeRangeView extends FrameLayout {
    public HHTimeRangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI();
    }

    HhCreateTimeRangeViewBinding mBinding;

    private void initUI() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.hh_create_time_range_view, this, false);
        addView(mBinding.getRoot());
    }

    /**
     * The binding already exists from the constructor, so this can be called at any time, and
     * calling it again replaces the model.
     */
    public void bindData(HHTimeRangeVM viewModel) {
        mBinding.setViewModel(viewModel);
    }

}
