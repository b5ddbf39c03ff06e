/*
 * Runs a call on an Agora RtcEngine, and this class is also the engine's event handler. startCall,
 * which accept also uses, plays the calling sound for the caller, fetches a token for the order
 * and only then joins the room set by bindRoomId, turning audio and video on. Engine callbacks are
 * reposted through mHandler, so the OnRTCListener hears about joins, members, exits and errors on
 * that handler's thread, and remote video mute events stop or reload remote views. bindRoomId must
 * run before the token arrives, because joinChannel reads mRoomId at that moment.
 */
package pacs.app.galmenix.com.avchat.trtc.agora

import android.content.Context
import android.os.Handler
import app.galmenix.com.hhsdk.account.HHAccountCache
import com.orhanobut.logger.Logger
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController
import pacs.app.galmenix.com.avchat.trtc.OnRTCListener
import pacs.app.galmenix.com.avchat.trtc.base.Render
import pacs.app.galmenix.com.avchat.trtc.base.Rtc
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel
import pacs.app.galmenix.com.utils.Handlers

class SWRtc(val context: Context, private val isCaller: Boolean, order: HHConsulationModel?, private var mListener:OnRTCListener?) :
    Rtc, IRtcEngineEventHandler() {
    private val appId = "YOUR_AGORA_APP_ID"
    private val mHandler: Handler = Handlers.newHandler(context)
    /**
     * Created with this object as handler, so the overrides below receive this engine's callbacks;
     * the render and calling sound share the same engine.
     */
    var mRtcEngine: RtcEngine = RtcEngine.create(context, appId, this)
    private var mRender: SWRender = SWRender(context, mRtcEngine)
    private val mCallSound = SWCallingSound(mRtcEngine)
    var mRoomId: String? = null
    /**
     * Read once from the order; if it is null, startCall does nothing beyond the calling sound.
     */
    private var orderId: String? = order?.orderid
    private val mGetTokenDC = GetSTokenDC(context)

    /**
     * A failure while configuring the engine is only printed, so construction still succeeds.
     */
    init {
        try {
            mRtcEngine.setLogLevel(0)
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startMix() {
    }

    override fun getRender(): Render {
        return mRender
    }

    override fun isSelf(userId: String?): Boolean {
        return super.isSelf(userId)
    }

    override fun startCall() {
        // Only the caller hears the ring; refuse and release stop it.
        if (isCaller) {
            playCallingSound()
        }
        try {
            //获取声网token
            val uuid = HHAccountCache.getCacheUUID()
            // Inside apply, this is the order id, also within the token callback, so the class's
            // own methods need this@SWRtc.
            orderId?.apply {
                HHAvChatDataController.getInstance(context).sendCommonLog(this, "开始获取声网Token（${uuid}）")
                // The room is joined only after the token arrives. A null token ends the call as an
                // engine error would.
                mGetTokenDC.getToken(this) { token ->
                    HHAvChatDataController.getInstance(context).sendCommonLog(this, "获取声网Token完成（${uuid}）")
                    token?.let {
                        HHAvChatDataController.getInstance(context).sendCommonLog(this, "（声网）开始进房（${uuid}）")
                        // Joins with the cached account id as the numeric user id; isSelf later
                        // compares remote uids against that same id.
                        mRtcEngine.joinChannel(token, mRoomId, uuid.toInt(), SWRender.defaultOptions())
                        this@SWRtc.enableAudioAndVideo(true)
                    } ?: this@SWRtc.onError(-1)
                }
            }
        } catch (e: Exception) {
            // A null order id is replaced with fixed text so the log call still gets a string.
            HHAvChatDataController.getInstance(context).sendCommonLog(orderId ?: "订单号为空", "（声网）呼叫出错${e.message}")
            Logger.e("startCall error ${e.message}")
        }
    }

    override fun exitRoom() {
        leave()
    }

    override fun bindRoomId(roomId: String?) {
        mRoomId = roomId
    }

    override fun accept() {
        startCall()
    }

    override fun refuse() {
        stopCallingSound()
    }

    override fun switchCamera() {
        mRtcEngine.switchCamera()
    }

    override fun switch2Audio(sendCmd: Boolean) {
        mRender.stopLocal()
    }

    override fun switch2Video(sendCmd: Boolean) {
        mRender.startLocal()
    }

    override fun playCallingSound() {
        mCallSound.start()
    }

    override fun stopCallingSound() {
        mCallSound.stop()
    }

    /**
     * The sound is stopped and freed, then the handler is detached before the engine is destroyed,
     * so no callbacks arrive afterwards and mRtcEngine must not be used again.
     */
    override fun release() {
        stopCallingSound()
        mCallSound.release()
        mRtcEngine.removeHandler(this)
        RtcEngine.destroy()
    }

    /**
     * The listener is not told here; onExitRoom comes later from the engine's onLeaveChannel
     * callback.
     */
    private fun leave() {
        mRtcEngine.stopPreview()
        mRtcEngine.leaveChannel()
        enableAudioAndVideo(false)
        HHAvChatDataController.getInstance(context).sendCommonLog(orderId, "退出房间")
    }

    internal fun enableAudioAndVideo(enable: Boolean) {
        if (enable) {
            mRtcEngine.enableAudio()
            mRtcEngine.enableVideo()
        } else {
            mRtcEngine.disableAudio()
            mRtcEngine.disableVideo()
        }
    }

    /**
     * Also called directly with -1 when no token comes back; the code reaches the listener widened
     * to Long, on the handler thread.
     */
    override fun onError(err: Int) {
        super.onError(err)
        HHAvChatDataController.getInstance(context).sendCommonLog(orderId ?: "订单号为空", "（声网）呼叫出错 errCode:$err")
        mHandler.post {
            mListener?.onFail(err.toLong())
        }
    }

    /**
     * Reports success with 0 and unmutes local audio once the engine confirms the join.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        mHandler.post {
            mListener?.onCallSuccess(0)
            mRtcEngine.muteLocalAudioStream(false)
        }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
        mHandler.post {
            mListener?.onExitRoom()
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        mHandler.post {
            mListener?.onAccept("$uid")
            // A member joins with its video on, so its view is bound now, not only when it unmutes.
            mListener?.onLoadRemoteRender("$uid")
        }
    }

    /**
     * The engine's numeric uid and its reason code pass to the listener unchanged, with the uid as
     * text.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        mHandler.post {
            mListener?.onUserExit("$uid", reason)
        }
    }

    /**
     * Events for the own uid are ignored; for others, muting removes their view and unmuting asks
     * the listener to load it again.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        super.onUserMuteVideo(uid, muted)
        mHandler.post {
            if (!isSelf("$uid")) {
                if (muted) {
                    mRender.stopRemoteRender("$uid")
                } else {
                    mListener?.onLoadRemoteRender("$uid")
                }
            }
        }
    }
}
