/*
 * Request description for one expert: the caller's parameters, the path /api/expert/info, and the
 * reply parsed as an HHModel wrapping one HHDoctorInfo.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * One expert by "expert_id".
 */
public class HHExpertInfoConfig extends HHRequestConfig {
    public HHExpertInfoConfig(Map<String, ?> params) {
        // The map is passed on unchanged; HHExpertFragment puts the expert's doctorid under
        // "expert_id".
        super(params);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous subclass keeps the generic type for Gson, which a class literal would
        // erase.
        return new TypeToken<HHModel<HHDoctorInfo>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/expert/info";
    }
}
