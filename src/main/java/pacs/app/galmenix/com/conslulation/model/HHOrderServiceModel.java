package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the consultation asks of the experts: the kind, the department and the experts.
 */
public class HHOrderServiceModel implements Serializable {
    public String provideType;
    public String deptId;
    public String subDeptId;
    /** The expert was invited into another doctor's consultation. */
    public boolean invite;
    public List<HHDoctorInfo> expertList;

    public boolean isInvite() {
        return invite;
    }

    public boolean haveExpertList() {
        return expertList != null && !expertList.isEmpty();
    }

    /** The expert's line, or the team's names for an MDT consultation. */
    public String getExpertInfo(boolean isMdt) {
        if (!haveExpertList()) return "";
        if (!isMdt) return expertList.get(0).getDoctorInfo();
        StringBuilder builder = new StringBuilder("MDT团队: ");
        for (int i = 0; i < expertList.size(); i++) {
            builder.append(i > 0 ? "、" : "").append(expertList.get(i).name);
        }
        return builder.toString();
    }
}
