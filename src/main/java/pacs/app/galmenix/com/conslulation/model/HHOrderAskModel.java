package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One message of a consultation.
 */
public class HHOrderAskModel implements Serializable {
    public String messageid;
    /** The HHMessageStatus code. */
    public int status;
    /** 1 the requester, 2 the expert. */
    public int role;
    /** HHReplyType's name. */
    public String replyType;
    public HHDoctorInfo doctor;
    public String comments;
    public long createtime;
    public String contentSound;
    public ArrayList<HHCaseImageModel> caseImageList;
    /** videotime, videofinish, pay, file, dicom, immund, redo; empty for a plain message. */
    public String contentType;
    public boolean showUpdateProvideTime;
    /** JSON of HHFileModel for a file. */
    public String commentsExtends;

    /** The sender took the message back to write it again. */
    public boolean redoComments() {
        return "redo".equals(contentType);
    }

    public boolean isImmund() {
        return "immund".equals(contentType);
    }

    public boolean isDicom() {
        return "dicom".equals(contentType);
    }

    public boolean haveVoice() {
        return !TextUtils.isEmpty(contentSound);
    }

    public boolean haveImage() {
        return caseImageList != null && !caseImageList.isEmpty();
    }

    public String avatorUrl() {
        return doctor == null ? null : doctor.SqureUrl();
    }
}
