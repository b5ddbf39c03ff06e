/*
 * Requests recent image file records for one order and patient: getNearlyImg builds the parameter
 * map and passes it, with HHChatNearlyImgConfig, to the inherited request call, which reports to
 * the listener.
 */
package pacs.app.galmenix.com.avchat.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import pacs.app.galmenix.com.avchat.data.model.HHChatNearlyImgModel;

public class HHAvChatNearlyImgApi extends HHDataController<ArrayList<HHChatNearlyImgModel>> {
    public HHAvChatNearlyImgApi(Context context) {
        super(context);
    }

    public void getNearlyImg(String orderId, String patientId, HHDataControllerListener listener) {
        // Guava's ImmutableMap.of throws NullPointerException when orderId or patientId is null.
        ImmutableMap<String, Object> params = ImmutableMap.of("orderId", orderId, "patientId", patientId);
        request(new HHChatNearlyImgConfig(params), listener);
    }
}
