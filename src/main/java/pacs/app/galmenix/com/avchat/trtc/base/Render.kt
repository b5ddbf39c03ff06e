/*
 * Describes the video view side of a call: initRender hands over one local and three remote
 * containers, and the start, stop and getter methods manage views in them by user id.
 * matchParentParams is the only default method, giving full-size RelativeLayout params.
 */
package pacs.app.galmenix.com.avchat.trtc.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import pacs.app.galmenix.com.avchat.trtc.widget.FrameVideoContainer

interface Render {
    fun initRender(
            localFrame: FrameVideoContainer,
            remoteFrame: FrameLayout,
            remote2Frame: FrameVideoContainer,
            remote3Frame: FrameVideoContainer
    )

    fun startRemoteRender(userId: String, remote: View?)

    fun stopRemoteRender(userId: String?)

    fun startLocal()

    fun stopLocal()

    var context: Context

    fun getLocalRender(): View?

    fun getRemoteRender(): View?

    fun getRemoteRender2(): View?

    fun getRemoteRender3(): View?

    fun showLocal()

    fun matchParentParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }
}
