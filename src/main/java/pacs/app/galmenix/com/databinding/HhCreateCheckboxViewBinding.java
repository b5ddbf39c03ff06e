/*
 * Abstract binding for a group of option buttons bound to one HHCheckBoxVM. It reserves one
 * registration slot, which the subclass uses for the model itself.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHCheckBoxVM;

public abstract class HhCreateCheckboxViewBinding extends VarBinding {
    @Bindable
    protected HHCheckBoxVM mViewModel;

    protected HhCreateCheckboxViewBinding(Object component, View root) {
        super(component, root, 1);
    }

    public abstract void setViewModel(HHCheckBoxVM viewModel);
}
