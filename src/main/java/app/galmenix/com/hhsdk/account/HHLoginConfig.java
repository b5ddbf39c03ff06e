/*
 * Config for both login requests: the path given at construction picks the endpoint, and either
 * answer parses as HHModel wrapping HHLoginModel.
 */
package app.galmenix.com.hhsdk.account;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A login: with phone and password (LOGIN), or with the token the request carries (AUTO_LOGIN).
 */
class HHLoginConfig extends HHRequestConfig {
    static final String LOGIN = "/api/doctor/login";
    static final String AUTO_LOGIN = "/api/doctor/autoLogin";
    private final String mPath;

    HHLoginConfig(String path, Map<String, String> body) {
        // With no query parameters, the URL carries only the common signed ones. The phone and
        // password map, or null for auto-login, goes as the body.
        super(null, body);
        mPath = path;
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose at runtime.
        return new TypeToken<HHModel<HHLoginModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return mPath;
    }
}
