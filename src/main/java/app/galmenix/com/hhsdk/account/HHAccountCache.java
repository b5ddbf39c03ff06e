package app.galmenix.com.hhsdk.account;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;

/**
 * The signed-in doctor's session, kept across starts.
 */
public class HHAccountCache {
    private static final String TOKEN = "hh_login_token";

    public static String getToken() {
        return HHSharedPreferences.getValue(TOKEN);
    }

    public static void setToken(String token) {
        HHSharedPreferences.putString(TOKEN, token);
    }
}
