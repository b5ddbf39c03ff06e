package app.galmenix.com.hhsdk.net;

import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley error into text to show the doctor.
 */
public class HHNetErrorHelper {
    /** The server's error text, or a readable one for a failure of the network. */
    public static String getMessage(VolleyError error) {
        // The type checks come before the message, so timeouts, lost connections and parse
        // failures get fixed texts even when the error carries its own.
        if (error instanceof TimeoutError) {
            return "网络请求超时";
        }
        if (error instanceof NoConnectionError) {
            return "网络连接失败，请检查网络";
        }
        if (error instanceof ParseError) {
            return "数据解析失败";
        }
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        // Also covers a null error and one whose message is empty.
        return "网络错误";
    }
}
