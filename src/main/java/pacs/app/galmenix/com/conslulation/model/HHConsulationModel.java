package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import java.io.Serializable;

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
}
