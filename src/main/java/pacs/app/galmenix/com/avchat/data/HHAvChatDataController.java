/*
 * Reports call events of an order to the server as requests whose answers are dropped, through one
 * process-wide instance. Each public method names an API path and its fields. The private send
 * builds the parameter map, always with orderId, and wraps it in an HHRequestConfig parsed as an
 * empty model.
 */
package pacs.app.galmenix.com.avchat.data;

import android.content.Context;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The call's log on the server: the steps of a call (entering and leaving the room, the call
 * message's result, the end time) and free text. Nothing waits for the answers.
 */
public class HHAvChatDataController {
    private static HHAvChatDataController sInstance;
    private final Context mContext;

    private HHAvChatDataController(Context context) {
        // Keeps the application context, so the singleton never holds on to the first caller's
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; every later call
     * ignores its context argument.
     */
    public static synchronized HHAvChatDataController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HHAvChatDataController(context);
        }
        return sInstance;
    }

    public void sendCommonLog(String orderId, String content) {
        send("/api/video/log", orderId, "content", content);
    }

    public void sendCallSuccess(String orderId, int type) {
        // The result goes as the string "1" here and "0" in sendCallFailed, and type as its
        // decimal text, e.g. 2 is sent as "2".
        send("/api/video/callResult", orderId, "success", "1", "type", String.valueOf(type));
    }

    public void sendCallFailed(String orderId, int type) {
        send("/api/video/callResult", orderId, "success", "0", "type", String.valueOf(type));
    }

    public void endTime(String orderId, int type) {
        send("/api/video/endTime", orderId, "type", String.valueOf(type));
    }

    public void userEnterRoom(String orderId, String doctorName) {
        send("/api/video/enterRoom", orderId, "name", doctorName);
    }

    public void userLeaveRoom(String orderId, String doctorName) {
        send("/api/video/leaveRoom", orderId, "name", doctorName);
    }

    public void userAndDoctorIn(String orderId) {
        send("/api/video/doctorIn", orderId);
    }

    /** The order id (empty when there is none) and the pairs of names and values. */
    private void send(String path, String orderId, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId == null ? "" : orderId);
        // pairs must alternate name and value with an even count, or pairs[i + 1] throws; e.g.
        // ("success", "1", "type", "2") yields success=1 and type=2 beside orderId.
        for (int i = 0; i < pairs.length; i += 2) {
            // A null value is sent as an empty string, so the map holds no nulls; a repeated name,
            // orderId included, overwrites the earlier value.
            params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // No success or error listener is passed, so nothing here sees the answer or a failure.
        HHNetFetch.request(mContext, new HHRequestConfig(params) {
            @Override
            public Type parserJsonType() {
                return new TypeToken<HHModel<HHEmptyModel>>() {
                }.getType();
            }

            @Override
            public String serverApiPath() {
                return path;
            }
        }, null, null);
    }
}
