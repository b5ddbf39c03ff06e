package app.galmenix.com.hhsdk.net;

import app.galmenix.com.hhsdk.account.HHAccountCache;

import java.util.HashMap;
import java.util.Map;

public class HHNetConstants {
    public static final String TOKEN = "token";

    /** A new map on each call: the caller may add to it. */
    public static Map<String, String> getRequestHeader() {
        Map<String, String> headers = new HashMap<>();
        String token = HHAccountCache.getToken();
        headers.put(TOKEN, token == null ? "" : token);
        return headers;
    }
}
