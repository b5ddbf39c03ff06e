/*
 * The PATIENT form row, built by HHCreateViewModel with component id 0. It counts as filled once
 * the patient name is non-empty.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPatientViewModel;

/**
 * The patient: name, sex and age.
 */
public class PatientEntity extends HHCreateEntity {
    public HHPatientViewModel mViewModel;

    public PatientEntity(int componentId, boolean isMust) {
        super(PATIENT, componentId, isMust);
    }
}
