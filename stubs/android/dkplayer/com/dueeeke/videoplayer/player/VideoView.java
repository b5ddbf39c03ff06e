// Stand-in for DKPlayer's video view (com.dueeeke.videoplayer, not served): plays a URL with Android's
// MediaPlayer on a SurfaceView and reports its play states to the listeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        /** Normal or full screen: this stand-in stays normal, so it is not called. */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private SurfaceHolder mSurface;
    private MediaPlayer mPlayer;
    private String mUrl;
    private int mState = STATE_IDLE;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
    }

    /** The controller is drawn over the video. */
    public void setVideoController(View controller) {
        addView(controller);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Preparing, then playing once the media is ready; an empty or unreadable URL is an error. */
    public void start() {
        release();
        if (TextUtils.isEmpty(mUrl)) {
            setState(STATE_ERROR);
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mPlayer.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mPlayer.setDataSource(mUrl);
            if (mSurface != null) mPlayer.setDisplay(mSurface);
            mPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mState != STATE_PLAYING) return;
        mPlayer.pause();
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (mState != STATE_PAUSED) return;
        mPlayer.start();
        setState(STATE_PLAYING);
    }

    public void release() {
        if (mPlayer == null) return;
        mPlayer.release();
        mPlayer = null;
        setState(STATE_IDLE);
    }

    /** Whether the view used the back press (to leave full screen); it is never full screen. */
    public boolean onBackPressed() {
        return false;
    }

    private void setState(int state) {
        mState = state;
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) listener.onPlayStateChanged(state);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurface = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurface = null;
        if (mPlayer != null) mPlayer.setDisplay(null);
    }
}
