/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose native code can't load on the JVM:
 * the result callback of an IM operation.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
