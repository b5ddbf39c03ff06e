/*
 * Holds one app-wide observer that HHGsonRequest notifies about server error codes; a new observer
 * replaces the old one.
 */
package app.galmenix.com.hhsdk.net;

public class HHNetApplicationConfig {
    private static HHNetObserver mNetObserver;

    public static void addObserver(HHNetObserver ob) {
        mNetObserver = ob;
    }

    public static void notifyError(int code, String msg) {
        // With no observer set, the error is silently dropped.
        if(mNetObserver != null)
            mNetObserver.onException(code, msg);
    }

    public static void clear() {
        mNetObserver = null;
    }
}
