/*
 * Declares the binding contract for the medic text input row: a bindable MedicTextVM kept in mVm
 * and read by getVm, while the subclass's setVm stores it and requests a rebind.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.patient.viewModel.MedicTextVM;

public abstract class HhPatientMedicInputBinding extends ViewDataBinding {
    @Bindable
    protected MedicTextVM mVm;

    protected HhPatientMedicInputBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setVm(@Nullable MedicTextVM vm);

    @Nullable
    public MedicTextVM getVm() {
        return mVm;
    }
}
