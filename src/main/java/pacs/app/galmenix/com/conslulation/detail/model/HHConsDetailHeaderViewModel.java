package pacs.app.galmenix.com.conslulation.detail.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.adapter.HHConsHeaderImageAdapter;

/**
 * A row of the detail header: an info row (mInfo), a grid of image groups (mImgList) or a plain
 * text (mText).
 */
public class HHConsDetailHeaderViewModel {
    public HHContentInfo mInfo;
    public ArrayList<HHConsHeaderImageModel> mImgList;
    public String mText;
    private HHConsHeaderImageAdapter mAdapter;

    public HHConsHeaderImageAdapter getAdapter() {
        if (mAdapter == null) mAdapter = new HHConsHeaderImageAdapter(mImgList);
        return mAdapter;
    }
}
