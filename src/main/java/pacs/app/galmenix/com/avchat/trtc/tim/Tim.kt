package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context

import app.galmenix.com.hhsdk.account.HHAccountCache

import com.orhanobut.logger.Logger
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The doctor's login on the IM service, which carries the call signalling.
 */
class Tim {
    companion object {
        private var sListener: MessageListener? = null

        /**
         * Signs the signed-in doctor into IM unless IM already has them (or is signing them in), and
         * listens to their messages (calls and call commands).
         */
        fun checkLoginState(context: Context) {
            val login = HHAccountCache.getLoginModel() ?: return
            listen(context)
            val userId = login.uuid.toString()
            val manager = V2TIMManager.getInstance()
            if (manager.loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT && manager.loginUser == userId) {
                return
            }
            manager.login(userId, HHAccountCache.getTrtcSign(context), object : V2TIMCallback {
                override fun onSuccess() {
                    Logger.e("tim login success $userId")
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.e("tim login failed $code $desc")
                }
            })
        }

        private fun listen(context: Context) {
            if (sListener == null) {
                sListener = MessageListener(context.applicationContext)
                V2TIMManager.getMessageManager().addAdvancedMsgListener(sListener)
            }
        }
    }
}
