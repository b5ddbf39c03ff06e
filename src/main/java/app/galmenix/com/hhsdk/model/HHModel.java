package app.galmenix.com.hhsdk.model;

/**
 * The server's envelope: status 200 carries data, any other status an error text.
 */
public class HHModel<T> {
    public int status;
    public T data;
    public String error_msg;

    /** Makes sure a failed answer has a text to show. */
    public void error() {
        if (error_msg == null || error_msg.isEmpty()) {
            error_msg = "请求失败(" + status + ")";
        }
    }
}
