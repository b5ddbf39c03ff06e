/*
 * Request config for the expert's accept call. The caller's params go to the accept path, and the
 * answer parses as an HHModel of an empty model, so only success or failure comes back.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The expert accepts the consultation.
 */
public class HHAcceptConfig extends HHRequestConfig {
    public HHAcceptConfig(Map<String, String> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/accept";
    }
}
