/*
 * Holds one header grid tile: its title, its type, an optional local drawable and optional case
 * images. From these it derives the count label and the first thumbnail URL.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HHConsHeaderImageModel implements Serializable {
    public String mTitle;
    public ArrayList<HHCaseImageModel> mImages;
    public HHHeaderImageType mType = HHHeaderImageType.NORMAl;
    public String mNumberStr;
    public String firstImage;
    public int mLocalImage;

    public HHConsHeaderImageModel(String title, HHHeaderImageType type, int localImage) {
        mTitle = title;
        mType = type;
        mLocalImage = localImage;
    }

    public HHConsHeaderImageModel(ArrayList<HHCaseImageModel> images,
                                  String title, HHHeaderImageType type, int localImage) {
        mImages = images;
        mTitle = title;
        mType = type;
        mLocalImage = localImage;
        // The label joins a fixed prefix, the image count and a unit suffix. The first suffix is
        // used when the first image is a video or the type is PDF; for example, three PDF pages
        // give prefix + "3" + first suffix.
        if (images != null && !images.isEmpty()) {
            firstImage = images.get(0).smallImage;
            int count = images.size();
            boolean isVideo = images.get(0).isVideo();
            mNumberStr = "\u5171" + count + (isVideo || mType == HHHeaderImageType.PDF ?
                    "\u4e2a" : "\u5f20");
        }
        // HISINFO and METER tiles always get a fixed label, overriding any count built above.
        if (mType == HHHeaderImageType.HISINFO || mType == HHHeaderImageType.METER) {
            mNumberStr = "\u70b9\u51fb\u67e5\u770b";
        }
    }

    public HHConsHeaderImageModel(ArrayList<HHCaseImageModel> images,
                                  String title, HHHeaderImageType type) {
        // Passing 0 as the local image makes the adapter take its remote-thumbnail path.
        this(images, title, type, 0);
    }

    /**
     * True only for the NORMAl type; every other type, PDF included, returns false.
     */
    public boolean isImages() {
        return mType == HHHeaderImageType.NORMAl;
    }

    public enum HHHeaderImageType {
        NORMAl, PDF, BINGLI, DICOM, METER, HISINFO
    }
}
