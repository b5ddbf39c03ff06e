/*
 * Runs one consultation video call. It picks an Rtc engine at construction, sends call, cancel,
 * hangup and mode commands through a lazily built Signalling, and reacts to engine callbacks as
 * the OnRTCListener. Room members are tracked in roomMember: join adds them and fetches their
 * doctor info, while leave removes them and checkHangup either moves remote views around or ends
 * the call. Hangup has two steps: doHangup asks the engine to exit, then either finishes at once
 * or waits for onExitRoom, with a timeout. UI events reach the screen only after setListener,
 * because every listener call is null-safe.
 */
package pacs.app.galmenix.com.avchat.trtc.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import app.galmenix.com.hhsdk.account.HHAccount
import app.galmenix.com.hhsdk.account.HHAccountCache
import app.galmenix.com.hhsdk.model.HHDoctorInfo
import app.galmenix.com.hhsdk.net.HHNetFetch

import com.android.volley.Response
import com.google.common.collect.ImmutableMap
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.avchat.HHChatSoundPlayer
import pacs.app.galmenix.com.avchat.RoomMember
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController
import pacs.app.galmenix.com.avchat.data.HHGetDoctorInfoDC
import pacs.app.galmenix.com.avchat.data.model.HHDoctorInfoModel
import pacs.app.galmenix.com.avchat.trtc.HangupType
import pacs.app.galmenix.com.avchat.trtc.OnRTCListener
import pacs.app.galmenix.com.avchat.trtc.Trtc
import pacs.app.galmenix.com.avchat.trtc.agora.SWRtc
import pacs.app.galmenix.com.avchat.trtc.base.Rtc
import pacs.app.galmenix.com.avchat.trtc.tim.Signalling
import pacs.app.galmenix.com.avchat.trtc.tim.TCommand
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel
import pacs.app.galmenix.com.expert.list.request.HHExpertInfoConfig

/**
 * 问诊视频聊天的视图模型
 */
