/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM.
 * The IM server is the stub server of the setting hh.server at login: login sends the user and
 * signature to its /im/login, which checks the signature; while a user is signed in, the messages that
 * server holds for them are fetched from its /im/poll and handed to the message listeners. Callbacks
 * run on the main thread, as the SDK's do.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    /** The SDK's code for a failed network request. */
    private static final int ERR_NETWORK = 6206;
    /** How often the server is asked for new messages (ms). */
    private static final long POLL = 200;

    private static final V2TIMManager sInstance = new V2TIMManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile int mStatus = V2TIM_STATUS_LOGOUT;
    private volatile String mUser;
    private volatile String mSig;
    /** The server of the session. */
    private volatile String mServer;
    private volatile long mServerTime;
    private Thread mPoller;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.sInstance;
    }

    public int getLoginStatus() {
        return mStatus;
    }

    /** The user signed in, or null. */
    public String getLoginUser() {
        return mStatus == V2TIM_STATUS_LOGOUT ? null : mUser;
    }

    /** The server's clock (s), as its last answer gave it. */
    public long getServerTime() {
        return mServerTime != 0 ? mServerTime : System.currentTimeMillis() / 1000;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        mUser = userID;
        mSig = userSig;
        mServer = System.getProperty("hh.server");
        mStatus = V2TIM_STATUS_LOGINING;
        new Thread(() -> {
            int code;
            String desc;
            try {
                JsonObject answer = ask(mServer, "/im/login", userID, userSig);
                code = answer.get("status").getAsInt() == 200 ? 0 : answer.get("status").getAsInt();
                desc = code == 0 ? null : answer.get("error_msg").getAsString();
            } catch (Exception e) {
                code = ERR_NETWORK;
                desc = String.valueOf(e);
            }
            int result = code;
            String message = desc;
            mMain.post(() -> {
                if (!userID.equals(mUser)) {
                    return;
                }
                mStatus = result == 0 ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
                if (result == 0) {
                    startPolling();
                }
                if (callback == null) {
                    return;
                }
                if (result == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(result, message);
                }
            });
        }).start();
    }

    private synchronized void startPolling() {
        if (mPoller != null) {
            return;
        }
        mPoller = new Thread(() -> {
            while (true) {
                String user = mUser;
                if (mStatus == V2TIM_STATUS_LOGINED) {
                    try {
                        JsonObject answer = ask(mServer, "/im/poll", user, mSig);
                        if (answer.get("status").getAsInt() == 200) {
                            JsonObject data = answer.getAsJsonObject("data");
                            mServerTime = data.get("serverTime").getAsLong();
                            for (JsonElement e : data.getAsJsonArray("messages")) {
                                JsonObject m = e.getAsJsonObject();
                                V2TIMMessage message = new V2TIMMessage(m.get("from").getAsString(), m.get("time").getAsLong(),
                                        m.get("data").getAsString().getBytes(StandardCharsets.UTF_8));
                                mMain.post(() -> getMessageManager().deliver(message));
                            }
                        }
                    } catch (Exception e) {
                        // The server is away for now: asked again at the next turn.
                    }
                }
                try {
                    Thread.sleep(POLL);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        mPoller.setDaemon(true);
        mPoller.start();
    }

    private static JsonObject ask(String server, String path, String userID, String userSig) throws IOException {
        URL url = new URL(server + path + "?userID=" + URLEncoder.encode(userID, "UTF-8")
                + "&userSig=" + URLEncoder.encode(String.valueOf(userSig), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
