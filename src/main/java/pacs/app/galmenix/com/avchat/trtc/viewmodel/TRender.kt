/*
 * Implements Render on top of TRTC. initRender creates one local and three remote TXCloudVideoView
 * instances and attaches each to its container. Later calls bind TRTCCloud's shared instance to
 * those views: the local preview through showLocal or startLocal, and remote users through
 * startRemoteRender with one of the views returned by the getRemoteRender getters. Every TRTC call
 * goes through TRTCCloud.sharedInstance, so all renders drive the same engine.
 */
package pacs.app.galmenix.com.avchat.trtc.viewmodel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import pacs.app.galmenix.com.avchat.trtc.base.Render
import pacs.app.galmenix.com.avchat.trtc.widget.FrameVideoContainer

internal class TRender(override var context: Context) : Render {

    private var mLocal: TXCloudVideoView? = null
    private var mRemote: TXCloudVideoView? = null
    private var mRemote2: TXCloudVideoView? = null
    private var mRemote3: TXCloudVideoView? = null

    /**
     * This must run before the other methods, because until then every view is null and showLocal
     * does nothing.
     */
    override fun initRender(localFrame: FrameVideoContainer,
                            remoteFrame: FrameLayout,
                            remote2Frame: FrameVideoContainer,
                            remote3Frame: FrameVideoContainer) {
        // The local and the second and third remote views go into each FrameVideoContainer's inner
        // video frame. The primary remote view is added directly to the plain FrameLayout.
        mLocal = TXCloudVideoView(context)
        mLocal?.apply {
            localFrame.getVideoFrame().addView(this, matchParentParams())
        }

        mRemote = TXCloudVideoView(context)
        mRemote?.apply {
            remoteFrame.addView(this, matchParentParams())
        }
        mRemote2 = TXCloudVideoView(context)
        mRemote2?.apply {
            remote2Frame.getVideoFrame().addView(this, matchParentParams())
        }
        mRemote3 = TXCloudVideoView(context)
        mRemote3?.apply {
            remote3Frame.getVideoFrame().addView(this, matchParentParams())
        }
    }

    /**
     * The FILL mode is set before startLocalPreview so the first frames already use it. The true
     * argument selects the front camera. Exceptions from the SDK are only printed.
     */
    override fun showLocal() {
        try {
            mLocal?.let {
                var localParams = TRTCCloudDef.TRTCRenderParams()
                localParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
                TRTCCloud.sharedInstance(it.context).setLocalRenderParams(localParams)
                TRTCCloud.sharedInstance(it.context).startLocalPreview(true, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This stops only the camera preview. The view stays attached and can be restarted with
     * startLocal.
     */
    override fun stopLocal() {
        TRTCCloud.sharedInstance(context).stopLocalPreview()
    }

    override fun startLocal() {
        showLocal()
    }

    override fun getLocalRender(): View? = mLocal

    override fun getRemoteRender(): TXCloudVideoView? = mRemote

    override fun getRemoteRender2(): TXCloudVideoView? = mRemote2

    override fun getRemoteRender3(): TXCloudVideoView? = mRemote3

    /**
     * A null view or one that is not a TXCloudVideoView is ignored without error. Otherwise the
     * view is made visible, given FILL render params for the user's big stream, and then bound to
     * that stream.
     */
    override fun startRemoteRender(userId: String, renderView: View?) {
        (renderView as? TXCloudVideoView)?.apply {
            var param = TRTCCloudDef.TRTCRenderParams()
            param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
            visibility = View.VISIBLE
            TRTCCloud.sharedInstance(context).setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, param)
            TRTCCloud.sharedInstance(context).startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, this)
        }
    }

    /**
     * Only the big stream is stopped, matching what startRemoteRender started. The view's
     * visibility is left unchanged.
     */
    override fun stopRemoteRender(userId: String?) {
        TRTCCloud.sharedInstance(context).stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
    }
}
