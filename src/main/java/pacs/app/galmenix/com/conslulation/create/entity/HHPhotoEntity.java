/*
 * A PHOTO form row. HHCreateViewModel collects its view model for upload checks, for lookup by
 * component id and for saving.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoViewModel;

/**
 * Photos or a video.
 */
public class HHPhotoEntity extends HHCreateEntity {
    public HHPhotoViewModel mViewModel;

    public HHPhotoEntity(int componentId, boolean isMust) {
        super(PHOTO, componentId, isMust);
    }
}
