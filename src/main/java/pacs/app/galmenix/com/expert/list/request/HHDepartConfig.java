/*
 * Request description for the departments: no parameters, the path /api/expert/departments, and
 * the Gson type the reply is parsed into.
 */
package pacs.app.galmenix.com.expert.list.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;

/**
 * The experts' departments with their directions.
 */
public class HHDepartConfig extends HHRequestConfig {
    public HHDepartConfig() {
        // Null parameters: the request carries none.
        super(null);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic argument HHModel<HHAllDepartModel>,
        // which a class literal would erase.
        return new TypeToken<HHModel<HHAllDepartModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/expert/departments";
    }
}
