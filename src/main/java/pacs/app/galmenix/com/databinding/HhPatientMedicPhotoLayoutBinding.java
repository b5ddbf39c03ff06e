/*
 * Declares the binding contract for a medic photo section: a public selectPhoto Button that the
 * subclass passes to the constructor, and a bindable MedicPhotoVM held in mVm, read through getVm
 * and set through the abstract setVm.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.patient.viewModel.MedicPhotoVM;

public abstract class HhPatientMedicPhotoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button selectPhoto;

    @Bindable
    protected MedicPhotoVM mVm;

    protected HhPatientMedicPhotoLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button selectPhoto) {
        super(bindingComponent, root, localFieldCount);
        this.selectPhoto = selectPhoto;
    }

    public abstract void setVm(@Nullable MedicPhotoVM vm);

    @Nullable
    public MedicPhotoVM getVm() {
        return mVm;
    }
}
