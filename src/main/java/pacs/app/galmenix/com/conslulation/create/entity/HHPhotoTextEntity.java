package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoTextViewModel;

/**
 * Photos with a text and a voice clip.
 */
public class HHPhotoTextEntity extends HHCreateEntity {
    public HHPhotoTextViewModel mViewModel;

    public HHPhotoTextEntity(int componentId, boolean isMust) {
        super(PHOTO_TEXT, componentId, isMust);
    }
}
