/*
 * Renders a component-type row: the title, marked as required from isMust, and an optional
 * description that is hidden when blank. No field is observed, so model edits appear only after
 * setTypeViewModel or invalidateAll asks for a rebind.
 */
package pacs.app.galmenix.com.databinding;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHComponentTypeViewModel;

public class HhCreateItemInfoBindingImpl extends HhCreateItemInfoBinding {
    public HhCreateItemInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.item_title), root.findViewById(R.id.item_des));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Anything but BR.typeViewModel returns false.
        if (BR.typeViewModel != variableId) return false;
        setTypeViewModel((HHComponentTypeViewModel) variable);
        return true;
    }

    @Override
    public void setTypeViewModel(HHComponentTypeViewModel typeViewModel) {
        mTypeViewModel = typeViewModel;
        invalidateAll();
    }

    /** A required row's title ends with "*". */
    @Override
    protected void bind() {
        // Read once into a local so every view in this pass uses the same model.
        HHComponentTypeViewModel model = mTypeViewModel;
        // Example: mTitle "Age" with isMust true shows "Age*", with isMust false just "Age"; a
        // null model clears the text.
        itemTitle.setText(model == null ? null : model.isMust ? model.mTitle + "*" : model.mTitle);
        itemDes.setText(model == null ? null : model.mDes);
        // Shown only for a non-null model with a non-empty mDes.
        show(itemDes, model != null && !TextUtils.isEmpty(model.mDes));
    }
}
