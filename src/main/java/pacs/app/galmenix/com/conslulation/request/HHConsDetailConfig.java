/*
 * Request config for one consultation's detail. The caller's params go to the detail path, and the
 * answer parses as an HHModel wrapping HHConsulationDetailModel.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;

/**
 * The detail of a consultation; reading it marks its messages read.
 */
public class HHConsDetailConfig extends HHRequestConfig {
    public HHConsDetailConfig(Map<String, String> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose to erasure.
        return new TypeToken<HHModel<HHConsulationDetailModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/detail";
    }
}
