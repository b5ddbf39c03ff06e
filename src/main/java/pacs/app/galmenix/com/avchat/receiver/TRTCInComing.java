/*
 * Handles an incoming video-call message. The static accept waits in 200 ms steps on a shared
 * handler until the main task is no longer launching, then hands the Body to the singleton. The
 * instance accept fetches the consultation detail for the order; on success, and only if
 * HHChatLock is not locked, it fetches a room id and opens TrtcChatAct's waiting screen with the
 * order and room id. isIncoming marks a detail request in flight, and both data controllers are
 * cached in fields between calls.
 */
package pacs.app.galmenix.com.avchat.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.avchat.HHChatLock;
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController;
import pacs.app.galmenix.com.avchat.trtc.TrtcChatAct;
import pacs.app.galmenix.com.avchat.trtc.tim.Body;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.video.data.HHVideoDataController;
import pacs.app.galmenix.com.conslulation.video.data.model.GetRoomIdModel;
import pacs.app.galmenix.com.utils.Handlers;

public class TRTCInComing {
    private final Context mContext;
    private Body mBody;

    private static TRTCInComing instance;
    private boolean isIncoming = false;
    private HHVideoDataController mVideoDataController;
    private HHConsulationDetailController mDetailController;

    /**
     * getInstance keeps the context of its first caller for the life of the singleton.
     */
    private TRTCInComing(Context context) {
        mContext = context;
    }

    public static TRTCInComing getInstance(Context context) {
        synchronized (TRTCInComing.class) {
            if (instance == null) {
                instance = new TRTCInComing(context);
            }
            return instance;
        }
    }

    public static void accept(Context context, Body body) {
        // retry until the main task has finished launching
        Runnable waitTask = ()->{
            if (!HHAppUtils.isMainTaskLaunching()) {
                getInstance(context).accept(body);
            } else {
                // Each retry posts a fresh delayed task, so checks repeat every 200 ms with no
                // limit while the main task is launching.
                accept(context, body);
            }
        };
        // Even when nothing is launching, the first check happens only after 200 ms.
        Handlers.sharedHandler(context).postDelayed(waitTask,200);
    }

    private void accept(final Body body) {
        Logger.e("enter callback --->");
        if (body == null)
            return;
        // A call arriving while a detail request is pending is logged and dropped, and clearing
        // the flag lets the call after it through even if the first request has not returned.
        if (isIncoming) {
            Logger.e("have new incoming ,but can not deal");
            sendLog("有其他视频正在处理");
            isIncoming = false;
            return;
        }
        // mBody is overwritten here, and the callbacks below read the field, not the parameter.
        mBody = body;
        isIncoming = true;
        String orderId = mBody.getOrderId();
        // createController returns the cached controller, so its constructor's orderId is only the
        // first call's; the current order goes in through requestDetailWithId.
        HHConsulationDetailController detailController = createController(mBody.getOrderId());
        detailController.requestDetailWithId(orderId, new HHDataControllerListener() {
            @Override
            public void onResult(boolean success, String errMsg) {
                // Cleared first so any outcome, including an exception below, frees the slot for
                // the next call.
                isIncoming = false;
                try {
                    if (success) {
                        if (HHChatLock.Companion.isLock()) {
                            if (mBody == null) {
                                return;
                            }
                            sendLog("有其他视频正在处理,放弃");
                            return;
                        }
                        // mDetailController is the same object as detailController, so its mData
                        // holds the detail just fetched.
                        if (mDetailController != null) {
                            if (mDetailController.mData != null) {
                                // A new video controller is built only when the order id differs
                                // from the cached one.
                                HHVideoDataController videoDataController = createVideoController(mBody.getOrderId());
                                videoDataController.getRoomId(new Response.Listener<GetRoomIdModel>() {
                                    @Override
                                    public void onResponse(GetRoomIdModel response) {
                                        String roomId = response.getRoomId();
                                        if (roomId != null && !TextUtils.isEmpty(roomId)) {
                                            // The waiting screen opens only for a non-empty room
                                            // id; an empty reply does nothing.
                                            TrtcChatAct.Companion.wait(mContext, mDetailController.mData.order, roomId);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(mContext, HHNetErrorHelper.getMessage(error), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    } else {
                        Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Logger.e("requestDetailWithId error:" + e.getMessage());
                }
            }
        });
    }

    private void sendLog(String content) {
        // With no body yet the log is sent with an empty order id.
        String orderId = mBody != null ? mBody.getOrderId() : "";
        HHAvChatDataController.getInstance(mContext).sendCommonLog(orderId, content);
    }

    private HHConsulationDetailController createController(String orderId) {
        if (mDetailController == null) {
            mDetailController = new HHConsulationDetailController(orderId, mContext);
        }
        return mDetailController;
    }

    private HHVideoDataController createVideoController(String orderId) {
        // TextUtils.equals treats two nulls as equal, so a null orderId reuses a controller
        // created with null.
        if (mVideoDataController == null || !TextUtils.equals(orderId, mVideoDataController.getOrderId())) {
            mVideoDataController = new HHVideoDataController(mContext, orderId);
        }
        return mVideoDataController;
    }
}
