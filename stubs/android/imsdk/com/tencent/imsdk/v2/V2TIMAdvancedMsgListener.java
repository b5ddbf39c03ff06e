/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM:
 * the listener of the messages that arrive.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
