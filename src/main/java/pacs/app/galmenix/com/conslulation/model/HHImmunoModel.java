package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The immunohistochemistry or detection items chosen in a consultation.
 */
public class HHImmunoModel {
    public ArrayList<String> items;
    public String remark;

    /** The items joined with "、", then the remark. */
    public String detectionInfo() {
        String text = items == null ? "" : TextUtils.join("、", items);
        return TextUtils.isEmpty(remark) ? text : text + "; " + remark;
    }

    @Override
    public String toString() {
        return detectionInfo();
    }
}
