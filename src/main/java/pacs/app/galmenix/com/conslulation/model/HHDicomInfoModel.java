package pacs.app.galmenix.com.conslulation.model;

import java.util.ArrayList;

/**
 * Who uploads a patient's DICOM images and which: channel "0" is the doctor himself.
 */
public class HHDicomInfoModel {
    public String dicomUploadChannel;
    public ArrayList<String> dicomDates;
    public String dicomRegions;
    public ArrayList<String> dicomTypes;

    public boolean isSelf() {
        return "0".equals(dicomUploadChannel);
    }
}
