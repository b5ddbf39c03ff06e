package pacs.app.galmenix.com.avchat.wiget.module;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

/**
 * A row of the call screen's bottom drawer: a title, or the files under it.
 */
public class HHBottomDrawerViewModel {
    public final String mTitle;
    public final ArrayList<HHCaseImageModel> mImgList;
    /** The row of the DICOM series and the pathology, opened by the order. */
    public boolean isDicom;
    public String orderId;

    public HHBottomDrawerViewModel(String title, ArrayList<HHCaseImageModel> images) {
        mTitle = title;
        mImgList = images;
    }
}
