/*
 * Request description for the expert list: the filter map, the path /api/expert/list, and the
 * reply parsed as an HHModel wrapping a list of HHDoctorInfo.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * The experts matching the filters (HHExpertParam.toParams).
 */
public class HHExpertListConfig extends HHRequestConfig {
    public HHExpertListConfig(Map<String, ?> params) {
        // Only the filters that are set appear in the map, because toParams skips empty values and
        // zero ids.
        super(params);
    }

    @Override
    public Type parserJsonType() {
        // ArrayList here matches the list type that HHExpertAdapter.load expects in its success
        // callback.
        return new TypeToken<HHModel<ArrayList<HHDoctorInfo>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/expert/list";
    }
}
