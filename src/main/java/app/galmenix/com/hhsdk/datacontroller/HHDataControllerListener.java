package app.galmenix.com.hhsdk.datacontroller;

/**
 * success is false on failure, with a readable message; on success the message is null.
 */
public interface HHDataControllerListener {
    void onResult(boolean success, String message);
}
