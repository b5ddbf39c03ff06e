/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM:
 * a one-to-one message. The call signalling is all custom messages (bytes of the sender's choice).
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String mSender;
    private final long mTimestamp;
    private final V2TIMCustomElem mCustomElem;

    V2TIMMessage(String sender, long timestamp, byte[] data) {
        mSender = sender;
        mTimestamp = timestamp;
        mCustomElem = new V2TIMCustomElem(data);
    }

    /** When the server took the message (s). */
    public long getTimestamp() {
        return mTimestamp;
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    /** The sender. */
    public String getUserID() {
        return mSender;
    }

    public V2TIMCustomElem getCustomElem() {
        return mCustomElem;
    }

    /** A message is handed over once, as it arrives: unread. */
    public boolean isRead() {
        return false;
    }
}
