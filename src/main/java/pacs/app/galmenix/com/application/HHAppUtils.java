package pacs.app.galmenix.com.application;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.ArrayRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.galmenix.com.hhsdk.account.HHAccount;

import java.io.File;

import pacs.app.galmenix.com.R;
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

    /** Asks the camera app for a photo (request 101); the path it will be written to. */
    public static String onTakePhoto(Activity activity) {
        return capture(activity, MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg", 101);
    }

    /** Asks the camera app for a video (request 102); the path it will be written to. */
    public static String onTakeVideo(Activity activity) {
        return capture(activity, MediaStore.ACTION_VIDEO_CAPTURE, "VID_", ".mp4", 102);
    }

    private static String capture(Activity activity, String action, String prefix, String suffix, int requestCode) {
        File dir = new File(activity.getCacheDir(), "capture");
        dir.mkdirs();
        File file = new File(dir, prefix + System.currentTimeMillis() + suffix);
        activity.startActivityForResult(new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), requestCode);
        return file.getAbsolutePath();
    }

    public static class Permission {
        /** Tells the doctor a permission was refused and what it is needed for. */
        public static void alert(Activity activity, int messageRes) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(messageRes)
                    .setPositiveButton(R.string.hh_i_known, null)
                    .show();
        }

        /**
         * Whether files may be written now; if not, the permission is asked for. With scoped storage
         * (Android 10 on) the app's own folders need none.
         */
        public static boolean storage(Activity activity) {
            String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            return false;
        }
    }
}
