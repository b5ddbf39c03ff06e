/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM:
 * the message manager, which hands the messages V2TIMManager fetched to the listeners.
 */
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager sInstance = new V2TIMMessageManager();
    private final List<V2TIMAdvancedMsgListener> mListeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** The server drops a message once it is fetched, so there is nothing left to mark. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void deliver(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : mListeners) {
            listener.onRecvNewMessage(message);
        }
    }
}
