/*
 * Builds the request that sends a doctor's message on an order. The first map holds the order id
 * and the name of the reply type, and the body map holds the text, the voice URL and the image
 * list. The reply is parsed as an HHModel around an HHEmptyModel, from the path
 * "/api/message/send".
 */
package pacs.app.galmenix.com.message;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Sends a message of the doctor's to the order: its text, voice and files in the body.
 */
class HHSendMessageConfig extends HHRequestConfig {
    HHSendMessageConfig(HHMessageViewModel model) {
        // Guava's ImmutableMap.of throws NullPointerException on a null value, so mOrderId must be
        // set, and mReplyType must be non-null for name().
        super(ImmutableMap.of("orderId", model.mOrderId, "replyType", model.mReplyType.name()), body(model));
    }

    private static HashMap<String, Object> body(HHMessageViewModel model) {
        // A HashMap takes null values, so a text-only message keeps the contentSound key with
        // null.
        HashMap<String, Object> body = new HashMap<>();
        body.put("comments", model.mContent);
        body.put("contentSound", model.mVoiceUrl);
        body.put("caseImageList", model.mImages);
        return body;
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop from
        // HHModel<HHEmptyModel>.
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/message/send";
    }
}
