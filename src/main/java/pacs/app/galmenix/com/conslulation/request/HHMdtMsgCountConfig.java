/*
 * Request config for the unread MDT message count. The caller's params go to the count path, and
 * the answer parses into HHMdtMsgCountModel, whose haveNewMsg is true for any count above zero.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import pacs.app.galmenix.com.conslulation.model.HHMdtMsgCountModel;

/**
 * How many MDT discussion messages the doctor has not read.
 */
public class HHMdtMsgCountConfig extends HHRequestConfig {
    public HHMdtMsgCountConfig(Map<String, String> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHMdtMsgCountModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/mdtMsgCount";
    }
}
