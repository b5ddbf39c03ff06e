package app.galmenix.com.hhsdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class HHDirUtils {

    /** The folder subDir of the cache, created when missing; null when it can't be. */
    public static String getCacheDir(Context context, String subDir) {
        File dir = new File(getCacheDirectory(context, true), subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** The app's cache folder, the one on external storage when asked for and mounted. */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }
}
