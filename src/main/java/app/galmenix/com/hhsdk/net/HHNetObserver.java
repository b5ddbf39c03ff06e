/*
 * A callback that receives a failed request's code and message.
 */
package app.galmenix.com.hhsdk.net;

public interface HHNetObserver {
    void onException(int code, String msg);
}
