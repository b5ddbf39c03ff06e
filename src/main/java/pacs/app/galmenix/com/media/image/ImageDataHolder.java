/*
 * Process-wide singleton that hands the media list to HHImageBrowser, outside the intent. The list
 * is set before launch, read by initData and set to null in finish; it is stored and returned by
 * reference.
 */
package pacs.app.galmenix.com.media.image;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

public class ImageDataHolder {
    private static final ImageDataHolder ourInstance = new ImageDataHolder();

    public static ImageDataHolder getInstance() {
        return ourInstance;
    }

    private ImageDataHolder() {
    }

    private ArrayList<HHCaseImageModel> data;

    public void setData(ArrayList<HHCaseImageModel> items) {
        this.data = items;
    }

    public ArrayList<HHCaseImageModel> getData() {
        return this.data;
    }
}
