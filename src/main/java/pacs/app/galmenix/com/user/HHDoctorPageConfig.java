package pacs.app.galmenix.com.user;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The URL of the signed-in doctor's page, the one the header shares.
 */
class HHDoctorPageConfig extends HHRequestConfig {
    HHDoctorPageConfig() {
        super(null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<String>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/doctor/shareUrl";
    }
}
