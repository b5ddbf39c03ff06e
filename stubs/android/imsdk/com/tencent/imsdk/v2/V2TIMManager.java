/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM.
 * The IM server is the stub server of the setting hh.server: login sends the user and signature to
 * its /im/login, which checks the signature. Callbacks run on the main thread, as the SDK's do.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    private static final V2TIMManager sInstance = new V2TIMManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile int mStatus = V2TIM_STATUS_LOGOUT;
    private volatile String mUser;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public int getLoginStatus() {
        return mStatus;
    }

    /** The user signed in, or null. */
    public String getLoginUser() {
        return mStatus == V2TIM_STATUS_LOGOUT ? null : mUser;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        mUser = userID;
        mStatus = V2TIM_STATUS_LOGINING;
        new Thread(() -> {
            int code;
            String desc;
            try {
                String server = System.getProperty("hh.server");
                URL url = new URL(server + "/im/login?userID=" + URLEncoder.encode(userID, "UTF-8")
                        + "&userSig=" + URLEncoder.encode(String.valueOf(userSig), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
                    code = answer.get("status").getAsInt() == 200 ? 0 : answer.get("status").getAsInt();
                    desc = code == 0 ? null : answer.get("error_msg").getAsString();
                }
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
}
