package app.galmenix.com.hhsdk.account;

import android.content.Context;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;

import com.google.gson.Gson;

/**
 * The signed-in doctor's session, kept across starts.
 */
public class HHAccountCache {
    private static final String TOKEN = "hh_login_token";
    private static final String LOGIN = "hh_login_model";

    public static String getToken() {
        return HHSharedPreferences.getValue(TOKEN);
    }

    public static void setToken(String token) {
        HHSharedPreferences.putString(TOKEN, token);
    }

    /** The last login's answer, or null when no doctor is signed in. */
    public static HHLoginModel getLoginModel() {
        String json = HHSharedPreferences.getValue(LOGIN);
        return json == null ? null : new Gson().fromJson(json, HHLoginModel.class);
    }

    public static void setLoginModel(HHLoginModel model) {
        HHSharedPreferences.putString(LOGIN, new Gson().toJson(model));
        setToken(model.token);
    }

    /** The signed-in doctor's uuid, 0 when none. */
    public static Long getCacheUUID() {
        HHLoginModel model = getLoginModel();
        return model == null ? 0L : model.uuid;
    }

    /** The IM/RTC signature of the signed-in doctor. */
    public static String getTrtcSign(Context context) {
        HHLoginModel model = getLoginModel();
        return model == null ? null : model.userSig;
    }

    public static void clear() {
        HHSharedPreferences.removeKey(TOKEN);
        HHSharedPreferences.removeKey(LOGIN);
    }
}
