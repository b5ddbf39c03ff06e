/*
 * Process-wide singleton that plays one audio file at a time through a MediaPlayer on the ring
 * stream and reports progress to a single listener. play() stops any current playback, prepares
 * the new file synchronously and starts a 100 ms timer. The timer's ticks post progress updates
 * onto the handler's thread. On natural completion the player is released, a bundled end sound
 * plays and the listener's finish() runs. pause(), resume() and stop() cancel or restart the timer
 * together with the player, and mPath lets playing(path) tell which file is active.
 */
package pacs.app.galmenix.com.media.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pacs.app.galmenix.com.R;

public class HHAudioPlayer {
    private static HHAudioPlayer mPlayer = null;
    private String mPath;
    private MediaPlayer mediaPlayer;
    private HHAudioListener mListener;
    private Timer mTimer;
    private MediaPlayer mEndPlayer;
    private Handler mHander;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static HHAudioPlayer getInstance(Context context){
        synchronized (HHAudioPlayer.class){
            if(mPlayer == null){
                mPlayer = new HHAudioPlayer(context);
            }
            return mPlayer;
        }
    }

    private HHAudioPlayer(Context context){
        initAudio(context);
        initEndAudio(context);
        // new Handler() binds to the looper of the thread that first calls getInstance, and every
        // progress callback runs on that thread.
        mHander = new Handler();
    }

    private void initAudio(Context context){
        AudioManager am = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
        // Sets the device-wide audio mode and speakerphone once, when the singleton is created.
        useSpeaker(am);
    }

    private void useSpeaker(AudioManager am){
        //转换音频输出模式
        am.setMode(AudioManager.MODE_NORMAL);
        //打开扬声器
        am.setSpeakerphoneOn(true);
    }

    public void clear(){
        mListener = null;
    }

    public boolean play(final String path, final HHAudioListener listener){
        // Stopping first means only one playback MediaPlayer exists at a time; its timer is
        // cancelled before the new one starts.
        stop();
        mPath = path;
        //取消已有的listener
        if(mListener != null){
            mListener.cancel();
            mListener = null;
        }
        mListener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(path);
            // Prepares synchronously, so an unreadable path throws here and play() returns false
            // after releasing the new player.
            mediaPlayer.prepare();
            // On natural end, completion() releases the player and plays the end sound before the
            // listener's finish() runs and the listener is dropped.
            mediaPlayer.setOnCompletionListener(player -> {
                completion();
                if(mListener != null) {
                    mListener.finish();
                    mListener = null;
                }
            });

            mediaPlayer.start();
            obserProgress();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return false;
        }
        return true;
    }

    public synchronized void stop(){
        cancelObserTimer();
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if(mListener != null){
                mListener.cancel();
            }
        }
    }

    public void pause(){
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
        // With the timer cancelled, no progress is reported while paused; resume() restarts it.
        cancelObserTimer();
    }

    public boolean resume(){
        // Returns false after stop() or completion, since both null the player; only a paused or
        // playing file can resume.
        if(mediaPlayer != null){
            mediaPlayer.start();
            obserProgress();
            return true;
        }
        return false;
    }

    private void completion(){
        stop();
        playEndAudio();
    }

    private void playEndAudio(){
        if(mEndPlayer != null){
            mEndPlayer.start();
        }
    }

    private void initEndAudio(Context context){
        if(mEndPlayer == null) {
            mEndPlayer = new MediaPlayer();
            mEndPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.playend);
            try {
                mEndPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Rewinding on completion lets each later start() replay the sound from the
                // beginning; a failed load leaves the field null, so playEndAudio does nothing.
                mEndPlayer.setOnCompletionListener(mediaPlayer -> mEndPlayer.seekTo(0));
                afd.close();
                mEndPlayer.prepare();
            } catch (IOException e) {
                mEndPlayer = null;
            }
        }
    }


    public String getAudioTime(String path){
        // A separate MediaPlayer measures the file, so current playback is not disturbed; the
        // finally block releases it.
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            player.setDataSource(path);
            player.prepare();
            // The duration is in milliseconds; for example 4500 gives "4.5″". Any failure, such as
            // an unreadable path, yields an empty string.
            return String.format("%.1f″", player.getDuration() * 1.0 / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            player.release();
        }
        return "";
    }

    public boolean playing(String path){
        // True only for the path last passed to play() while it is actually sounding, so a paused
        // file reports false.
        return (mediaPlayer != null) && TextUtils.equals(path, mPath) && mediaPlayer.isPlaying();
    }

    private boolean isPlaying(){
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    //播放进度监听
    private void obserProgress(){
        cancelObserTimer();
        // A daemon timer thread; a 100 ms period with no initial delay gives ten progress ticks
        // per second, the first at once.
        mTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                updatePlayProgress();
            }
        };
        mTimer.schedule(task, 0, 100);
    }

    private void cancelObserTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the timer thread and posts to the handler thread, where playing is checked again
     * because the player may have stopped meanwhile. Example: 3000 of 12000 ms gives 25 percent; a
     * recording of no length (a tap-tap voice message) counts as 1 ms.
     */
    private synchronized void updatePlayProgress(){
        if(mListener != null && isPlaying()){
            mHander.post(()-> {
                // clear() may have dropped the listener since this was posted.
                if(isPlaying() && mListener != null){
                    int current = mediaPlayer.getCurrentPosition();
                    mListener.progress(current, current * 100 / Math.max(1, mediaPlayer.getDuration()));
                }
            });
        }
    }

    public interface HHAudioListener{
        void progress(int current, int percent);
        void finish();
        void cancel();
    }
}
