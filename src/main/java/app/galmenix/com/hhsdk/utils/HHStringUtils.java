package app.galmenix.com.hhsdk.utils;

import android.text.Html;
import android.util.Base64;

import app.galmenix.com.hhsdk.config.HHConfig;
import app.galmenix.com.hhsdk.net.secret.HHCheckSumBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HHStringUtils {

    /** MD5 of the sorted, unencoded parameters followed by the app secret. */
    public static String sign(HashMap<String, Object> params) {
        return HHCheckSumBuilder.getMD5(createLinkString(params, false) + HHConfig.APP_SECRET);
    }

    /** k=v pairs sorted by key and joined by "&"; a null value is empty. */
    public static String createLinkString(HashMap<String, Object> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder link = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            String text = value == null ? "" : String.valueOf(value);
            if (encode) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (link.length() > 0) {
                link.append('&');
            }
            link.append(key).append('=').append(text);
        }
        return link.toString();
    }

    /** The text of an HTML fragment with its styles (colours, links). */
    @SuppressWarnings("deprecation")
    public static CharSequence formatHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    /** The bytes in Base64 on one line; "" for none. */
    public static String base64(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
