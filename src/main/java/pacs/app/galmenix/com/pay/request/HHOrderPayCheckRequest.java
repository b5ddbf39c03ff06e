package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Before an order is paid: saves the insurance it is paid with (the patient's phone as parameter,
 * the order, surgery, its date and the card id in the body).
 */
public class HHOrderPayCheckRequest extends HHRequestConfig {
    public HHOrderPayCheckRequest(ImmutableMap<String, Object> params, ImmutableMap<String, Object> body) {
        super(params, body);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/order/payCheck";
    }
}
