package app.galmenix.com.hhsdk.config;

/**
 * The app's identity on the server and its switches.
 */
public class HHConfig {
    public static boolean DEBUG = false;
    public static String PID = "3000";
    public static String ActionSource = "doctor_android";
    public static String COOP_ID = "galmenix";
    /** Set at start-up from the package's version name. */
    public static String mVersion = "1.0";
    /** Key of HHStringUtils.sign, shared with the server. */
    public static final String APP_SECRET = "c5f2e8a1d94b47e3";
    /** The setting that points the app at another server, e.g. -Dhh.server=http://127.0.0.1:8080. */
    public static final String SERVER_SETTING = "hh.server";
    private static boolean sTest = false;

    public static boolean isTest() {
        return sTest;
    }

    /** The server address of the setting, or null to use the hosts of HHUrl. */
    public static String serverHost() {
        return System.getProperty(SERVER_SETTING);
    }
}
