/*
 * Callback interface for call events: remote video ready, hangup with a HangupType, user exit,
 * failure, room exit, acceptance, call success and command messages.
 */
package pacs.app.galmenix.com.avchat.trtc

interface OnRTCListener {
    fun onLoadRemoteRender(userId: String?)
    fun onHangup(type: HangupType?)
    fun onUserExit(userId: String?, reason: Int)
    fun onFail(code: Long)
    fun onExitRoom()
    fun onAccept(userId: String?)
    fun onCallSuccess(time: Long)
    fun onCmdMessage(cmd: String, userId: String)
}
