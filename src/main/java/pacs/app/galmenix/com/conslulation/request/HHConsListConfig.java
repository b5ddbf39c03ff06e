/*
 * Request config for the doctor's consultation list. The caller's params go to the list path, and
 * the answer parses as an HHModel wrapping a list of sections.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;

/**
 * The signed-in doctor's consultations in sections; history "1" gives every finished one.
 */
public class HHConsListConfig extends HHRequestConfig {
    public HHConsListConfig(Map<String, String> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        // The payload is a list of sections, so the whole nested generic type is captured for
        // Gson.
        return new TypeToken<HHModel<ArrayList<HHConsListSectionModel>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/list";
    }
}
