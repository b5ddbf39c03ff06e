package pacs.app.galmenix.com.application;

import app.galmenix.com.hhsdk.net.HHNetApplicationConfig;

public class HHPacsConfig {
    /** Leaving the app: drops the app-wide 401 observer, which holds the main screen. Safe to call twice. */
    public static void exit() {
        HHNetApplicationConfig.clear();
    }
}
