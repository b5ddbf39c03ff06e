/*
 * Stand-in for Tencent TRTC's device manager (com.tencent.liteav.device), whose native code can't
 * load on the JVM.
 */
package com.tencent.liteav.device;

public interface TXDeviceManager {
    int switchCamera(boolean frontCamera);
}
