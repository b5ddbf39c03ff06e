/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc2), whose native code can't load on the JVM: a plain
 * RTC device. Its channels live in this process: joining answers at once, the members of a channel
 * are told of each other (joining, leaving, muting their video), a video canvas shows the stream it
 * is given as a plain placeholder (a solid colour of that user's own), and the media player reports
 * opening and playing without sound. Events reach the handlers on the main thread.
 */
package io.agora.rtc2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import io.agora.mediaplayer.Constants.MediaPlayerError;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class RtcEngine {
    /** The channels of this process: channel -> its members in the order they joined. */
    private static final Map<String, List<RtcEngine>> sChannels = new HashMap<>();
    private static RtcEngine sEngine;

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();
    private final Map<Integer, View> mRemoteViews = new HashMap<>();
    private String mChannel;
    private int mUid;
    private View mLocalView;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandlers.add(handler);
    }

    /** A new engine, the one destroy() ends. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        sEngine = new RtcEngine(handler);
        return sEngine;
    }

    public static synchronized void destroy() {
        if (sEngine != null) {
            sEngine.mHandlers.clear();
            sEngine.leaveChannel();
            sEngine = null;
        }
    }

    public int setLogLevel(int level) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        mHandlers.remove(handler);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        long start = SystemClock.elapsedRealtime();
        synchronized (sChannels) {
            mChannel = channelId;
            mUid = uid;
            post(h -> h.onJoinChannelSuccess(channelId, uid, (int) (SystemClock.elapsedRealtime() - start)));
            List<RtcEngine> members = sChannels.computeIfAbsent(channelId, c -> new ArrayList<>());
            for (RtcEngine other : members) {
                int them = other.mUid;
                other.post(h -> h.onUserJoined(uid, 0));
                post(h -> h.onUserJoined(them, 0));
            }
            members.add(this);
        }
        return 0;
    }

    /** Leaves the channel; outside a channel nothing happens. */
    public int leaveChannel() {
        synchronized (sChannels) {
            if (mChannel == null) {
                return 0;
            }
            int me = mUid;
            List<RtcEngine> members = sChannels.get(mChannel);
            members.remove(this);
            for (RtcEngine other : members) {
                other.post(h -> h.onUserOffline(me, 0));
            }
            if (members.isEmpty()) {
                sChannels.remove(mChannel);
            }
            mChannel = null;
        }
        post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int startPreview() {
        show(mLocalView, mUid);
        return 0;
    }

    public int stopPreview() {
        show(mLocalView, null);
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /** The placeholder device sends no sound. */
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (sChannels) {
            if (mChannel != null) {
                int me = mUid;
                for (RtcEngine other : sChannels.get(mChannel)) {
                    if (other != this) other.post(h -> h.onUserMuteVideo(me, muted));
                }
            }
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        mLocalView = canvas.view;
        show(mLocalView, mUid);
        return 0;
    }

    /** A canvas with a view shows that user's stream there; one without takes it off its view. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        View old = mRemoteViews.remove(canvas.uid);
        if (old != null && Integer.valueOf(canvas.uid).equals(old.getTag())) {
            show(old, null);
        }
        if (canvas.view != null) {
            mRemoteViews.put(canvas.uid, canvas.view);
            show(canvas.view, canvas.uid);
        }
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public IMediaPlayer createMediaPlayer() {
        return new Player();
    }

    private static void show(View view, Integer uid) {
        if (view == null) {
            return;
        }
        view.setTag(uid);
        if (uid == null) {
            view.setBackground(null);
        } else {
            view.setBackgroundColor(Color.HSVToColor(new float[]{Math.floorMod(uid * 47, 360), 0.5f, 0.6f}));
        }
    }

    /** To the handlers of the moment the event arrives. */
    private void post(Consumer<IRtcEngineEventHandler> event) {
        sMain.post(() -> {
            for (IRtcEngineEventHandler handler : mHandlers) event.accept(handler);
        });
    }

    private static class Player implements IMediaPlayer {
        private final List<IMediaPlayerObserver> mObservers = new CopyOnWriteArrayList<>();

        @Override
        public int open(String url, long startPos) {
            state(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED);
            return 0;
        }

        @Override
        public int play() {
            state(MediaPlayerState.PLAYER_STATE_PLAYING);
            return 0;
        }

        @Override
        public int stop() {
            state(MediaPlayerState.PLAYER_STATE_STOPPED);
            return 0;
        }

        @Override
        public int setLoopCount(int loopCount) {
            return 0;
        }

        @Override
        public int registerPlayerObserver(IMediaPlayerObserver observer) {
            mObservers.add(observer);
            return 0;
        }

        @Override
        public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
            mObservers.remove(observer);
            return 0;
        }

        @Override
        public int destroy() {
            mObservers.clear();
            return 0;
        }

        private void state(MediaPlayerState state) {
            sMain.post(() -> {
                for (IMediaPlayerObserver observer : mObservers) observer.onPlayerStateChanged(state, MediaPlayerError.PLAYER_ERROR_NONE);
            });
        }
    }
}
