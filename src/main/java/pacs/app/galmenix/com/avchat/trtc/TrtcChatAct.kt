package pacs.app.galmenix.com.avchat.trtc

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.galmenix.com.hhsdk.model.HHDoctorInfo

import cn.leaqi.drawer.SwipeDrawer

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.avchat.HHAvChatTimer
import pacs.app.galmenix.com.avchat.HHChatLock
import pacs.app.galmenix.com.avchat.trtc.tim.Body
import pacs.app.galmenix.com.avchat.trtc.tim.NewMessage
import pacs.app.galmenix.com.avchat.trtc.tim.TCommand
import pacs.app.galmenix.com.avchat.trtc.viewmodel.ChatViewModel
import pacs.app.galmenix.com.avchat.trtc.viewmodel.OnCallListener
import pacs.app.galmenix.com.avchat.trtc.widget.FrameVideoContainer
import pacs.app.galmenix.com.avchat.wiget.HHBottomDrawerView
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel
import pacs.app.galmenix.com.log.PointManager
import pacs.app.galmenix.com.uikit.HHActivity
import pacs.app.galmenix.com.utils.HHImageLoader

/**
 * The call screen of an order: it rings for the incoming call (accept or refuse), then shows the
 * members' video, the call time and the controls; the bottom drawer holds the order's files. Its
 * views are bound by TrtcChatAct_ViewBinding.
 */
class TrtcChatAct : HHActivity(), OnCallListener, HHAvChatTimer.OnTimer {
    lateinit var mIncoming: View
    lateinit var mChating: View
    lateinit var mChatingMenu: View
    lateinit var mCancelBtn: Button
    lateinit var mCallingBottom: View
    lateinit var mSwitchbtn: Button
    lateinit var mSwitchCamera: Button
    lateinit var mAudioUI: View
    lateinit var mAudioName: TextView
    lateinit var mAudioIcon: ImageView
    lateinit var mTimeLabel: TextView
    lateinit var mWaitTips: TextView
    lateinit var mPreviewLayout: FrameVideoContainer
    lateinit var mPreviewLayout2: FrameVideoContainer
    lateinit var mPreviewLayout3: FrameVideoContainer
    lateinit var mSendMessageBtn: Button
    lateinit var mCallWaitInfo: View
    lateinit var mCallDoctorIcon: ImageView
    lateinit var mCallDoctorName: TextView
    lateinit var mDefaultPreviewIcon: View
    lateinit var mSendTestBtn: Button
    lateinit var bottomDrawer: HHBottomDrawerView
    lateinit var drawer: SwipeDrawer
    lateinit var infoContainer: RelativeLayout
    lateinit var infoNew: TextView
    lateinit var updateTipView: LinearLayout

    private lateinit var mOrder: HHConsulationModel
    private lateinit var mViewModel: ChatViewModel
    private lateinit var mTimer: HHAvChatTimer
    /** The other side is in the room: the call is on. */
    private var mTalking = false

    /** The commands the other side sends through IM while the screen is open. */
    private val mMessageListener = object : NewMessage.OnTimNewMessage {
        override fun onMessage(senderId: String?, body: Body?, data: String?) {
            body?.let { command(it.command, senderId ?: "") }
        }
    }

    override fun bindContentLayout(): Int = R.layout.activity_trtc_chat

    override fun initView() {
        disableSwipe()
        bottomDrawer.setCloseListener { drawer.closeDrawer() }
    }

    override fun initData() {
        mOrder = intent.getSerializableExtra(ORDER) as HHConsulationModel
        HHChatLock.lock()
        mTimer = HHAvChatTimer(this)
        mViewModel = ChatViewModel(this, mOrder, false, intent.getStringExtra(ROOM_ID))
        mViewModel.setListener(this)
        mViewModel.mRtc?.getRender()?.initRender(mPreviewLayout, findViewById(R.id.big_video_layout), mPreviewLayout2, mPreviewLayout3)
        NewMessage.getInstance(applicationContext).addNewMessageListener(mMessageListener)
        bottomDrawer.setData(mOrder)
        showDoctor(mOrder.doctor, mCallDoctorName, mCallDoctorIcon)
        mViewModel.onlyWait()
    }

    override fun onDestroy() {
        mTimer.stop()
        NewMessage.getInstance(applicationContext).clearListener()
        mViewModel.release()
        HHChatLock.unlock()
        super.onDestroy()
    }

    fun onAcceptClick(view: View) {
        mViewModel.mRtc?.stopCallingSound()
        mIncoming.visibility = View.GONE
        mChating.visibility = View.VISIBLE
        mViewModel.doAccept()
    }

    fun onRefuseClick(view: View) {
        mViewModel.doRefuse()
        finish()
    }

    fun onHandUp(view: View) {
        mViewModel.doHangupClick()
    }

    fun onCancel(view: View) {
        mViewModel.doCancelClick()
    }

    fun onSwitchAudio(view: View) {
        if (mViewModel.localInAudio) mViewModel.local2Video(true) else mViewModel.local2Audio(true)
        showSwitch()
    }

    /** The switch button names what a tap will do. */
    private fun showSwitch() {
        mSwitchbtn.setText(if (mViewModel.localInAudio) R.string.hh_av_to_video else R.string.hh_av_to_audio)
    }

