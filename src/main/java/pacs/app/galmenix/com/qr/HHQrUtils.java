package pacs.app.galmenix.com.qr;

import android.app.Activity;
import android.content.Intent;

public class HHQrUtils {
    /** Opens the scan screen for the param's purpose. */
    public static void openQr(Activity activity, HHScanParam param) {
        activity.startActivity(new Intent(activity, HHQrScanAct.class).putExtra(HHQrScanAct.PARAM, param));
    }
}
