package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A doctor as the server gives it: the signed-in doctor, an expert of the list or of an order.
 */
public class HHDoctorInfo implements Serializable {
    public long uuid;
    public String doctorid;
    public String id;
    public String MDTId;
    public String expertid;
    public String serviceType;
    /** "normal" for a doctor who asks for consultations; experts have another type. */
    public String doctorType;
    public String name;
    public String title;
    public String department;
    public String hospital;
    public String hospitalid;
    public Hospital tHospital;
    public boolean hasNurse;
    public String logo;
    /** The photo of the expert list; the list falls back to logo. */
    public String photo;
    public String brief;
    public String speciality;
    public String providetype;
    public String specialIcon;
    public int expertstatus;
    public String expertStatusDesc;
    public int activityNumber;
    public String replyaverage;
    public String todayreply;
    public float price;
    public float discountprice;
    public float videoprice;
    public float videodiscountprice;
    public float feidaoprice;
    public float feidaodiscountprice;
    public String priceAlias;
    public boolean hidePrice;
    public ArrayList<String> diseaseList;
    public ArrayList<HHExpButtonItemModel> buttonList;
    public AgentManager agentManager;

    public static class Hospital implements Serializable {
        public String name;
        /** The hospital's code on the imaging (DICOM) system. */
        public String yingxiangCode;
    }

    public static class AgentManager implements Serializable {
        public String name;
    }

    public String expertListPhoto() {
        return photo;
    }

    /** The square avatar. */
    public String SqureUrl() {
        return logo;
    }

    public boolean haveNurse() {
        return hasNurse;
    }

    /** One line: name, hospital, department and title, e.g. "王建国 第一人民医院 心内科 主任医师". */
    public String getDoctorInfo() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{name, hospital, department, title}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(builder.length() > 0 ? " " : "").append(part);
            }
        }
        return builder.toString();
    }
}
