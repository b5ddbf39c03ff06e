package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One part of a consultation's form as the server gives it: its kind (type), its title (name), the
 * text entered and the files added.
 */
public class HHOrderComponent implements Serializable {
    public int componentId;
    /** text, photoText, photo, video, checkbox, radio, bingli, detection, immunoitem, gene_test, meter... */
    public String type;
    public String name;
    public String text;
    public String descn;
    public String placeholder;
    /** A hint shown to the doctor, e.g. where to send the pathology slides. */
    public String tipText;
    public int isMust;
    /** The choices of a checkbox or radio component. */
    public Object attributes;
    /** Sample images shown with the component. */
    public ArrayList<HHCaseImageModel> caseImageList;
    /** The files added to the component. */
    public ArrayList<HHCaseImageModel> contentCaseImageList;

    public boolean must() {
        return isMust == 1;
    }

    public boolean haveContent() {
        return contentCaseImageList != null && !contentCaseImageList.isEmpty();
    }

    /** Files opened through a viewer page (an imaging system) rather than one by one. */
    public boolean isMeter() {
        return "meter".equals(type);
    }

    /** A component whose name tells it holds DICOM images. */
    public boolean isDicom() {
        return name != null && name.toUpperCase().contains("DICOM");
    }

    public ArrayList<HHCaseImageModel> images() {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        if (contentCaseImageList != null) {
            for (HHCaseImageModel model : contentCaseImageList) {
                if (model.isImage() || model.isVideo()) list.add(model);
            }
        }
        return list;
    }

    public ArrayList<HHCaseImageModel> pdfFiles() {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        if (contentCaseImageList != null) {
            for (HHCaseImageModel model : contentCaseImageList) {
                if (model.isPdf()) list.add(model);
            }
        }
        return list;
    }

    /** The pathology text of a "bingli" component: its text, led by its name. */
    public String pathologyInfo() {
        if (TextUtils.isEmpty(text)) return null;
        return TextUtils.isEmpty(name) ? text : name + ": " + text;
    }
}
