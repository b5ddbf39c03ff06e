/*
 * Describes the channel token request: it sends the order id as its only parameter, targets a
 * fixed server path, and gives HHModel<STokenModel> as the type for parsing the reply.
 */
package pacs.app.galmenix.com.avchat.trtc.agora

import app.galmenix.com.hhsdk.model.HHModel
import app.galmenix.com.hhsdk.net.HHRequestConfig

import com.google.common.collect.ImmutableMap
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class GetSTokenConfig(orderId:String) : HHRequestConfig(ImmutableMap.of("orderId", orderId)) {
    override fun parserJsonType(): Type {
        return object : TypeToken<HHModel<STokenModel>>() {}.type
    }

    override fun serverApiPath(): String {
        return "/api/im/getAgoraToken"
    }
}
