/*
 * Sends a description of who uploads a patient's DICOM images as a message on one order. The order
 * and doctor ids are fixed when the object is built, and the caller sets the public mReplyType and
 * mDicomjson fields before calling send.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;

/**
 * Adds the patient's DICOM series to a consultation: who uploads it (mDicomjson, a
 * HHDicomInfoModel) is sent as a message of mReplyType.
 */
public class HHAddDicom extends HHDataController<HHEmptyModel> {
    private final String mOrderId;
    private final String mDoctorId;
    public HHReplyType mReplyType;
    public String mDicomjson;

    public HHAddDicom(Context context, String orderId, String doctorId) {
        super(context);
        mOrderId = orderId;
        mDoctorId = doctorId;
    }

    public void send(HHDataControllerListener listener) {
        // Both public fields must be set first. name() on a null mReplyType throws, and Guava's
        // ImmutableMap.of rejects null values, so a null id or null JSON throws before anything is
        // sent. The reply parses as an empty model, so the listener only learns whether the call
        // succeeded.
        emptyModelRequest(new HHRequestConfig(ImmutableMap.of("orderId", mOrderId, "doctorId", mDoctorId,
                "replyType", mReplyType.name()), ImmutableMap.of("dicomjson", mDicomjson)) {
            @Override
            public Type parserJsonType() {
                return new TypeToken<HHModel<HHEmptyModel>>() {
                }.getType();
            }

            @Override
            public String serverApiPath() {
                return "/api/order/addDicom";
            }
        }, listener);
    }
}
