/*
 * Wraps the shared TRTCCloud instance behind the Rtc call interface and registers itself as that
 * instance's listener, passing SDK callbacks on to OnRTCListener. A call needs bindRoomId before
 * startCall, which builds entry params from the cached login uuid and sign and then enters the
 * room. A successful entry starts local audio and, for the caller, schedules cloud mix
 * transcoding. Peers exchange text commands as UTF-8 custom messages on cmdID 1 in both
 * directions. release stops the ringing sound and detaches both listeners, but only exitRoom
 * leaves the room.
 */
package pacs.app.galmenix.com.avchat.trtc

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import app.galmenix.com.hhsdk.account.HHAccountCache

import com.orhanobut.logger.Logger
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.nio.charset.Charset
import java.util.ArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pacs.app.galmenix.com.avchat.HHChatSoundPlayer
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController
import pacs.app.galmenix.com.avchat.trtc.base.Render
import pacs.app.galmenix.com.avchat.trtc.base.Rtc
import pacs.app.galmenix.com.avchat.trtc.tim.TCommand
import pacs.app.galmenix.com.avchat.trtc.viewmodel.TRender
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel

class Trtc(private val context: Context,
           private val isCaller: Boolean,
           private val order: HHConsulationModel?,
           private var mListener: OnRTCListener?)
    : TRTCCloudListener(), Rtc{
    private var mRoomId : String?= null
    /**
     * Lazy, so the shared instance is fetched and this object attached as its listener only on
     * first use.
     */
    private val mCloud : TRTCCloud by lazy { initTRTCCloud() }
    private var isFrontCamera = true
    private var mRender: TRender = TRender(context)
    private val mCallingSound: CallingSound by lazy { CallingSound(context)}

    override fun getRender(): Render {
        return mRender
    }

    /**
     * The room id picks the field: "1234" gives roomId 1234, while null, "abc", "-5" or a value
     * too large for Int gives a negative id, so strRoomId carries the string instead.
     */
    override fun startCall(){
        if(isCaller) playCallingSound()
        val sign = HHAccountCache.getTrtcSign(context)
        val params = commonParams(sign)
        var id = -1
        try {
            id = mRoomId?.toInt() ?: -1
        }catch (e: Exception){
            e.printStackTrace()
        }
        if(id >= 0){
            params.roomId = id
        }else{
            params.strRoomId = mRoomId
        }
        enterRoom(params)
    }

    override fun exitRoom() {
        mCloud.exitRoom()
    }

    override fun bindRoomId(roomId: String?) {
        this.mRoomId = roomId
    }

    /**
     * The callee joins through the same path, but isCaller is false, so no calling sound plays.
     */
    override fun accept() {
        startCall()
    }

    override fun refuse() {
        stopCallingSound()
        mRender.stopLocal()
    }

    override fun stopCallingSound() {
        mCallingSound.stop()
    }

    override fun release() {
        stopCallingSound()
        mCloud.setListener(null)
        mListener = null
    }

    /**
     * A positive result is treated as success; zero or a negative value is passed to onFail as an
     * error code.
     */
    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        Logger.e("onEnterRoom callback ----->$result")
        if(result > 0){
            mListener?.onCallSuccess(result)
            startChat()
            startMix()
        }else{
            mListener?.onFail(result)
        }
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        Logger.e("onExitRoom reason ---->$reason")
        mListener?.onExitRoom()
        HHAvChatDataController.getInstance(context).sendCommonLog(order?.orderid ?: "订单号为空", "（腾讯）退出房间")

    }

    override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
        super.onError(errorCode, errorMsg, extraInfo)
        try {
            Logger.e("onError msg---->$errorMsg and code---->$errorCode")
            mListener?.onFail(errorCode.toLong())
        }catch (e: Exception){
            Logger.e("onError:${e.message}")
        }
    }

    override fun onRemoteUserEnterRoom(userId: String?) {
        super.onRemoteUserEnterRoom(userId)
        mListener?.onAccept(userId)
    }

    /**
     * Only other users' video changes are handled: becoming available asks the listener to load a
     * renderer, and losing it stops the remote render here.
     */
    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
        if(!isSelf(userId)){
            if(available){
                mListener?.onLoadRemoteRender(userId)
            }else{
                mRender.stopRemoteRender(userId)
            }
        }
    }

    override fun onConnectionLost() {

    }

    /**
     * With no listener attached, this object leaves the room itself when the remote user leaves.
     */
    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        Logger.e("onUserExit called ================== ")
        if(mListener != null){
            mListener?.onUserExit(userId, reason)
        }else{
            mCloud.exitRoom()
        }
    }

    /**
     * Only cmdID 1 with a non-empty decoded body and a known sender reaches the listener;
     * sendCommand uses the same id.
     */
    override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray?) {
        if(cmdID == 1 && message != null){
            try {
                val msg = String(message, Charset.forName("UTF-8"))
                if(!TextUtils.isEmpty(msg)){
                    if(mListener != null && userId != null){
                        mListener?.onCmdMessage(msg, userId)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onMicDidReady() {

    }

    override fun onFirstAudioFrame(userId: String) {
        // 当SDK获取到远端音频流时，会抛出 onFirstAudioFrame 回调
        Logger.e("onFirstAudioFrame:get user first audio userId--->$userId")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        Logger.e("onUserAudioAvailable ----->$userId available ---->$available")
    }

    /**
     * The config is built from the order id, own uuid, doctor uuid and room id one second after
     * entry, and only on the caller side. The try wraps only the launch call, which returns before
     * the delayed work runs.
     */
    override fun startMix() {
        try {
            if(isCaller){
                // 主叫方延迟一秒后设置云端混流
                GlobalScope.launch {
                    delay(1000)
                    val config = MixTranscoding.create(MixData(order?.orderid, HHAccountCache.getCacheUUID().toString(), order?.doctorUuid, mRoomId))
                    mCloud.setMixTranscodingConfig(config)
                    Logger.e( "startMix config success")
                }
            }
        }catch (e: Exception){
            Logger.e("startMix error:${e.message}")
        }
    }

    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {

    }

    /**
     * Fills only the identity fields; startCall adds the room fields afterwards.
     */
    private fun commonParams(sign: String) : TRTCCloudDef.TRTCParams{
        val login = HHAccountCache.getLoginModel()
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = SDK_APP_ID
        params.userId = login.uuid.toString()
        params.userSig = sign
        return params
    }

    /**
     * The QoS preference is set before enterRoom so it applies from the start, and the attempt is
     * logged against the order id or a fallback text.
     */
    private fun enterRoom(params: TRTCCloudDef.TRTCParams){
        //设置画质偏好 流畅优先
        val param = TRTCCloudDef.TRTCNetworkQosParam()
        param.preference = 1
        mCloud.setNetworkQosParam(param)
        HHAvChatDataController.getInstance(context).sendCommonLog(order?.orderid ?: "订单号为空", "（腾讯）开始进房（${params.userId}）")
        mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
    }

    private fun initTRTCCloud() : TRTCCloud{
        val cloud = TRTCCloud.sharedInstance(context)
        cloud.setListener(this)
        TRTCCloud.setLogCompressEnabled(true)
        return cloud
    }

    private fun startChat(){
        mCloud.startLocalAudio(2)
    }

    /**
     * The flag is flipped before use, and it starts true, so the first call passes false.
     */
    override fun switchCamera(){
        isFrontCamera = !isFrontCamera
        mCloud.deviceManager.switchCamera(isFrontCamera)
    }

    /**
     * The peer is told only when sendCmd is set; switch2Video restarts the local render and sends
     * nothing, whatever sendCmd holds.
     */
    override fun switch2Audio(sendCmd: Boolean) {
        mRender.stopLocal()
        if(sendCmd) sendCommand(TCommand.SWITCH_TO_AUDIO.getCommand())
    }

    override fun switch2Video(sendCmd: Boolean) {
        mRender.startLocal()
    }

    /**
     * Any sound from the shared player is stopped before ringing starts, so the two do not
     * overlap.
     */
    override fun playCallingSound() {
        HHChatSoundPlayer.instance(context).stop()
        mCallingSound.start()
    }

    /**
     * Sent as reliable but unordered on cmdID 1; a failure is printed and not rethrown.
     */
    private fun sendCommand(cmd: String){
        try {
            mCloud.sendCustomCmdMsg(1, cmd.toByteArray(Charset.forName("UTF-8")), true, false)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    companion object {
        // TRTC SDK app id
        private const val SDK_APP_ID = 0
    }
}
