/*
 * sharedHandler makes one main-looper Handler on first call, and every later caller shares it. It
 * is synchronized, so two first calls cannot make two. newHandler returns a separate Handler on
 * each call.
 */
package pacs.app.galmenix.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Handlers of the main thread, where the screens' listeners run.
 */
public class Handlers {
    private static Handler sShared;

    public static synchronized Handler sharedHandler(Context context) {
        if (sShared == null) {
            sShared = new Handler(Looper.getMainLooper());
        }
        return sShared;
    }

    public static Handler newHandler(Context context) {
        return new Handler(Looper.getMainLooper());
    }
}
