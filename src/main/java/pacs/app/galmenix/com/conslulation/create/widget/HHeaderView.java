/*
 * Hosts the header-info section of the create form. The constructor inflates the data-binding
 * layout unattached and adds its root as this frame's only child. bindViewModel later passes an
 * HHeaderViewModel into the binding, so all display logic sits in the layout's expressions.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHeaderViewModel;
import pacs.app.galmenix.com.databinding.HhCreateHeaderInfoBinding;

public class HHeaderView extends FrameLayout {

    private HhCreateHeaderInfoBinding mBinding;

    public HHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.hh_create_header_info, this, false);

        addView(mBinding.getRoot());
    }

    /**
     * Only the binding variable is set here, and no listeners are registered.
     */
    public void bindViewModel(HHeaderViewModel headerModel) {
        mBinding.setHeaderModel(headerModel);
    }

}
