/*
 * Keeps the current order id and turns each consultation action into a request through the base
 * controller: it builds a parameter map, wraps it in the matching config, and passes it to
 * request, emptyModelRequest or addRequest. The id is set by the constructor and replaced by
 * requestDetailWithId, and every later action uses whichever id is current. isDraftDetail only
 * reads the inherited mData and does not start a request itself. Most actions report an empty id
 * to their listener through canRequest. The detail requests and the unread-count request return
 * without any callback.
 */
package pacs.app.galmenix.com.conslulation.dataController;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.net.HHGsonRequest;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.model.HHMdtMsgCountModel;
import pacs.app.galmenix.com.conslulation.request.HHAcceptConfig;
import pacs.app.galmenix.com.conslulation.request.HHAlertNurseConfig;
import pacs.app.galmenix.com.conslulation.request.HHCancelConfig;
import pacs.app.galmenix.com.conslulation.request.HHConsDetailConfig;
import pacs.app.galmenix.com.conslulation.request.HHMdtMsgCountConfig;
import pacs.app.galmenix.com.conslulation.request.HHUpdateStatusConfig;
import pacs.app.galmenix.com.conslulation.utils.HHConsulationUtils;

public class HHConsulationDetailController extends HHDataController<HHConsulationDetailModel> {

    private static final String EMPTY_ORDERID = "orderid null";
    private static final String ORDERID = "orderId";
    private String mOrderId;

    public HHConsulationDetailController(String orderid, Context ctx) {
        super(ctx);
        mOrderId = orderid;
    }

    public void requestDetail(HHDataControllerListener listener) {
        // Both checks end the call before any request is made, and the listener is not called. The
        // second check also guards the doctorid read on the next line.
        if (TextUtils.isEmpty(mOrderId) || HHAccount.getInstance(mContext).getmDoctorInfo() == null) {
            return;
        }
        String docId = HHAccount.getInstance(mContext).getmDoctorInfo().doctorid;
        // The detail request always sends case_no as "0".
        String caseNo = "0";
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId, "doctor_id", docId, "case_no", caseNo);
        HHConsDetailConfig config = new HHConsDetailConfig(params);
        request(config, listener);
    }

    public void requestDetailWithId(String orderid, HHDataControllerListener listener) {
        // The id is stored before it is checked, so an empty id still replaces the old one. After
        // that, cancelOrder, accept and closeAsk report EMPTY_ORDERID.
        mOrderId = orderid;
        if (TextUtils.isEmpty(mOrderId) || HHAccount.getInstance(mContext).getmDoctorInfo() == null) {
            return;
        }
        String docId = HHAccount.getInstance(mContext).getmDoctorInfo().doctorid;
        String caseNo = "0";
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId, "doctor_id", docId, "case_no", caseNo);
        HHConsDetailConfig config = new HHConsDetailConfig(params);
        request(config, listener);
    }

    public void cancelOrder(HHDataControllerListener listener) {
        if (!canRequest(listener)) return;
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId);
        HHCancelConfig config = new HHCancelConfig(params);
        emptyModelRequest(config, listener);
    }

    public void alertDicom(HHDataControllerListener listener) {
        // This check is written out here rather than using canRequest, but the failure result it
        // reports is the same.
        if (TextUtils.isEmpty(mOrderId)) {
            listener.onResult(false, EMPTY_ORDERID);
            return;
        }
        String code = HHConsulationUtils.getYingxiangCode(mContext);
        // This request sends the id under the key "orderid" instead of ORDERID. It also sends the
        // code returned by HHConsulationUtils.getYingxiangCode.
        Map<String, String> params = ImmutableMap.of("orderid", mOrderId, "yingxiangCode", code);
        HHAlertNurseConfig config = new HHAlertNurseConfig(params);
        emptyModelRequest(config, listener);
    }

    public void accept(HHDataControllerListener listener) {
        if (!canRequest(listener)) return;
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId);
        HHAcceptConfig config = new HHAcceptConfig(params);
        emptyModelRequest(config, listener);
    }

    public void closeAsk(HHDataControllerListener listener) {
        if (!canRequest(listener)) return;
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId);
        HHUpdateStatusConfig config = new HHUpdateStatusConfig(params);
        emptyModelRequest(config, listener);
    }

    /**
     * When it returns false, it has already sent onResult(false, EMPTY_ORDERID). The callers just
     * return and do not notify the listener again.
     */
    private boolean canRequest(HHDataControllerListener listener) {
        boolean ret = true;
        if (TextUtils.isEmpty(mOrderId)) {
            listener.onResult(false, EMPTY_ORDERID);
            ret = false;
        }
        return ret;
    }

    public boolean isDraftDetail() {
        // The result is false until mData and its order are both present. It is true only when the
        // order state equals the DRAFT code.
        if (mData == null) {
            return false;
        }
        if (mData.order == null) {
            return false;
        }
        return mData.order.state == HHConsulationState.DRAFT.getCode();
    }

    public String getOrderid() {
        return mOrderId;
    }

    public interface HHMsgUnReadListener{
        void onMdtMsgCallback(boolean haveNewMsg);
    }
    private HHMsgUnReadListener mUnReadListener;

    public void getMdtUnReadMsg(HHMsgUnReadListener listener) {
        // The listener is stored before the id check, so it replaces any earlier one even when no
        // request is sent.
        mUnReadListener = listener;
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        Map<String, String> params = ImmutableMap.of(ORDERID, mOrderId);
        HHMdtMsgCountConfig config = new HHMdtMsgCountConfig(params);
        // The callback reads the field when the response arrives, not the listener that was passed
        // in. If there are overlapping calls, the most recently stored listener receives every
        // response.
        HHGsonRequest<HHMdtMsgCountModel> request = new HHGsonRequest<>(config, response -> {
            if (mUnReadListener != null) {
                mUnReadListener.onMdtMsgCallback(response.haveNewMsg());
            }
        }, null);
        addRequest(request);
    }
}
