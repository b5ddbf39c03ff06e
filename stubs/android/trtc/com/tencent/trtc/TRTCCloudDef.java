/*
 * Stand-in for Tencent TRTC (com.tencent.trtc), whose native code can't load on the JVM: the values
 * and parameter sets the calls take.
 */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        /** A numeric room, used when strRoomId is empty. */
        public int roomId;
        public String strRoomId;
    }

    public static class TRTCRenderParams {
        public int fillMode;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
    }

    /**
     * This class has no fields here, while in TRTC a quality record carries the user's id and a
     * quality grade.
     */
    public static class TRTCQuality {
    }

    public static class TRTCMixUser {
        public String roomId;
        public String userId;
        public int zOrder;
        public int x;
        public int y;
        public int width;
        public int height;
        public boolean pureAudio;
        public int streamType;
        public int inputType;
    }

    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
        public int mode;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
        public String streamId;
    }
}
