/*
 * Lists the operations a call backend provides, from room entry and exit to camera, sound and
 * audio or video switching.
 */
package pacs.app.galmenix.com.avchat.trtc.base

import android.text.TextUtils
import app.galmenix.com.hhsdk.account.HHAccountCache

interface Rtc {
    fun startCall()
    fun exitRoom()
    fun bindRoomId(roomId:String?)
    fun accept()
    fun refuse()
    fun switchCamera()
    fun switch2Audio(sendCmd:Boolean)
    fun switch2Video(sendCmd:Boolean)
    fun getRender(): Render
    fun playCallingSound()
    fun stopCallingSound()
    fun release()
    fun startMix()
    /**
     * Compares as text with the cached account UUID, so a null id never matches.
     */
    fun isSelf(userId:String?):Boolean {
        return TextUtils.equals(userId, HHAccountCache.getCacheUUID().toString())
    }
}
