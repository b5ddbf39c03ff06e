package pacs.app.galmenix.com.avchat.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.avchat.trtc.tim.Body;

/**
 * A signalling message from fromUuid to toUuid: the server hands the body to the receiver as an IM
 * custom message.
 */
public class HttpImMessageConfig extends HHRequestConfig {
    public HttpImMessageConfig(ImmutableMap<String, Object> params, Body body) {
        super(params, body);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/im/sendMessage";
    }
}
