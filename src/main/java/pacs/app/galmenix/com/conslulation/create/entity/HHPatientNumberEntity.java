/*
 * A PATIENT_NUMBER form row that reuses the plain text view model. A required row counts as filled
 * once its text is non-empty.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextViewModel;

/**
 * The patient's number at the hospital.
 */
public class HHPatientNumberEntity extends HHCreateEntity {
    public HHTextViewModel mViewModel;

    public HHPatientNumberEntity(int componentId, boolean isMust) {
        super(PATIENT_NUMBER, componentId, isMust);
    }
}
