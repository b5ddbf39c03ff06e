/*
 * Sends call-control signals to a peer over HTTP rather than through the IM channel. The caller
 * first chains setOrderId, setReceiverId and optionally setExpertId on one instance. The caller
 * then calls a send method. Each send method builds a Body carrying a TCommand string and the
 * cached account uuid. It wraps that Body with a fromUuid/toUuid map in an HttpImMessageConfig and
 * hands it to HHNetFetch, whose listeners report the outcome later.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context
import app.galmenix.com.hhsdk.account.HHAccountCache
import app.galmenix.com.hhsdk.model.HHEmptyModel
import app.galmenix.com.hhsdk.net.HHNetErrorHelper
import app.galmenix.com.hhsdk.net.HHNetFetch
import com.android.volley.Response
import com.google.common.collect.ImmutableMap
import com.orhanobut.logger.Logger
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController
import pacs.app.galmenix.com.avchat.data.HttpImMessageConfig

internal class Signalling(val context: Context) {

    /**
     * The order id is read at send time, so a null value is sent as an empty string.
     */
    private var mOrderId: String? = null
    /**
     * This is the default toUuid. It stays 0 if setReceiverId is never called.
     */
    private var mReceiverId: Long = 0
    /**
     * The expert id is only used by sendCall, where it becomes Body.doctorId.
     */
    private var mExpertId: String? = null

    fun setOrderId(orderId: String): Signalling {
        this.mOrderId = orderId
        return this
    }

    fun setReceiverId(userId: Long): Signalling {
        this.mReceiverId = userId
        return this
    }

    fun setExpertId(expertId: String?) : Signalling {
        this.mExpertId = expertId
        return this
    }

    /**
     * This is the only send method that reports back. On success or failure it updates
     * HHAvChatDataController for the current order and then invokes result with true or false. If
     * building the request throws, the exception is printed and result is not invoked.
     */
    fun sendCall(result: ((sendStatus: Boolean) -> Unit)?) {
        try {
            // The try/catch only covers building and enqueuing the request. The listener lambdas
            // run later, outside it.
            val body = createBody(TCommand.CALL.getCommand(), mOrderId ?: "")
            body.doctorId = mExpertId
            HHNetFetch.request(context,
                    HttpImMessageConfig(httpParams(),
                            body), Response.Listener<HHEmptyModel> {
                Logger.e("HH Send Call message Success")
                HHAvChatDataController.getInstance(context).sendCallSuccess(mOrderId, 0)
                result?.invoke(true)
            },
                    Response.ErrorListener {
                        Logger.e("HH Send Call message Fail " + "msg= ${HHNetErrorHelper.getMessage(it)}")
                        HHAvChatDataController.getInstance(context).sendCallFailed(mOrderId, 0)
                        result?.invoke(false)
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is a fire-and-forget cancel to mReceiverId, and its outcome is only logged.
     */
    fun sendCancel() {
        try {
            val body = createBody(TCommand.CANCEL.getCommand(), mOrderId ?: "")
            HHNetFetch.request(context, HttpImMessageConfig(httpParams(), body),
                    Response.Listener<HHEmptyModel> {
                        Logger.e("HH Send Cancel message Success")
                    },
                    Response.ErrorListener {
                        Logger.e("HH Send Cancel message Fail " +
                                "msg= ${HHNetErrorHelper.getMessage(it)}")
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the REJECT_wmp string rather than plain REJECT.
     */
    fun sendRefuse() {
        try {
            val body = createBody(TCommand.REJECT_wmp.getCommand(), mOrderId ?: "")
            HHNetFetch.request(context, HttpImMessageConfig(httpParams(), body),
                    Response.Listener<HHEmptyModel> {
                        Logger.e("HH Send Refuse message Success")
                    },
                    Response.ErrorListener {
                        Logger.e("HH Send Refuse message Fail " +
                                "msg= ${HHNetErrorHelper.getMessage(it)}")
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the INTERRUPT command to end an ongoing call.
     */
    fun sendHangup() {
        try {
            val body = createBody(TCommand.INTERRUPT.getCommand(), mOrderId ?: "")
            HHNetFetch.request(context, HttpImMessageConfig(httpParams(), body),
                    Response.Listener<HHEmptyModel> {
                        Logger.e("HH Send Hangup message Success")
                    },
                    Response.ErrorListener {
                        Logger.e("HH Send Hangup message Fail " +
                                "msg= ${HHNetErrorHelper.getMessage(it)}")
                    })
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    /**
     * Unlike the other senders, the command string is used as given and the target is userId
     * instead of mReceiverId. The order id still comes from mOrderId.
     */
    fun sendCommand(userId: String, command: String) {
        try {
            val body = createBody(command, mOrderId ?: "")
            // A non-numeric userId throws here, is logged, and nothing is sent.
            HHNetFetch.request(context, HttpImMessageConfig(httpParams(userId.toLong()), body),
                    Response.Listener<HHEmptyModel> {
                        Logger.e("HH Send Cancel message Success")
                    },
                    Response.ErrorListener {
                        Logger.e("HH Send Cancel message Fail " +
                                "msg= ${HHNetErrorHelper.getMessage(it)}")
                    })
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    /**
     * Every body carries the sender's cached account uuid, read fresh on each call.
     */
    private fun createBody(command: String, orderId: String): Body {
        var body = Body(command, orderId)
        body.uuid = HHAccountCache.getCacheUUID()
        return body
    }

    /**
     * The default argument lets the fixed-command senders target mReceiverId while sendCommand
     * passes its own parsed id.
     */
    private fun httpParams(receiverId: Long = mReceiverId): ImmutableMap<String, Any> {
        return ImmutableMap.of(
                "fromUuid", HHAccountCache.getCacheUUID(),
                "toUuid", receiverId
        )
    }
}
