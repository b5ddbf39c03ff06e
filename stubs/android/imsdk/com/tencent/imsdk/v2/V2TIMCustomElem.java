/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM:
 * the content of a custom message.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] mData;

    V2TIMCustomElem(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
