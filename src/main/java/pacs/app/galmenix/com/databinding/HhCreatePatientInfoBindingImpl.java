/*
 * Keeps the name, sex and age EditTexts in two-way sync with the patient model. Each box gets a
 * twoWayText supplier, and bind registers the three model fields in slots 0 to 2 and writes their
 * values into the boxes. Setting a new model forces a full rebind.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHPatientViewModel;

public class HhCreatePatientInfoBindingImpl extends HhCreatePatientInfoBinding {
    public HhCreatePatientInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.patient_name), root.findViewById(R.id.patient_sex), root.findViewById(R.id.patient_age));
        // Each supplier reads mPatientViewModel on every call, so it follows a model set later and
        // returns null while there is none.
        twoWayText(patientName, () -> mPatientViewModel == null ? null : mPatientViewModel.mPatientName);
        twoWayText(patientSex, () -> mPatientViewModel == null ? null : mPatientViewModel.mSex);
        twoWayText(patientAge, () -> mPatientViewModel == null ? null : mPatientViewModel.mAge);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.patientViewModel is handled; other ids return false.
        if (BR.patientViewModel != variableId) return false;
        setPatientViewModel((HHPatientViewModel) variable);
        return true;
    }

    @Override
    public void setPatientViewModel(HHPatientViewModel patientViewModel) {
        mPatientViewModel = patientViewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Copied into a local so the registrations and texts all see one model.
        HHPatientViewModel model = mPatientViewModel;
        // Slot numbers must stay below the three local fields declared by the parent; adding a
        // field means raising that count.
        updateRegistration(0, model == null ? null : model.mPatientName);
        updateRegistration(1, model == null ? null : model.mSex);
        updateRegistration(2, model == null ? null : model.mAge);
        // With a null model all three boxes get null text.
        text(patientName, model == null ? null : model.mPatientName);
        text(patientSex, model == null ? null : model.mSex);
        text(patientAge, model == null ? null : model.mAge);
    }
}
