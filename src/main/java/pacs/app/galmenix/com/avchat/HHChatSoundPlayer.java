/*
 * Plays call-state tones through one shared SoundPool on the ring stream, plus a separate
 * MediaPlayer for the hang-up clip. play(type) picks a raw resource and loop flag, then play(int)
 * resets through initSoundPool, which calls stop(), builds the pool and AudioManager on first use
 * and registers the ringer-mode receiver. The sound is only loaded in normal ringer mode, and
 * playback starts later in onLoadCompleteListener once loading ends. A ringer-mode broadcast
 * re-runs play with the last type, so the tone stops or restarts as the mode changes, and stop()
 * frees the stream and sample and unregisters the receiver.
 */
package pacs.app.galmenix.com.avchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

import pacs.app.galmenix.com.R;

public class HHChatSoundPlayer {
    /**
     * play(RingerTypeEnum) maps CONNECTING and RING to the looping calling tone and the other
     * three to a single play of the hang-up sound.
     */
    public enum RingerTypeEnum {
        /**
         * 正在建立连接，请求回应前
         */
        CONNECTING,

        /**等待对方接听*/
        RING,

        /**您已取消连接，等待对方回应*/
        NO_RESPONSE,

        /**您的好友已拒绝连接*/
        PEER_REJECT,

        /**您的好友正在通话中*/
        PEER_BUSY,
    }

    private MediaPlayer mHandUpPlayer;
    private static HHChatSoundPlayer instance;

    /**获得当前系统的声音服务，从上下文登入系统服务*/
    private AudioManager audioManager;

    private SoundPool soundPool;
    private int streamId;
    /**是否重复播放*/
    private boolean loop;

    private boolean isRingModeRegister = false;

    private RingModeChangeReceiver ringModeChangeReceiver;

    /**
     * Stays -1 until initSoundPool first builds the pool; the receiver ignores every broadcast
     * while it is -1.
     */
    private int ringMode = -1;

    private RingerTypeEnum ringerTypeEnum;
    private Context context;

    /**当前加载的声音ID，0表示无*/
    private int soundId;

    /**
     * Sound加载完成的回调
     */
    private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Status 0 is a successful load; a soundId reset to 0 by stop() while loading was
            // pending makes the finished load play nothing.
            if (soundId != 0 && status == 0 && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                //若声音加载成功,且手机为响铃模式，则播放声音
                float volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

                // Loop -1 repeats until stop() stops streamId, 0 plays once; priority 1 and rate
                // 1f are normal speed.
                streamId = soundPool.play(soundId,
                        volume,
                        volume,
                        1,
                        loop ? -1 : 0,
                        1f);
            }
        }
    };

    /**
     * 响铃模式变更广播接收者
     */
    private class RingModeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts that arrive before initialisation, repeat the mode already
            // recorded, or carry another action.
            if (ringMode == -1
                    || ringMode == audioManager.getRingerMode()    //重复通知，忽略
                    || !intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                return;
            }

            ringMode = audioManager.getRingerMode();
            // Re-running play goes through stop() and initSoundPool again, so a switch to silent
            // or vibrate leaves soundId 0 and nothing plays, while a switch back to normal loads
            // and plays the last tone.
            HHChatSoundPlayer.this.play(ringerTypeEnum);
        }
    }

    /**
     *     单例模式，获取实例
     */
    public static HHChatSoundPlayer instance(Context context) {
        // The class lock makes concurrent first calls share one instance; only the first caller's
        // context is kept.
        synchronized (HHChatSoundPlayer.class) {
            if (instance == null) {
                instance = new HHChatSoundPlayer(context);
            }
            return instance;
        }
    }

    private HHChatSoundPlayer(Context context) {
        // Keeping the application context lets this process-wide singleton outlive the caller's
        // component.
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    public synchronized void play(RingerTypeEnum ringerTypeEnum) {
        int res = R.raw.calling;
        this.ringerTypeEnum = ringerTypeEnum;
        switch (ringerTypeEnum) {
            case CONNECTING:
                res = R.raw.calling;
                loop = true;
                break;
            case NO_RESPONSE:
                loop = false;
                res = R.raw.hangup;
                break;
            case PEER_REJECT:
                loop = false;
                res = R.raw.hangup;
                break;
            case PEER_BUSY:
                loop = false;
                res = R.raw.hangup;
                break;
            case RING:
                loop = true;
                break;
            default:
                res = 0;
                break;
        }
        play(res);
    }

    /**
     * The stream is stopped before its sample is unloaded, and zeroing soundId stops a load still
     * pending from playing; the flag check matters because unregistering a receiver that is not
     * registered throws.
     */
    public void stop() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }

            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }

        if (isRingModeRegister) {
            // unregister receiver
            registerRingModeReceiver(false);
        }
    }

    /**
     * Outside normal ringer mode soundId stays 0 from the stop() in initSoundPool, so nothing is
     * loaded or played.
     */
    private void play(int res) {
        initSoundPool();
        // load声音文件 在播放一些音乐时，
        // 你可能会想在开始之前加载所有音乐，你可以通过获取音乐ID
        // 同时处理优先级来实现（在上面获取的id中，优先级设为1）：
        // 注意:listener可以在任意的时候被设置，但是只有在load和play动作被执行之前设置才能保证你接收到声音加载完成的通知。
        //若为通知模式,则不播放
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            soundId = soundPool.load(context, res, 1);
        }
    }

    /**
     * init sound pool
     */
    private void initSoundPool() {
        // Calling stop() first frees the previous tone and unregisters the receiver, so the
        // registration below never stacks on an existing one.
        stop();
        if (soundPool == null) {
            // 初始化声音池对象
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(onLoadCompleteListener);    //监听声音加载完毕事件

            // 从上下文登入系统服务
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Records the starting mode that RingModeChangeReceiver compares broadcasts against.
            ringMode = audioManager.getRingerMode();
        }

        registerRingModeReceiver(true);
    }

    /**
     * 注册/注销 响铃模式变更 广播接收者
     */
    private void registerRingModeReceiver(boolean register){
        // One receiver object is reused, so the same instance is registered and later
        // unregistered.
        if (ringModeChangeReceiver == null) {
            ringModeChangeReceiver = new RingModeChangeReceiver();
        }

        // register receiver
        if (register) {
            isRingModeRegister = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(ringModeChangeReceiver, intentFilter);
        } else {
            context.unregisterReceiver(ringModeChangeReceiver);
            isRingModeRegister = false;
        }
    }

    public void playHandUp() {
        initHandupAudio(context);
        if (mHandUpPlayer != null) {
            // This listener replaces the one set in initHandupAudio, so after the clip ends the
            // player is released and the next playHandUp builds a new one.
            mHandUpPlayer.setOnCompletionListener((player)->{
                mHandUpPlayer.stop();
                mHandUpPlayer.release();
                mHandUpPlayer = null;
            });
            mHandUpPlayer.start();
        }
    }

    private void initHandupAudio(Context context) {
        if (mHandUpPlayer == null) {
            mHandUpPlayer = new MediaPlayer();
            mHandUpPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.hangup);
            try{
                mHandUpPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                mHandUpPlayer.setOnCompletionListener((player)->{
                    mHandUpPlayer.seekTo(0);
                });
                fd.close();
                // prepare() is synchronous, so the player is ready when playHandUp starts it; on
                // IOException the field is cleared and playHandUp does nothing.
                mHandUpPlayer.prepare();
            }catch (IOException e){
                mHandUpPlayer = null;
            }
        }
    }
}
