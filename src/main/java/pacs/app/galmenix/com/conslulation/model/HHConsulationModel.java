package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderCompomentModel;

import java.io.Serializable;
import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationTips;

/**
 * A consultation (order) as the server gives it, in the list and in the detail.
 */
public class HHConsulationModel implements Serializable {
    public String orderid;
    /** The requesting doctor. */
    public String doctorid;
    public String expertid;
    /** A HHConsulationState code. */
    public int state;
    /** normal, video, feidao, shuzhong_bingli, chuzhen... */
    public String provideType;
    /** The status tip of the detail; the list row takes it over on HHListEvent(Update). */
    public String orderStatusTips;
    /** NORMAL, MDT, LOCAL (a discussion inside the hospital), WLD, FAMILY_DOCTOR. */
    public String orderType;
    public String objective;
    public String currentDescn;
    public long createtime;
    /** How long the video call of a video consultation has lasted (ms). */
    public long provideTime;
    /** 1: the requester may still ask after the reply. */
    public int isask;
    public boolean paid;
    public float price;
    public boolean hidePrice;
    public boolean submitBingli;
    /** The expert of a same-department consultation is of the requester's own department. */
    public boolean sameDept;
    /** The patient's DICOM series is still to be copied by the hospital. */
    public boolean needDicom;
    public boolean hasAid;
    public String doctorUuid;
    public long patientUuid;
    public boolean srtc;
    public String feidaoName;
    public String feidaoTime;
    /** The requesting doctor. */
    public HHDoctorInfo doctor;
    public HHPatientModel patient;
    public HHOrderServiceModel orderService;
    public HHOrderCompomentModel orderComponent;
    public HHOrderMessageModel orderMessage;
    /** The messages of the consultation, oldest first. */
    public ArrayList<HHOrderAskModel> orderaskList;

    // The list row.
    public String patientName;
    public String doctorInfo;
    public String statusTips;
    public String provideTips;
    public boolean needProvideTips;
    public boolean haveMessageTips;
    public String messageTips;
    /** The colour (ARGB) of the message tips. */
    public int colorRes;
    /** Sent to the doctor through the mini program. */
    public boolean forwardToMini;

    public boolean isHiddenStatusTips() {
        return TextUtils.isEmpty(statusTips);
    }

    public int statusColor() {
        return HHConsulationTips.getTipsColor(statusTips);
    }

    public boolean isMdt() {
        return "MDT".equals(orderType);
    }

    public boolean normalOrder() {
        return TextUtils.isEmpty(orderType) || "NORMAL".equals(orderType) || isMdt();
    }

    public boolean isLocalHospital() {
        return "LOCAL".equals(orderType);
    }

    public boolean isFamilyOrder() {
        return "FAMILY_DOCTOR".equals(orderType);
    }

    public boolean isSameDept() {
        return sameDept;
    }

    public boolean isPaySuccess() {
        return paid;
    }

    /** Another expert was invited into the consultation. */
    public boolean haveInvite() {
        if (orderService == null || orderService.expertList == null) return false;
        for (HHDoctorInfo expert : orderService.expertList) {
            if ("Temp".equals(expert.serviceType)) return true;
        }
        return false;
    }

    public boolean needNotifyDicom() {
        return needDicom && patient != null && patient.hasDicom();
    }

    /** The video call of this order goes over Agora, else over TRTC. */
    public boolean fromSrtc() {
        return srtc;
    }

    public long getPatientUuid() {
        return patientUuid;
    }
}
