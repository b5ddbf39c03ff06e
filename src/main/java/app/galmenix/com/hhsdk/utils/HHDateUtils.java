package app.galmenix.com.hhsdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HHDateUtils {

    /** A day written "yyyy-M-d" (zero padding or not), as ms since the epoch; 0 when it is none. */
    public static long timeStr2Long(String time) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
