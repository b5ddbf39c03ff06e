/*
 * Asks /api/order/projectInfo for an order's project; the answer is read as an HHModel wrapping
 * ProjectInfoResult.
 */
package pacs.app.galmenix.com.item.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The project of a WLD consultation.
 */
public class GetProjectInfo extends HHRequestConfig {
    public GetProjectInfo(String orderid) {
        // Guava's ImmutableMap rejects null values, so orderid must not be null.
        super(ImmutableMap.of("orderid", orderid));
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic type available to Gson at runtime.
        return new TypeToken<HHModel<ProjectInfoResult>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/projectInfo";
    }
}
