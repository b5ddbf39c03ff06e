package pacs.app.galmenix.com.application;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ArrayRes;

import app.galmenix.com.hhsdk.account.HHAccount;

import pacs.app.galmenix.com.login.HHLoginAct;

public class HHAppUtils {
    /** True from the start of the main screen's launch until it runs (HHMainAct clears it). */
    private static volatile boolean sMainTaskLaunching;

    public static void setMainTaskLaunching(boolean launching) {
        sMainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return sMainTaskLaunching;
    }

    /**
     * Ends the session and opens login; a screen passed in is closed. Callable from any thread (the
     * 401 observer runs on the network's).
     */
    public static void reLogin(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            HHAccount.getInstance(context).logout();
            Intent intent = new Intent(context, HHLoginAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    public static void exitApp(Activity activity) {
        activity.finish();
    }

    /** The resource ids of a typed array, e.g. an array of drawables. */
    public static int[] getResArray(Context context, @ArrayRes int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    public static void copy(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
