/*
 * A static wrapper over one private preferences file of string values; init must run before any
 * read or write, or sPreferences is still null.
 */
package app.galmenix.com.hhsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, opened once by the Application.
 */
public class HHSharedPreferences {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("hh_preferences", Context.MODE_PRIVATE);
    }

    public static String getValue(String key) {
        // Returns null for a missing key, which HHAccountCache reads as no session.
        return sPreferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sPreferences.edit().putString(key, value).apply();
    }

    public static void removeKey(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
