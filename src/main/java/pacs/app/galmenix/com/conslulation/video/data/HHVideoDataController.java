/*
 * Fetches the video room id of one order. The order id is fixed when the object is built, and
 * getRoomId sends it to the room-id path. The parsed GetRoomIdModel goes to the success listener,
 * and any failure goes to the error listener.
 */
package pacs.app.galmenix.com.conslulation.video.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.android.volley.Response;
import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.video.data.model.GetRoomIdModel;

/**
 * The video call of one order.
 */
public class HHVideoDataController extends HHDataController<GetRoomIdModel> {
    private final String mOrderId;

    public HHVideoDataController(Context context, String orderId) {
        super(context);
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void getRoomId(Response.Listener<GetRoomIdModel> listener, Response.ErrorListener errorListener) {
        // Unlike HHAddDicom.send, this calls HHNetFetch.request directly with separate Volley
        // success and error listeners. Guava's ImmutableMap.of throws on a null order id before
        // any request is made.
        HHNetFetch.request(mContext, new HHRequestConfig(ImmutableMap.of("orderId", mOrderId)) {
            @Override
            public Type parserJsonType() {
                return new TypeToken<HHModel<GetRoomIdModel>>() {
                }.getType();
            }

            @Override
            public String serverApiPath() {
                return "/api/video/roomId";
            }
        }, listener, errorListener);
    }
}
