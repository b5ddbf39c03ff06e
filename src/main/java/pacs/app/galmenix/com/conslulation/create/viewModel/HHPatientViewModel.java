/*
 * Copies a patient's name, sex and age into observable fields that the form binds and edits, and
 * the getters read their current values. With a null patient every field stays null, so a required
 * patient row reports empty until a name is written.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import androidx.databinding.ObservableField;

import pacs.app.galmenix.com.conslulation.model.HHPatientModel;

/**
 * The patient of the form: name, sex and age.
 */
public class HHPatientViewModel {
    public final ObservableField<String> mPatientName = new ObservableField<>();
    public final ObservableField<String> mSex = new ObservableField<>();
    public final ObservableField<String> mAge = new ObservableField<>();

    public HHPatientViewModel(HHPatientModel patient) {
        if (patient == null) return;
        mPatientName.set(patient.patientname);
        mSex.set(patient.patientsex);
        mAge.set(patient.patientage);
    }

    public String getAge() {
        return mAge.get();
    }

    public String getSex() {
        return mSex.get();
    }
}
