/*
 * Plain photo binding: it uses only bindPhoto with the three local fields that bindPhoto needs,
 * and hands the thumbnail model to the thumbnail view whenever a new photo model is set.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoViewModel;

public class HhCreatePhotoBindingImpl extends HhCreatePhotoBinding {
    public HhCreatePhotoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 3 local fields, matching slots 0 to 2 used in bindPhoto.
        super(component, root, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((HHPhotoViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHPhotoViewModel viewModel) {
        mViewModel = viewModel;
        // Passed straight to the view, outside the bind pass; a null model skips the call.
        if (viewModel != null) thumbnail.bindViewModel(viewModel.mThumbnailViewModel);
        invalidateAll();
    }

    @Override
    protected void bind() {
        bindPhoto();
    }
}
