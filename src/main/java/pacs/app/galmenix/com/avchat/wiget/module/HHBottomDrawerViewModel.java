package pacs.app.galmenix.com.avchat.wiget.module;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.avchat.wiget.adapter.HHBottomDrawerImagesAdapter;

/**
 * A row of the call screen's bottom drawer: a title, or the files under it.
 */
public class HHBottomDrawerViewModel {
    public final String mText;
    public final ArrayList<HHCaseImageModel> mImgList;
    /** The row of the DICOM series and the pathology, opened by the order. */
    public boolean isDicom;
    public String orderId;
    private HHBottomDrawerImagesAdapter mAdapter;

    public HHBottomDrawerViewModel(String text, ArrayList<HHCaseImageModel> images) {
        mText = text;
        mImgList = images;
    }

    /** The strip of the files, made once: each bind of the row sets it again. */
    public HHBottomDrawerImagesAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new HHBottomDrawerImagesAdapter(mImgList);
        }
        return mAdapter;
    }
}
