/*
 * Implements Render on an Agora RtcEngine. It creates four SurfaceViews, places them in the given
 * containers, and binds engine video to them by user id. initRender must run before showLocal,
 * because showLocal only acts once the local view exists. The local view and the two extra remote
 * views are media overlays above the full-size remote view, and the extra views start invisible.
 * Starting or stopping a remote render rebinds the canvas for that uid and unmutes or mutes its
 * incoming video.
 */
package pacs.app.galmenix.com.avchat.trtc.agora

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.orhanobut.logger.Logger

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

import pacs.app.galmenix.com.avchat.trtc.base.Render
import pacs.app.galmenix.com.avchat.trtc.widget.FrameVideoContainer

class SWRender(override var context: Context, private var rtc:RtcEngine?=null) : Render {
    private var mLocal:SurfaceView? = null

    private var mRemote:SurfaceView? = null

    private var mRemote2:SurfaceView? = null

    private var mRemote3:SurfaceView? = null

    override fun initRender(localFrame:FrameVideoContainer, remoteFrame:FrameLayout, remote2Frame:FrameVideoContainer, remote3Frame:FrameVideoContainer){
        // The overlay z-order keeps the small local view visible above the full-size remote
        // surface when the two are stacked.
        mLocal = SurfaceView(context).apply { setZOrderMediaOverlay(true) }
        mLocal?.apply {
            localFrame.videoFrame.addView(this, matchParentParams())
        }
        mRemote = SurfaceView(context).apply {
            remoteFrame.addView(this, matchParentParams())
        }
        mRemote2 = SurfaceView(context).apply { setZOrderMediaOverlay(true) }
        mRemote2?.apply {
            remote2Frame.videoFrame.addView(this, matchParentParams())
            // The view stays hidden until a caller shows it, but it is already attached, so
            // getRemoteRender2 can hand it out at any time.
            visibility = View.INVISIBLE
        }

        mRemote3 = SurfaceView(context).apply { setZOrderMediaOverlay(true) }
        mRemote3?.apply {
            remote3Frame.videoFrame.addView(this, matchParentParams())
            visibility = View.INVISIBLE
        }
    }

    override fun showLocal(){
        try{
            mLocal?.apply {
                rtc?.enableVideo()
                rtc?.startPreview()
                // Uid 0 in the canvas refers to the local user, and RENDER_MODE_HIDDEN fills the
                // view while cropping any overflow.
                rtc?.setupLocalVideo(VideoCanvas(this, VideoCanvas.RENDER_MODE_HIDDEN, 0))
            }
        }catch (e:Exception){
            Logger.e(e.toString())
        }
    }

    override fun stopLocal() {
        // This stops publishing local video without stopping the preview, and startLocal reverses
        // it.
        val result = rtc?.muteLocalVideoStream(true)
        Log.i("devuser", "stopLocal --result - " + result)
    }

    override fun startLocal() {
        rtc?.muteLocalVideoStream(false)
    }

    override fun getLocalRender(): SurfaceView? {
        return mLocal
    }

    override fun getRemoteRender():SurfaceView?{
        return mRemote
    }

    override fun getRemoteRender2():SurfaceView?{
        return mRemote2
    }

    override fun getRemoteRender3():SurfaceView?{
        return mRemote3
    }

    override fun startRemoteRender(userId: String, remote:View?) {
        try {
            // A view that is not a SurfaceView is ignored without logging.
            if(remote is SurfaceView){
                // userId must be numeric: "1024" becomes 1024, while "abc" throws
                // NumberFormatException, which the catch below logs.
                val uid = userId.toInt()
                // Any earlier binding for this uid is cleared before the new canvas is set.
                stopRemoteRender(userId)
                val canvas = VideoCanvas(remote, VideoCanvas.RENDER_MODE_HIDDEN, uid)
                rtc?.setupRemoteVideo(canvas)
                rtc?.muteRemoteVideoStream(uid, false)
            }
        }catch (e:Exception){
            Logger.e("startRemoteRender error:${e.localizedMessage}")
        }
    }

    override fun stopRemoteRender(userId: String?) {
        try {
            // A null userId does nothing.
            userId?.also {
                val uid = userId.toInt()
                // A canvas with a null view detaches rendering for this uid.
                val canvas = VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid)
                rtc?.setupRemoteVideo(canvas)
                rtc?.muteRemoteVideoStream(uid, true)
            }
        }catch (e:Exception){
            Logger.e("startRemoteRender error:${e.localizedMessage}")
        }
    }

    companion object{
        /**
         * Each call builds new options, so a caller can change its copy without affecting others.
         */
        fun defaultOptions(): ChannelMediaOptions {
            val options = ChannelMediaOptions()
            options.autoSubscribeVideo = true
            options.autoSubscribeAudio = true
            return options
        }
    }
}
