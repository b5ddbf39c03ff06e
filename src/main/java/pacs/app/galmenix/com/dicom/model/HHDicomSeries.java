package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;

/**
 * One series of an order's DICOM files: the ids of its slices' files in order (or one file whose
 * frames are the slices).
 */
public class HHDicomSeries {
    public String seriesId;
    public String name;
    public String time;
    public ArrayList<String> files;
}
