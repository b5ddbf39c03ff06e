/*
 * Requests /api/message/unreadFlag with no parameters and reads the answer as an HHModel wrapping
 * a Boolean. The class is package-private, so it is built within this package, as HHMainHelp does.
 */
package pacs.app.galmenix.com.main;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Whether the signed-in doctor has messages not read yet.
 */
class HHUnReadConfig extends HHRequestConfig {
    HHUnReadConfig() {
        super(null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<Boolean>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/message/unreadFlag";
    }
}
