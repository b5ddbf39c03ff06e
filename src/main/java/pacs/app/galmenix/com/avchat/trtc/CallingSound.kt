package pacs.app.galmenix.com.avchat.trtc

import android.content.Context
import android.media.MediaPlayer

import pacs.app.galmenix.com.R

/**
 * The calling tone of a TRTC call: R.raw.calling in a loop until stopped.
 */
class CallingSound(private val context: Context) {
    private var mPlayer: MediaPlayer? = null

    fun start() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(context, R.raw.calling)?.apply {
                isLooping = true
                start()
            }
        }
    }

    fun stop() {
        mPlayer?.release()
        mPlayer = null
    }
}