    /** A doctor's name and photo, the placeholder while there is none; no doctor, the placeholder alone. */
    private fun showDoctor(doctor: HHDoctorInfo?, name: TextView, icon: ImageView) {
        name.text = doctor?.name
        HHImageLoader.commonLoad(doctor?.SqureUrl(), icon, R.drawable.hh_sdk_audio_avatar)
    }

    fun onSwitchCamera(view: View) {
        mViewModel.switchCamera()
    }

    /** Tells the other side again that the call waits for them. */
    fun onSendMessageClick(view: View) {
        mViewModel.sendCallMessage(true)
    }

    /** The button of test builds; it stays hidden. */
    fun onSendTestClick(view: View) {
    }

    fun onInfoClick(view: View) {
        openDrawer()
    }

    fun onUpdateTipClick(view: View) {
        updateTipView.visibility = View.GONE
        PointManager.addCommonAction(this, PointManager.pointClickUpdateImgToast, null)
        openDrawer()
    }

    /** The order's files, the patient's latest first. */
    private fun openDrawer() {
        infoNew.visibility = View.GONE
        drawer.openDrawer()
        bottomDrawer.onOpen(mOrder.orderid, mOrder.getPatientUuid().toString())
    }

    private fun command(cmd: String, userId: String) {
        when (cmd) {
            TCommand.CANCEL.getCommand(), TCommand.INTERRUPT.getCommand() -> if (!mTalking) mViewModel.onOtherCancel()
            TCommand.REJECT.getCommand(), TCommand.REJECT_wmp.getCommand() -> mViewModel.doHangup(HangupType.OnRefuse)
            TCommand.BUSY.getCommand() -> mViewModel.doHangup(HangupType.OnBusy)
            TCommand.SWITCH_TO_AUDIO.getCommand(), TCommand.SWITCH_TO_AUDIO_WMP.getCommand(), TCommand.SWITCH_TO_AUDIO_AGORA.getCommand() ->
                mViewModel.switchToAudio(userId, true)
            TCommand.SWITCH_TO_VIDEO.getCommand(), TCommand.SWITCH_TO_VIDEO_WMP.getCommand(), TCommand.SWITCH_TO_VIDEO_AGORA.getCommand() ->
                mViewModel.switchToVideo(userId)
            TCommand.USER_NEW_UPLOAD.getCommand() -> {
                updateTipView.visibility = View.VISIBLE
                infoNew.visibility = View.VISIBLE
                PointManager.addCommonAction(this, PointManager.pointGetUpdateImgCmd, null)
            }
        }
        // The others' switch may have switched this doctor too.
        showSwitch()
    }

    override fun onError(tips: String) {
        toast(tips)
        finish()
    }

    override fun toast(tips: String) {
        Toast.makeText(this, tips, Toast.LENGTH_LONG).show()
    }

    /** The other side left before the call began but has an assistant: wait for them again. */
    override fun onFinishVideo(hangupType: HangupType?, userId: String) {
        if (hangupType == HangupType.ToCalling) {
            mCallWaitInfo.visibility = View.VISIBLE
            mSendMessageBtn.visibility = View.VISIBLE
            return
        }
        mTimer.stop()
        finish()
    }

    override fun onUserAccept(userId: String?) {
        if (!mTalking) {
            mTalking = true
            mCallWaitInfo.visibility = View.GONE
            mDefaultPreviewIcon.visibility = View.GONE
            mTimer.start()
        }
    }

    override fun onCallSuccess() {
        mCallWaitInfo.visibility = View.VISIBLE
    }

    /** The order's doctor shows his name and photo; the other members keep the placeholder. */
    override fun memberToAudio(index: Int, all: Boolean) {
        val doctor = mOrder.doctor?.takeIf { mViewModel.roomMember.mUserList.getOrNull(index) == mOrder.doctorUuid }
        tile(index)?.onAudio(doctor?.SqureUrl(), doctor?.name ?: "") ?: run {
            showDoctor(doctor, mAudioName, mAudioIcon)
            mAudioUI.visibility = View.VISIBLE
        }
    }

    override fun memberToVideo(index: Int) {
        tile(index)?.onVideo() ?: run { mAudioUI.visibility = View.GONE }
    }

    override fun onCmd(cmd: String, userId: String) {
        command(cmd, userId)
    }

    /** The small tile of a member (0 is this doctor); the first other member is the big picture. */
    private fun tile(index: Int): FrameVideoContainer? = when (index) {
        0 -> mPreviewLayout
        2 -> mPreviewLayout2
        3 -> mPreviewLayout3
        else -> null
    }

    override fun onTimer(elapsedMillis: Long) {
        mTimeLabel.text = String.format("%02d:%02d", elapsedMillis / 60000, elapsedMillis / 1000 % 60)
    }

    override fun onHeart() {
        mViewModel.sendEndTime()
    }

    companion object {
        private const val ORDER = "order"
        private const val ROOM_ID = "roomId"

        /** Opens the screen ringing for the order's call in that room. */
        fun wait(context: Context, order: HHConsulationModel, roomId: String) {
            context.startActivity(Intent(context, TrtcChatAct::class.java)
                    .putExtra(ORDER, order)
                    .putExtra(ROOM_ID, roomId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
