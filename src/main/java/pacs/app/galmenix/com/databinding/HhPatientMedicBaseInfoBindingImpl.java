/*
 * Shows a MedicPatientModel as two lines: the name, and a line built from the hh_medic_age string
 * resource with sex and age as its arguments. setPatient stores the patient, sets bit 0x1, fires
 * the patient property change and requests a rebind; invalidateAll sets 0x2. No observables are
 * registered, so edits inside the patient show only after another setPatient or invalidateAll.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.patient.data.model.MedicPatientModel;

public class HhPatientMedicBaseInfoBindingImpl extends HhPatientMedicBaseInfoBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public HhPatientMedicBaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private HhPatientMedicBaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the patient variable id is accepted; other ids return false.
        if (BR.patient == variableId) {
            setPatient((MedicPatientModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPatient(@Nullable MedicPatientModel patient) {
        this.mPatient = patient;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.patient);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset first, then both texts are rewritten in full.
            mDirtyFlags = 0;
        }
        MedicPatientModel patient = mPatient;
        TextViewBindingAdapter.setText(this.mboundView1, patient == null ? null : patient.getName());
        // Sex fills the format's first argument and age the second, in that order. A null patient
        // clears the line without reading the resource.
        TextViewBindingAdapter.setText(this.mboundView2, patient == null ? null : mboundView2.getResources().getString(pacs.app.galmenix.com.R.string.hh_medic_age, patient.getSex(), patient.getAge()));
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
