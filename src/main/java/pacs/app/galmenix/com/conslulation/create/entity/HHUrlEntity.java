package pacs.app.galmenix.com.conslulation.create.entity;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

/**
 * Files of a viewer page, shown as they are.
 */
public class HHUrlEntity extends HHCreateEntity {
    public ArrayList<HHCaseImageModel> mMeters;

    public HHUrlEntity(int componentId, boolean isMust) {
        super(URL, componentId, isMust);
    }
}
