/*
 * Counts call time and sends a periodic heartbeat to one listener. start() resets the count and
 * schedules two daemon Timers, one every second and one every 30 seconds, both firing at once.
 * Each timer task only posts to mHandler, so tick(), heart() and the listener callbacks run on the
 * looper of the thread that built the object. stop() cancels both timers.
 */
package pacs.app.galmenix.com.avchat;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class HHAvChatTimer {
    private final static long HEART = 30 * 1000;
    private final static long TIME_SPLIT = 1000;
    private Timer mTimer;
    private long mElapsedMillis;
    private OnTimer mListener;
    private Handler mHandler;
    private Timer mHeartTimer;

    public interface OnTimer {
        void onTimer(long elapsedMillis);

        void onHeart();
    }

    public HHAvChatTimer(OnTimer listener) {
        mListener = listener;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void stop() {
        cancelTimer();
        cancelHeart();
    }

    public void start() {
        cancelTimer();
        // The count restarts on every start(); the first tick has delay 0 and reports 1000, the
        // next 2000, so the value is ticks times 1000, not measured wall-clock time.
        mElapsedMillis = 0;
        mTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                mHandler.post(() -> {
                    tick();
                });
            }
        };
        mTimer.schedule(task, 0, TIME_SPLIT);
        startHeart();
    }

    private void startHeart() {
        cancelHeart();
        mHeartTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                mHandler.post(() -> {
                    heart();
                });
            }
        };
        // With delay 0 the listener gets onHeart as soon as start() runs, then every 30 seconds.
        mHeartTimer.schedule(task, 0, HEART);
    }

    private void cancelHeart() {
        if (mHeartTimer != null) {
            mHeartTimer.cancel();
            mHeartTimer = null;
        }
    }

    private void tick() {
        mElapsedMillis += TIME_SPLIT;
        if (mListener != null) mListener.onTimer(mElapsedMillis);
    }

    private void heart() {
        if (mListener != null) mListener.onHeart();
    }
}
