package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomViewModel;

/**
 * Who uploads the DICOM images; no view model without a signed-in doctor.
 */
public class HHDicomEntity extends HHCreateEntity {
    public HHDicomViewModel mViewModel;

    public HHDicomEntity(int componentId, boolean isMust) {
        super(DICOM, componentId, isMust);
    }
}
