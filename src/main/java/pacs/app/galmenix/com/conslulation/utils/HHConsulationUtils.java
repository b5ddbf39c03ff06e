package pacs.app.galmenix.com.conslulation.utils;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HHConsulationUtils {
    /** The signed-in doctor asked for the consultation. */
    public static boolean isRequest(Context context, String doctorId) {
        HHDoctorInfo doctor = HHAccount.getInstance(context).getmDoctorInfo();
        return doctor != null && !TextUtils.isEmpty(doctorId) && doctorId.equals(doctor.doctorid);
    }

    /** The signed-in doctor is the consultation's expert. */
    public static boolean isResponse(String expertId) {
        return !TextUtils.isEmpty(expertId) && HHAccount.isLoginDoctor(expertId);
    }

    public static boolean haveNurse(Context context) {
        HHDoctorInfo doctor = HHAccount.getInstance(context).getmDoctorInfo();
        return doctor != null && doctor.haveNurse();
    }

    /** The code of the doctor's hospital on the imaging system, "" when it has none. */
    public static String getYingxiangCode(Context context) {
        HHDoctorInfo doctor = HHAccount.getInstance(context).getmDoctorInfo();
        return doctor == null || doctor.tHospital == null || doctor.tHospital.yingxiangCode == null ? ""
                : doctor.tHospital.yingxiangCode;
    }

    public static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String timeDiff(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return formatDate("yyyy-MM-dd", time);
    }
}
