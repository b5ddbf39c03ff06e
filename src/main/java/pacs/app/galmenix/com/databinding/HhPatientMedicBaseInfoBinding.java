/*
 * Declares the binding for a patient's basic info block. It holds a bindable MedicPatientModel,
 * set through setPatient and read by getPatient, which the subclass uses to fill the name and the
 * sex-and-age line.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.patient.data.model.MedicPatientModel;

public abstract class HhPatientMedicBaseInfoBinding extends ViewDataBinding {
    @Bindable
    protected MedicPatientModel mPatient;

    protected HhPatientMedicBaseInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPatient(@Nullable MedicPatientModel patient);

    @Nullable
    public MedicPatientModel getPatient() {
        return mPatient;
    }
}
