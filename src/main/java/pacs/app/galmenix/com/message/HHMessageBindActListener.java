package pacs.app.galmenix.com.message;

/**
 * The screen told when a message it sent has reached the server.
 */
public interface HHMessageBindActListener {
    void onSendSuccess();
}
