/*
 * Plays a ringing sound through a media player made by the given RtcEngine. The player is created
 * in the constructor, so the engine must be non-null then or the !! throws. start() only opens the
 * source; playback begins in onPlayerStateChanged once opening completes, and it then loops
 * without end. stop() halts playback, and release() unregisters this observer and destroys the
 * player.
 */
package pacs.app.galmenix.com.avchat.trtc.agora

import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.rtc2.RtcEngine

class SWCallingSound(private var mRtcEngine: RtcEngine?) : IMediaPlayerObserver {
    private var mMediaPlayer: IMediaPlayer? = null
    private val url = "https://cdn.example/video/001/calling.mp3"

    init {
        create()
    }

    private fun create(){
        mMediaPlayer = mRtcEngine!!.createMediaPlayer()
        mMediaPlayer?.registerPlayerObserver(this)
    }

    fun start() {
        // The second argument is the start position in milliseconds, so 0 plays from the
        // beginning.
        mMediaPlayer?.open(url, 0)
    }

    fun stop() {
        mMediaPlayer?.stop()
    }

    fun release() {
        // Unregistering first means this object gets no further callbacks from the player being
        // destroyed.
        mMediaPlayer?.unRegisterPlayerObserver(this)
        mMediaPlayer?.destroy()
    }

    override fun onPlayerStateChanged(state: Constants.MediaPlayerState, error: Constants.MediaPlayerError?) {
        // Loop the ringing sound once the source is opened
        if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
            // A loop count of -1 repeats the sound until stop() or release() is called.
            mMediaPlayer?.setLoopCount(-1)
            mMediaPlayer?.play()
        }
    }

    /**
     * The remaining callbacks are required by IMediaPlayerObserver and do nothing here.
     */
    override fun onPositionChanged(position_ms: Long) {
    }

    override fun onAgoraCDNTokenWillExpire() {
    }

    override fun onPlayerSrcInfoChanged(from: SrcInfo?, to: SrcInfo?) {

    }

    override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) {

    }

    override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) {

    }

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {

    }

    override fun onPreloadEvent(src: String?, event: Constants.MediaPlayerPreloadEvent?) {

    }

    override fun onAudioVolumeIndication(volume: Int) {

    }

    override fun onPlayerEvent(eventCode: Constants.MediaPlayerEvent?, elapsedTime: Long, message: String?) {

    }
}
