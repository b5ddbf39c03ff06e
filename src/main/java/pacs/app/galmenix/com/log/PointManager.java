/*
 * Builds point events. addCommonAction combines fixed keys (action, doctor id, category and
 * current time) with the caller's extra keys and forwards the map through SystemNetLog. getNow
 * supplies the time text.
 */
package pacs.app.galmenix.com.log;

import android.content.Context;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.common.collect.ImmutableMap;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class PointManager {
    public static final String pointClickUpdateImgToast = "click_toast_tips";
    public static final String pointGetUpdateImgCmd = "get_upload_pic_message";
    public static void addCommonAction(Context context,String action,ImmutableMap<String,Object> commitMap){
        // The doctor id is read from the current HHAccount on every call, so each event carries
        // the signed-in doctor at send time.
        ImmutableMap<String, Object> map = ImmutableMap.of("ea", action, "tid", HHAccount.getInstance(
                context).getmDoctorInfo().doctorid, "ec", "video_doctor", "ot", getNow());
        // The caller's entries are added after the base ones, so a repeated key wins. For example,
        // passing "ec" replaces "video_doctor".
        if (commitMap != null) {
            HashMap<String, Object> msgMap = new HashMap<>();
            msgMap.putAll(map);
            msgMap.putAll(commitMap);
            map = ImmutableMap.copyOf(msgMap);
        }
        SystemNetLog.sendPoint(context, map);
    }
    public static String getNow() {
        // Uses the device time zone and a 24-hour clock. Month and day are not padded, while
        // hours, minutes and seconds are, giving forms like "…-3-5 09:07:02".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm:ss",
                Locale.getDefault());
        return dateFormat.format(System.currentTimeMillis());
    }
}
