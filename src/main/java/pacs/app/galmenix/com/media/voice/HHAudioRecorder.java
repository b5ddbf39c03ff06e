/*
 * Process-wide singleton that records microphone audio to a given file as AMR-NB and reports
 * elapsed time. start() replaces any running recording. It then starts a 500 ms daemon timer that
 * posts recordTick onto the handler's thread, where the elapsed time is reported and the recording
 * ends at five minutes. stopRecord() ends the recording, plays a bundled notification sound and
 * calls onComplete(). cancel() stops without notifying and can delete the file. Stopping the
 * recorder and each tick take the class lock, while the public methods lock the instance.
 */
package pacs.app.galmenix.com.media.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pacs.app.galmenix.com.R;

public class HHAudioRecorder {
    private MediaRecorder mRecorder;
    private Timer mTimer;
    private OnAudioRecorderListener mListener;
    /**
     * 300000 ms, which is five minutes; at 500 ms per tick, the 600th tick reaches it.
     */
    private static final long MAX_TIME = 5 * 60 * 1000;
    private static final long TIME_SPLIT = 500;
    private long mRecordTime;
    private MediaPlayer mNotifyPlayer;

    private static HHAudioRecorder mInstance;
    private Handler mHandler;
    private String mPath;


    public interface OnAudioRecorderListener{
        void onRecording(long time);
        void onComplete();
        void onUpdateMic(double value);
        void onError(String err);
    }

    private HHAudioRecorder(Context context){
        cancel(false);
        initNotifyPlayer(context);
        // new Handler() binds to the looper of the thread that first calls createRecorder, and
        // every tick runs there.
        mHandler = new Handler();
    }

    public static HHAudioRecorder createRecorder(Context context){
        synchronized (HHAudioRecorder.class){
            if(mInstance == null){
                mInstance = new HHAudioRecorder(context);
            }
            return mInstance;
        }
    }

    //音频通知
    private void initNotifyPlayer(Context context){
        if(mNotifyPlayer == null){
            mNotifyPlayer = new MediaPlayer();
            mNotifyPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.record);
            try {
                mNotifyPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Rewinding on completion lets each later start() replay the sound; a failed load
                // leaves the field null, so playNotify does nothing.
                mNotifyPlayer.setOnCompletionListener(mediaPlayer -> mNotifyPlayer.seekTo(0));
                afd.close();
                mNotifyPlayer.prepare();
            } catch (IOException e) {
                mNotifyPlayer = null;
            }
        }
    }

    public void clear(){
        mListener = null;
    }

    private MediaRecorder initRecorder(){
        MediaRecorder recorder = new MediaRecorder();
        // 设置录音的音频来源为麦克风
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出音频格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置音频编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        return recorder;
    }

    public synchronized void start(String path, OnAudioRecorderListener listener){
        // Any earlier recording is stopped without notification, and its file is kept, before the
        // new one begins.
        cancel(false);
        mListener = listener;
        mRecordTime = 0;
        try {
            mRecorder = initRecorder();
            mRecorder.setOutputFile(path);
            mRecorder.prepare();
            mRecorder.start();
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that did not start is let go, so a later stopRecord sends nothing.
            if(mRecorder != null){
                mRecorder.release();
                mRecorder = null;
            }
            if(mListener != null){
                mListener.onError(e.toString());
            }
        }
        // The path is kept even when starting failed, so getVoicePath and a later cancel(true)
        // refer to this file.
        mPath = path;
    }

    //播放通知
    private void playNotify(){
        if(mNotifyPlayer != null){
            mNotifyPlayer.start();
        }
    }

    //取消录音
    public synchronized void cancel(boolean deleteFile){
        // Unlike stopRecord, cancelling plays no sound and sends no onComplete.
        stopRecorder();
        if(deleteFile){
            deleteRecordFile();
        }
        cancelTimer();
    }

    //删除文件
    private void deleteRecordFile(){
        if(mPath != null){
            File file = new File(mPath);
            if(file.exists()){
                file.delete();
            }
        }
    }

    //停止Recorder
    private void stopRecorder(){
        // Uses the same class lock as recordTick, so a tick never sees a recorder that is half
        // stopped. A failing stop() is logged instead of thrown, and the recorder is still let go.
        synchronized (HHAudioRecorder.class) {
            try {
                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                }
            } catch (Exception e) {
                Logger.e(e.toString());
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    //取消timer
    private void cancelTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    //更新声音状态
    private void updateMicStatus(){
        cancelTimer();
        mTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                // The timer thread only posts; the tick itself runs on the handler's thread.
                mHandler.post(()->recordTick());
            }
        };
        mTimer.schedule(task, 0, TIME_SPLIT);
    }

    private void recordTick(){
        synchronized (HHAudioRecorder.class) {
            if (mRecorder != null) {
                if (mListener != null) {
                    // The time is reported before it is advanced, so the ticks report 0, 500, 1000
                    // ms and so on.
                    mListener.onRecording(mRecordTime);
                }
                mRecordTime += TIME_SPLIT;
                // After the tick that reports 299500 ms the count reaches MAX_TIME, and the
                // recording ends as a user stop would end it, with the sound and onComplete.
                if (mRecordTime >= MAX_TIME) {
                    stopRecord();
                }
            }
        }
    }

    //终止录音
    public synchronized void stopRecord(){
        // Does nothing once the recorder is gone, so a second call sends no second onComplete.
        if(mRecorder == null){
            return;
        }
        cancelTimer();
        stopRecorder();
        playNotify();
        if(mListener != null){
            mListener.onComplete();
        }
    }

    //用户操作
    public synchronized boolean onControlClick(){
        // mTimer is set only after a recording has started and is cleared when it stops or is
        // cancelled, so it marks an active recording; returning true tells the caller nothing was
        // running.
        if(mTimer != null){
            stopRecord();
            return false;
        }
        return true;
    }

    public String getVoicePath(){
        return mPath;
    }


}
