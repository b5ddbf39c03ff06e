/*
 * Declares the thumbnail view binding: a bindable HHThumbnailViewModel and two local fields, which
 * the subclass uses for the model and its content list.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;

public abstract class HhThumbnailViewBinding extends VarBinding {
    @Bindable
    protected HHThumbnailViewModel mViewModel;

    protected HhThumbnailViewBinding(Object component, View root) {
        super(component, root, 2);
    }

    public abstract void setViewModel(HHThumbnailViewModel viewModel);
}
