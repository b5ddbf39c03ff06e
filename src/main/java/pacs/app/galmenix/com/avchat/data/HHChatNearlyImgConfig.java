/*
 * Describes the request behind HHAvChatNearlyImgApi: a GET to /patient/fileData with the given
 * parameters, whose JSON reply is parsed as an HHModel wrapping an ArrayList of
 * HHChatNearlyImgModel.
 */
package pacs.app.galmenix.com.avchat.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.android.volley.Request;
import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.avchat.data.model.HHChatNearlyImgModel;

public class HHChatNearlyImgConfig extends HHRequestConfig {
    public HHChatNearlyImgConfig(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public String serverApiPath() {
        return "/patient/fileData";
    }

    @Override
    public int requestMethod() {
        return Request.Method.GET;
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<HHModel<ArrayList<HHChatNearlyImgModel>>>() {}.getType();
    }
}