class ChatViewModel(val context: Context
                    , val model: HHConsulationModel?
                    , private val isCaller: Boolean
                    , roomId: String?) : OnRTCListener {
    /**
     * Uuid shown in the main remote view. It is set for members outside slots 2 and 3 and replaced
     * in checkHangup when that user leaves.
     */
    private var remoteUser: String? = null
    private var mHangupType : HangupType? = null
    private var mJob: Job? = null
    /**
     * Set in onCallSuccess. It decides whether doHangup waits for the engine's exit and whether a
     * leave-room log is sent.
     */
    private var mEnterRoomSuccess = false
    /**
     * Set only by onExitRoom, so the timeout job in doHangup does not finish the call a second
     * time.
     */
    private var mExitRoomSuccess = false
    private var mListener: OnCallListener? = null
    var mExpertInfo: HHDoctorInfo? = null
    var mRtc: Rtc? = null
    /**
     * Built on first use. Its receiver starts as the model's doctorUuid, or 0 when that is null.
     */
    private val mSignalling: Signalling by lazy {
        createSignalling()
    }
    private var mUserDidInRoom = false//标识医生或用户在可话前是否进入过房间

    val roomMember = RoomMember()//房间人员

    /**
     * Filled asynchronously by join. checkHangup reads hasAid from it, so a user whose lookup has
     * not returned counts as having no aid.
     */
    private var mDoctorInfoMap = HashMap<String/*uuid*/, HHDoctorInfoModel>()
    private val mGetDoctorInfoDC: HHGetDoctorInfoDC by lazy {
        HHGetDoctorInfoDC(context)
    }

    /**
     * createRtc must run before bindRoomId; otherwise mRtc is still null and the safe call drops
     * the room id.
     */
    init {
        createRtc()
        mRtc?.bindRoomId(roomId)
    }

    /**
     * Shows the local preview first, then starts the call only if a TRTC signature is cached,
     * whichever engine was chosen.
     */
    private fun call() {
        mRtc?.getRender()?.showLocal()
        val sign = HHAccountCache.getTrtcSign(context)
        if (!TextUtils.isEmpty(sign)) {
            mRtc?.startCall()
        } else {
            Logger.e("TRTC Sign is null")
            mListener?.onError("腾讯签名为空，无法视频，请重新登录重试")
        }
    }

    private fun expertId(): String? {
        // Takes expertid from the last expertList entry whose serviceType is "Temp". For example,
        // with two Temp entries A then B it uses B, and it falls back to model.expertid when that
        // value is null or empty.
        val expertId = model?.orderService?.expertList?.findLast { "Temp" == it.serviceType }?.expertid
        if (TextUtils.isEmpty(expertId)) {
            return model?.expertid
        }
        return expertId
    }

    fun getExpertInfo(result: ((Boolean) -> Unit)?) {
        // For the caller it returns without invoking result, so the callback never fires.
        if (isCaller) {//主动通知方不需要获取专家信息
            return
        }
        // On success the signalling receiver switches to the expert's uuid and mExpertInfo is
        // stored before the callback gets true. A failed request gives false, and a missing expert
        // id is sent as an empty string.
        HHNetFetch.request(context, HHExpertInfoConfig(
                ImmutableMap.of("expert_id", expertId() ?: "")), Response.Listener<HHDoctorInfo> {
            mSignalling.setReceiverId(it.uuid)
            mExpertInfo = it
            result?.invoke(true)
        }, Response.ErrorListener {
            result?.invoke(false)
        })
    }

    fun startRun() {
        call()
    }

    fun onlyWait() {
        mRtc?.playCallingSound()
        mRtc?.getRender()?.showLocal()
    }

    /**
     * 切换到语音：
     * sendCmd为true时向房间成员发送SwitchToAudio命令
     */
    fun local2Audio(sendCmd: Boolean) {
        // The command variant follows the engine: SWRtc sends the AGORA form, any other engine
        // sends the WMP form.
        mRtc?.switch2Audio(sendCmd)
        localInAudio = true
        mListener?.toast(context.getString(R.string.hh_av_switch_audio_model))
        if (sendCmd) {
            sendCommand((if (mRtc is SWRtc) TCommand.SWITCH_TO_AUDIO_AGORA else TCommand.SWITCH_TO_AUDIO_WMP).getCommand())
        }
    }

    fun local2Video(sendCmd: Boolean) {
        mRtc?.switch2Video(sendCmd)
        localInAudio = false
        if (sendCmd) {
            sendCommand((if (mRtc is SWRtc) TCommand.SWITCH_TO_VIDEO_AGORA else TCommand.SWITCH_TO_VIDEO_WMP).getCommand())
        }
    }

    /**
     * Sends one message per member other than self. An empty room sends nothing.
     */
    private fun sendCommand(cmd: String) {
        roomMember.mUserList.filter { mRtc?.isSelf(it) != true }.forEach {
            mSignalling.sendCommand(it, cmd)
        }
    }

    fun switchCamera() {
        mRtc?.switchCamera()
    }

    fun doRefuse() {
        mRtc?.refuse()
        mSignalling.sendRefuse()
    }

    fun stopLocalPreview() {
        mRtc?.getRender()?.stopLocal()
    }

    fun doAccept() {
        call()
    }

    fun sendCallMessage(needTips: Boolean = false) {
        // In a family order the callee notifies the patient instead of the doctor, with 0 when the
        // model is null.
        if (isFamilyOrder() && !isCaller) {
            mSignalling.setReceiverId( model?.getPatientUuid() ?: 0 )
        }
        // The success tip appears only when needTips is set; the failure tip always appears.
        mSignalling.sendCall {
            if (it) {
                if (needTips) tips("已成功通知对方接听")
            } else {
                tips("通知失败，对方可能无法加入视频")
            }
        }
    }

    internal fun tips(tips: String) {
        val toast = Toast.makeText(context, tips, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun doHangupClick() {
        doHangup(HangupType.HangUp)
    }

    fun doCancelClick() {
        doHangup(HangupType.Cancel)
    }

    fun onOtherCancel() {
        doHangup(HangupType.OnOtherCancel)
    }

    fun sendCancel() {
        mSignalling.sendCancel()
    }

    /**
     * Sounds stop and the exit is requested before anything else. If the room was never entered,
     * onHangup runs immediately. Otherwise a main-thread job waits 5 seconds and forces it unless
     * onExitRoom arrived first. The hangup message is sent in both cases.
     */
    fun doHangup(type: HangupType) {
        HHChatSoundPlayer.instance(context).stop()
        mRtc?.stopCallingSound()
        mRtc?.exitRoom()
        mHangupType = type
        if (!mEnterRoomSuccess) directHangup() else {
            //监听超时，异常退出
            mJob = GlobalScope.launch(Dispatchers.Main) {
                delay(5000)
                if (!mExitRoomSuccess) {
                    directHangup()
                }
            }
        }
        sendHangupMsg()
    }

    private fun directHangup() {
        onHangup(mHangupType)
    }

    fun release() {
        mRtc?.release()
    }

    private fun sendHangupMsg() {
        if (isFamilyOrder() && !isCaller) {
            mSignalling.setReceiverId( model?.getPatientUuid() ?: 0 )
        }
        mSignalling.sendHangup()
    }

    /**
     * The receiver id is doctorUuid parsed as a Long, or 0 when doctorUuid is null.
     */
    private fun createSignalling(): Signalling {
        val signalling = Signalling(context)
        signalling.setOrderId(model?.orderid
                ?: "").setReceiverId(model?.doctorUuid?.let { java.lang.Long.parseLong(it) }
                ?: 0L).setExpertId(expertId())
        return signalling
    }

    fun sendEndTime() {
        // Only the caller reports the end time, passing 0 as the second argument.
        if (isCaller)
            HHAvChatDataController.getInstance(context).endTime(model?.orderid
                    ?: "", 0)
    }

    fun setListener(listener: OnCallListener) {
        this.mListener = listener
    }

    /**
     * Adds the logged-in user to roomMember through join, logs the entry and marks the room as
     * entered. Only the caller then sends the call message, without a tip, and notifies the
     * listener.
     */
    override fun onCallSuccess(time: Long) {
        HHAccountCache.getLoginModel()?.let {
            join(it.uuid.toString())
        }
        sendUserEnterLog()
        mEnterRoomSuccess = true
        if (isCaller) {
            sendCallMessage(false)
            mListener?.onCallSuccess()
        }
    }

    /**
     * 记录当前医生进入房间的日志
     */
    private fun sendUserEnterLog() {
        HHAvChatDataController.getInstance(context).userEnterRoom(model?.orderid
                ?: "", HHAccount.getInstance(context)?.getmDoctorInfo()?.name ?: "")
    }

    /**
     * Reached directly or through directHangup with the stored type. The listener gets an empty
     * uuid, and the leave log is sent only if the room was entered.
     */
    override fun onHangup(type: HangupType?) {
        Logger.e("do onHangup Listener")
        HHChatSoundPlayer.instance(context).playHandUp()
        mListener?.onFinishVideo(type, "")
        sendUserLeaveLog()
    }

    private fun sendUserLeaveLog() {
        if (mEnterRoomSuccess) {
            HHAvChatDataController.getInstance(context).userLeaveRoom(model?.orderid
                    ?: "", HHAccount.getInstance(context)?.getmDoctorInfo()?.name ?: "")
        }
    }

    /**
     * The listener hears of the failure at once. The tip is shown on the main thread, and after a
     * 1 second delay off the main thread the call is hung up as Cancel.
     */
    override fun onFail(code: Long) {
        mListener?.onFail(code)
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                tips("开启视频出错，错误代码：$code")
            }
            delay(1000)
            withContext(Dispatchers.Main) {
                doHangup(HangupType.Cancel)
            }
        }
    }

    override fun onAccept(userId: String?) {
        mListener?.onUserAccept(userId)
    }

    override fun onUserExit(userId: String?, reason: Int) {
        userId?.let { leave(it) }
        Logger.e("do onRemote User Exit")
    }

    var localInAudio = false
    /**
     * Registers the user and marks its video on (1). Member index 2 renders in the second view and
     * 3 in the third; any other index, for example 1, uses the main view and becomes remoteUser.
     */
    override fun onLoadRemoteRender(userId: String?) {
        Logger.e("onLoadRemoteRender == $userId")
        if (userId == null) return
        join(userId)
        roomMember.setVideoState(userId, 1)
        val userIndex = roomMember.getMemberIndex(userId)
        var view : View? = null
        when(userIndex) {
            2 -> {
                view = mRtc?.getRender()?.getRemoteRender2()
            }
            3 -> {
                view = mRtc?.getRender()?.getRemoteRender3()
            }
            else -> {
                view = mRtc?.getRender()?.getRemoteRender()
                remoteUser = userId
            }
        }
        view?.let {
            it.visibility = View.VISIBLE
            mRtc?.getRender()?.startRemoteRender(userId, it)
        }
    }

    /**
     * Confirms the exit, cancels the timeout job and finishes with the type stored by doHangup.
     */
    override fun onExitRoom() {
        mExitRoomSuccess = true
        mJob?.cancel()
        directHangup()
    }

    override fun onCmdMessage(cmd: String, userId: String) {
        mListener?.onCmd(cmd, userId)
    }

    /**
     * Doctor info is fetched on every call, even for members already present.
     */
    private fun join(uuid: String) {
        if (!roomMember.contains(uuid)) {
            roomMember.add(uuid)
        }

        mGetDoctorInfoDC.getDoctorInfo(uuid) {
            it?.let { mDoctorInfoMap.put(uuid, it) }
        }

        val doctorInfo = HHAccount.getInstance(context).getmDoctorInfo()
        // Counts as false when the logged-in doctor has no doctorid.
        val isOrderExpert = doctorInfo.doctorid?.equals(this.model?.expertid)?: false
        if (uuid == model?.doctorUuid && isOrderExpert) {
            mUserDidInRoom = true
            HHAvChatDataController.getInstance(context).userAndDoctorIn(model?.orderid
                    ?: "")
        }
    }

    /**
     * leaveIndex stays -1 for an unknown uuid, and checkHangup still runs.
     */
    private fun leave(uuid: String) {
        var leaveIndex = -1
        if(roomMember.contains(uuid)) {
            leaveIndex = roomMember.getMemberIndex(uuid)
            roomMember.remove(uuid)
        }
        checkHangup(uuid, leaveIndex)
    }

    private fun checkHangup(uuid: String, leaveIndex: Int) {
        mRtc?.getRender()?.stopRemoteRender(uuid)
        // One member or fewer left means only this side remains.
        if ( roomMember.memberSize <= 1 ) {
            val doctorInfo = mDoctorInfoMap[uuid]
            // Returns to the inviting screen only when the doctor had not come in earlier and has
            // an aid; otherwise the call ends as OTHER_HANGUP.
            if (!mUserDidInRoom && doctorInfo != null && doctorInfo.hasAid) {//如果对方在未可话就已经进入房间且有接入医助则弹出邀请界面
                mListener?.onFinishVideo(HangupType.ToCalling, uuid)
            } else {
                doHangup(HangupType.OTHER_HANGUP)
                HHChatSoundPlayer.instance(context).playHandUp()
            }
        } else {
            val memberSize = roomMember.memberSize
            // With 3 members left the third view is hidden; with 2, the second view is hidden as
            // well.
            if (memberSize < 4) {
                mRtc?.getRender()?.getRemoteRender3()?.visibility = View.GONE
                if (memberSize < 3) {
                    mRtc?.getRender()?.getRemoteRender2()?.visibility = View.GONE
                }
            }
            if (uuid == remoteUser) {//如果退出的用户是大图上的用户则更新为第一个
                // checkHangup treats index 1 as the first remote member and rebinds that member to
                // the main view.
                val firstMember = roomMember.mUserList[1]
                mRtc?.getRender()?.stopRemoteRender(firstMember)
                remoteUser = firstMember
                mRtc?.getRender()?.getRemoteRender()?.let { mRtc?.getRender()?.startRemoteRender(firstMember, it) }
            }
            // Also true for -1. Example: with 4 members, the one at index 2 leaves; the former
            // index 3 user shifts to index 2 and is re-rendered in the second view.
            if (leaveIndex < 3) {

                if (memberSize == 3) {
                    val second = roomMember.mUserList[2]
                    mRtc?.getRender()?.stopRemoteRender(second)
                    mRtc?.getRender()?.getRemoteRender2()?.let { mRtc?.getRender()?.startRemoteRender(second, it) }
                }
            }
        }
    }


    /**
     * Returns false when the model is null.
     */
    fun isFamilyOrder() : Boolean {
        return model != null && model.isFamilyOrder
    }

    private fun createRtc() {
        // The SWRtc engine is used only when fromSrtc() is true; a null model selects Trtc.
        mRtc = if(model?.fromSrtc() == true) {
            SWRtc(context, isCaller, model, this)
        } else {
            Trtc(context, isCaller, model, this)
        }
    }

    fun switchToAudio(userId: String?, checkAll: Boolean) {
        // A null userId is stored as an empty key, with -1 meaning video is off.
        roomMember.setVideoState(userId ?: "", -1)
        val index = roomMember.getMemberIndex(userId)
        
        var refresh = false
        if (checkAll) {
            // Only when checkAll is set and every member has closed video does the local side
            // switch to audio, without sending a command.
            refresh = roomMember.isAllClose()
            Log.i("ChatDebug", "switchToAudio - $index -- $refresh")
            if (refresh) {
                local2Audio(false)
            }
        }

        if(index >= 0) {
            mListener?.memberToAudio(index, refresh)
        }
    }

    /**
     * Turning any member's video on pulls the local side out of audio mode, again without sending
     * a command.
     */
    fun switchToVideo(userId: String?) {
        roomMember.setVideoState(userId ?: "", 1)
        val index = roomMember.getMemberIndex(userId)
        if(index >= 0) {
            mListener?.memberToVideo(index)
        }

        if (localInAudio) {
            local2Video(false)
        }
    }

    fun allInAudio() {
        // Reports every index, including the local user's, as switched to audio.
        roomMember.mUserList.forEachIndexed { index, _ ->
            mListener?.memberToAudio(index, true)
        }
    }

    fun videoUserRefresh() {
        // Only members whose stored state is 1 are reported; members with no stored state are
        // skipped.
        roomMember.mUserList.forEachIndexed { index, uuid ->
            roomMember.memberVideoState[uuid]?.let {
                if(it == 1) {
                    mListener?.memberToVideo(index)
                }
            }
        }
    }

}
