/*
 * Declares the patient binding: three EditTexts for name, sex and age, backed by an
 * HHPatientViewModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPatientViewModel;

public abstract class HhCreatePatientInfoBinding extends VarBinding {
    public final EditText patientName;
    public final EditText patientSex;
    public final EditText patientAge;

    @Bindable
    protected HHPatientViewModel mPatientViewModel;

    protected HhCreatePatientInfoBinding(Object component, View root, EditText patientName, EditText patientSex, EditText patientAge) {
        // Three local fields, one per EditText; the Impl uses 0 for the name, 1 for sex and 2 for
        // age.
        super(component, root, 3);
        this.patientName = patientName;
        this.patientSex = patientSex;
        this.patientAge = patientAge;
    }

    public abstract void setPatientViewModel(HHPatientViewModel patientViewModel);
}
