package pacs.app.galmenix.com.utils;

import android.content.Context;

import app.galmenix.com.hhsdk.utils.HHDirUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import pacs.app.galmenix.com.R;

public class HImageUtils {
    private static DisplayImageOptions sUserOptions;

    /** Avatars: the placeholder while loading, without a photo and on failure; cached. */
    public static DisplayImageOptions getUserOptions() {
        if (sUserOptions == null) {
            sUserOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hh_default_avatar)
                    .showImageForEmptyUri(R.drawable.hh_default_avatar)
                    .showImageOnFail(R.drawable.hh_default_avatar)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sUserOptions;
    }

    /** A new file in the cache's image folder for a picture the app makes (e.g. an edited photo). */
    public static String createImagePath(Context context) {
        return HHDirUtils.getCacheDir(context, "image") + "/IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
