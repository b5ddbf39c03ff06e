/*
 * Stand-in for Tencent TRTC (com.tencent.trtc), whose native code can't load on the JVM: a plain RTC
 * device. Its rooms live in this process: entering answers at once, the members of a room are told
 * of each other (entering, leaving, video on and off) and get each other's custom commands, and a
 * video view shows the stream it is given as a plain placeholder (TXCloudVideoView). Callbacks run
 * on the main thread.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloud {
    /** The rooms of this process: room id -> its members in the order they entered. */
    private static final Map<String, List<TRTCCloud>> sRooms = new HashMap<>();
    private static TRTCCloud sShared;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private volatile TRTCCloudListener mListener;
    private String mRoom;
    private String mUserId;
    private TXCloudVideoView mLocalView;
    private int mSeq;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sShared == null) {
            sShared = new TRTCCloud();
        }
        return sShared;
    }

    /** Another instance, as a second user of this process. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public static void setLogCompressEnabled(boolean enabled) {
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        String me = params.userId;
        synchronized (sRooms) {
            mRoom = TextUtils.isEmpty(params.strRoomId) ? String.valueOf(params.roomId) : params.strRoomId;
            mUserId = me;
            post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
            List<TRTCCloud> members = sRooms.computeIfAbsent(mRoom, room -> new ArrayList<>());
            for (TRTCCloud other : members) {
                String them = other.mUserId;
                other.post(l -> l.onRemoteUserEnterRoom(me));
                post(l -> l.onRemoteUserEnterRoom(them));
                if (mLocalView != null) other.post(l -> l.onUserVideoAvailable(me, true));
                if (other.mLocalView != null) post(l -> l.onUserVideoAvailable(them, true));
            }
            members.add(this);
        }
    }

    /** Leaves the room; outside a room nothing happens. */
    public void exitRoom() {
        synchronized (sRooms) {
            if (mRoom == null) {
                return;
            }
            String me = mUserId;
            List<TRTCCloud> members = sRooms.get(mRoom);
            members.remove(this);
            for (TRTCCloud other : members) {
                other.post(l -> l.onRemoteUserLeaveRoom(me, 0));
            }
            if (members.isEmpty()) {
                sRooms.remove(mRoom);
            }
            mRoom = null;
        }
        post(l -> l.onExitRoom(0));
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    /** The placeholder device sends no sound. */
    public void startLocalAudio(int quality) {
    }

    public TXDeviceManager getDeviceManager() {
        return frontCamera -> 0;
    }

    /** Delivered to the room's other members; false outside a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        synchronized (sRooms) {
            if (mRoom == null) {
                return false;
            }
            String me = mUserId;
            int seq = ++mSeq;
            for (TRTCCloud other : sRooms.get(mRoom)) {
                if (other != this) other.post(l -> l.onRecvCustomCmdMsg(me, cmdID, seq, data));
            }
            return true;
        }
    }

    /** The cloud mixes the room for viewers outside the call: nothing in this process watches it. */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    /** The camera's picture in the view; in a room the others see this user's video. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        view.setUserId(mUserId == null ? "" : mUserId);
        synchronized (sRooms) {
            boolean was = mLocalView != null;
            mLocalView = view;
            if (!was) videoToOthers(true);
        }
    }

    public void stopLocalPreview() {
        synchronized (sRooms) {
            if (mLocalView == null) {
                return;
            }
            mLocalView.setUserId(null);
            mLocalView = null;
            videoToOthers(false);
        }
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        view.setUserId(userId);
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        TXCloudVideoView view = mRemoteViews.remove(userId);
        if (view != null && TextUtils.equals(userId, view.getUserId())) {
            view.setUserId(null);
        }
    }

    private void videoToOthers(boolean available) {
        if (mRoom == null) {
            return;
        }
        String me = mUserId;
        for (TRTCCloud other : sRooms.get(mRoom)) {
            if (other != this) other.post(l -> l.onUserVideoAvailable(me, available));
        }
    }

    /** To this instance's listener of the moment the event arrives. */
    private void post(Consumer<TRTCCloudListener> event) {
        mMain.post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) event.accept(listener);
        });
    }
}
