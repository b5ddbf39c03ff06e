package pacs.app.galmenix.com.user;

import android.content.Context;

import app.galmenix.com.hhsdk.config.HHConfig;

import pacs.app.galmenix.com.privacy.browser.HHBrowserAct;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;

/**
 * The ways into the doctor's own screens.
 */
public class HHUserRoute {

    /** The agreement page of that type; its title comes from the page. */
    public static void protocol(Context context, HHProtocolDataController.ProtocolType type) {
        HHBrowserAct.Companion.browser(context, null, HHConfig.PID, type.ref);
    }
}
