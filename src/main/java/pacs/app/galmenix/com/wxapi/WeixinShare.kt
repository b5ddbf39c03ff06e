/*
 * Builds a WeChat web-page share request from a ShareModel and sends it through the WeChat open
 * SDK, to a chat for ShareType.MESSAGE and to the timeline otherwise. A null model makes share
 * return false without creating an SDK client.
 */
package pacs.app.galmenix.com.wxapi

import android.content.Context
import android.graphics.BitmapFactory
import app.galmenix.com.hhsdk.utils.HHImageUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.uikit.widget.ShareType

object WeixinShare {
    private val KEY = "WECHAT_APP_ID_PLACEHOLDER"

    fun share(context: Context, shareModel: ShareModel?, type: ShareType): Boolean {
        val req = createShare(context, shareModel, if (type == ShareType.MESSAGE) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline)
        if (req != null) {
            return api(context).sendReq(req)
        }
        return false
    }

    /**
     * Each call creates a new client and registers the app id on it before returning it.
     */
    fun api(context: Context): IWXAPI {
        val api = WXAPIFactory.createWXAPI(context, KEY, false)
        api.registerApp(KEY)
        return api
    }

    private fun createShare(ctx: Context, shareModel: ShareModel?, scene: Int): SendMessageToWX.Req? {
        if (shareModel == null) return null
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareModel.url
        val media = WXMediaMessage(webPage)
        media.title = shareModel.tips
        media.description = shareModel.des
        var bitmap = shareModel.icon
        // It stays true only when the model supplied its own icon, so the second argument to
        // bitmap2byte is true only for the launcher-icon fallback.
        var callerIcon = true
        if (bitmap == null) {
            callerIcon = false
            bitmap = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)
        }
        media.thumbData = HHImageUtils.bitmap2byte(bitmap, !callerIcon)
        val req = SendMessageToWX.Req()
        req.message = media
        // The current time in milliseconds becomes the transaction tag for this request.
        req.transaction = System.currentTimeMillis().toString()
        req.scene = scene
        return req
    }
}
