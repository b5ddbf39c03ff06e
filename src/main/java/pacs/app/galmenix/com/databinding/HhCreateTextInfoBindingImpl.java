/*
 * Two-way binds the content EditText to the text model's mContent and sets the box's hint from
 * mHold. Only mContent is observed; the hint is read once per bind.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextViewModel;

public class HhCreateTextInfoBindingImpl extends HhCreateTextInfoBinding {
    public HhCreateTextInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.content));
        // Reads mTextViewModel at call time, so a later model is followed; yields null while none
        // is set.
        twoWayText(content, () -> mTextViewModel == null ? null : mTextViewModel.mContent);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.textViewModel is taken; other ids return false.
        if (BR.textViewModel != variableId) return false;
        setTextViewModel((HHTextViewModel) variable);
        return true;
    }

    @Override
    public void setTextViewModel(HHTextViewModel textViewModel) {
        mTextViewModel = textViewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHTextViewModel model = mTextViewModel;
        updateRegistration(0, model == null ? null : model.mContent);
        text(content, model == null ? null : model.mContent);
        // Requires a non-null mHold on any non-null model; a hint change shows only after a
        // rebind.
        content.setHint(model == null ? null : model.mHold.get());
    }
}
