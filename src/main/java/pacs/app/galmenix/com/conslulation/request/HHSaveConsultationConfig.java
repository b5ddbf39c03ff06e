package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * Saves the edited form of a consultation (the body: the order); with a provideType it is submitted
 * again as a new consultation of that kind. Answers with the saved order.
 */
public class HHSaveConsultationConfig extends HHRequestConfig {
    public HHSaveConsultationConfig(Map<String, String> params, Object order) {
        super(params, order);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHConsulationModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/save";
    }
}
