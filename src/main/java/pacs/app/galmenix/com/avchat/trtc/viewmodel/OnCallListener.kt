/*
 * Call-event callbacks for the view layer. Implementers must supply onError, onFinishVideo,
 * onUserAccept and onCallSuccess, while the other callbacks default to no-ops.
 */
package pacs.app.galmenix.com.avchat.trtc.viewmodel

import pacs.app.galmenix.com.avchat.trtc.HangupType

interface OnCallListener {
    fun onError(tips: String)

    fun toast(tips: String) {}

    fun onFinishVideo( hangupType: HangupType? , userId : String)

    fun onFail(code: Long) {}

    fun onUserAccept(userId: String?)

    fun onCallSuccess()

    fun memberToAudio(index: Int, all : Boolean) {}

    fun memberToVideo(index: Int){}

    fun onCmd(cmd: String, userId: String) {}
}
