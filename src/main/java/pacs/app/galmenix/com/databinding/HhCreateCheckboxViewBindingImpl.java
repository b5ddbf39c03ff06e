/*
 * Keeps a LinearLayout of option buttons in step with an HHCheckBoxVM. setViewModel rebuilds the
 * buttons, bind sets their checked and enabled state from the model, and each click goes back to
 * the model's toggle.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.chad.library.BR;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHCheckBoxVM;

/**
 * One button per option (a check box, or a radio button in radio mode), checked as chosen.
 */
public class HhCreateCheckboxViewBindingImpl extends HhCreateCheckboxViewBinding {
    private final LinearLayout mOptions;

    public HhCreateCheckboxViewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root);
        // The root view itself is the container, so this layout's root must be a LinearLayout or
        // the cast fails.
        mOptions = (LinearLayout) root;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((HHCheckBoxVM) variable);
        return true;
    }

    @Override
    public void setViewModel(HHCheckBoxVM viewModel) {
        mViewModel = viewModel;
        // Old buttons are removed first, so switching models never leaves stale options; a null
        // model leaves the container empty.
        mOptions.removeAllViews();
        if (viewModel != null) {
            for (String option : viewModel.getOptions()) {
                CompoundButton button = viewModel.isCheckBox() ? new CheckBox(mOptions.getContext()) : new RadioButton(mOptions.getContext());
                button.setText(option);
                // A click only passes the option text to toggle; the checked state the button
                // shows is set from getChecked() in bind.
                button.setOnClickListener(v -> viewModel.toggle(option));
                mOptions.addView(button);
            }
        }
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHCheckBoxVM model = mViewModel;
        // The model object itself is registered under index 0, not any field of it; null clears
        // the registration.
        updateRegistration(0, model);
        // Child i stands for getOptions().get(i), as built in setViewModel, so the option list
        // must keep its order between builds. Example: with options A and B and checked holding B,
        // only the second button is checked.
        for (int i = 0; model != null && i < mOptions.getChildCount(); i++) {
            CompoundButton button = (CompoundButton) mOptions.getChildAt(i);
            button.setChecked(model.getChecked().contains(model.getOptions().get(i)));
            button.setEnabled(!model.getDisable());
        }
    }
}
