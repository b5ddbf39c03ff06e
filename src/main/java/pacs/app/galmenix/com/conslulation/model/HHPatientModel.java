package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient of a consultation.
 */
public class HHPatientModel implements Serializable {
    public String patientname;
    public String patientsex;
    public String patientage;
    public String patientphone;
    public String patientCardId;
    public String patientCode;
    /** The patient's records (pages, images) of the consultation. */
    public ArrayList<HHCaseImageModel> caseImageList;
    /** Where the patient's DICOM series is; empty when there is none. */
    public String patientdirs;
    /** The pathology of the patient; empty when there is none. */
    public String patientBingli;
    /** JSON of HHDicomInfoModel: who uploads the DICOM images. */
    public String patientimage;

    /** "张三 男 45岁", with the phone for the requesting doctor only. */
    public String patientInfo(boolean isRequest) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{patientname, patientsex, TextUtils.isEmpty(patientage) ? null : patientage + "岁",
                isRequest ? patientphone : null}) {
            if (!TextUtils.isEmpty(part)) builder.append(builder.length() > 0 ? " " : "").append(part);
        }
        return builder.toString();
    }

    public boolean hasDicom() {
        return !TextUtils.isEmpty(patientdirs);
    }

    public boolean hasBingLi() {
        return !TextUtils.isEmpty(patientBingli);
    }
}
