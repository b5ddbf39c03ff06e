/*
 * Shows up to three thumbnail slots (top, center, bottom) for an HHThumbnailViewModel.
 * setViewModel stores the model and invalidates. bind() watches the model and its mContent, and
 * shows slot i only while mContent holds more than i entries.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;

public class HhThumbnailViewBindingImpl extends HhThumbnailViewBinding {
    private final View[] mSlots;

    public HhThumbnailViewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root);
        mSlots = new View[] {root.findViewById(R.id.top), root.findViewById(R.id.center), root.findViewById(R.id.bottom)};
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((HHThumbnailViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHThumbnailViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    /** A slot shows while there is a file for it. */
    @Override
    protected void bind() {
        HHThumbnailViewModel model = mViewModel;
        // The model itself takes slot 0 and its content list slot 1, which are the two fields the
        // base declares.
        updateRegistration(0, model);
        updateRegistration(1, model == null ? null : model.mContent);
        // With two entries, top and center show and bottom hides; with a null model all three
        // hide.
        for (int i = 0; i < mSlots.length; i++) show(mSlots[i], model != null && model.mContent.size() > i);
    }
}
