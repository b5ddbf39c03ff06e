/*
 * Handles incoming IM messages. Each message is first checked against the server clock, and stale
 * messages are dropped. Custom-element payloads are then forwarded with the sender's id to the
 * NewMessage singleton, and the conversation is marked read.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context
import com.orhanobut.logger.Logger
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

internal class MessageListener(private val context: Context) : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        // Any exception is logged and swallowed here so that it never propagates back into the SDK
        // callback.
        try {
            val serverTime = V2TIMManager.getInstance().serverTime
            val messageTime = msg.timestamp
            Logger.e("serverTime ----->${serverTime}     messageTime ---->${msg.timestamp}  current --->${System.currentTimeMillis() / 1000}")
            // Both times come from the SDK and are compared directly: with serverTime 1000 and
            // timestamp 900 the difference is 100, which is over 80, so the message is dropped
            // before any dispatch or read marking.
            if (serverTime - messageTime > 80) {
                Logger.e("message time is long drop it")
                return
            }
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                NewMessage.getInstance(context).onNewMessage(msg.userID, msg.customElem.data)
            }
            // This step runs for every message that was not dropped, custom or not.
            if (!msg.isRead) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(msg.userID, null)
            }
        } catch (e: Exception) {
            Logger.e("onRecvNewMessage error:" + e.message)
        }
    }

}
