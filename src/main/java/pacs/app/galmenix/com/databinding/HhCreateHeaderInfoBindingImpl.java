/*
 * Shows the header model's mTitle and mDes in two text views and hides the description when it is
 * empty. Nothing is registered for change, so the views refresh only when setHeaderModel or
 * invalidateAll brings on a fresh bind.
 */
package pacs.app.galmenix.com.databinding;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHeaderViewModel;

public class HhCreateHeaderInfoBindingImpl extends HhCreateHeaderInfoBinding {
    public HhCreateHeaderInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.header_title), root.findViewById(R.id.header_des));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.headerModel is accepted; any other id returns false.
        if (BR.headerModel != variableId) return false;
        setHeaderModel((HHeaderViewModel) variable);
        return true;
    }

    @Override
    public void setHeaderModel(HHeaderViewModel headerModel) {
        mHeaderModel = headerModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null model blanks both texts and hides the description.
        HHeaderViewModel model = mHeaderModel;
        headerTitle.setText(model == null ? null : model.mTitle);
        headerDes.setText(model == null ? null : model.mDes);
        // Visible only with a non-empty mDes: for a null or empty mDes the view is hidden even
        // though its text is still set.
        show(headerDes, model != null && !TextUtils.isEmpty(model.mDes));
    }
}
