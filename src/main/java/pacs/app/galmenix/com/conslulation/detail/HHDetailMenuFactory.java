/*
 * Chooses the menu control for the consultation detail page from the order model. The invite check
 * comes first, so an invite order gets an invite control whatever its provide type. Next,
 * requesters and orders with an empty or "normal" provide type get the normal control. Other
 * orders are matched on their provide type, and any unmatched type also falls back to the normal
 * control.
 */
package pacs.app.galmenix.com.conslulation.detail;

import android.content.Context;
import android.text.TextUtils;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.utils.HHConsulationUtils;

public class HHDetailMenuFactory {
    /**
     * Picks the menu control for the detail page from the order's provide type.
     */
    public static HHConsDetailMenuControl createControl(Context context, HHConsulationModel model) {
        // Computed before the invite check but only used afterwards, to pick and configure the
        // normal control.
        final boolean isRequester = HHConsulationUtils.isRequest(context, model.doctorid);
        if (model.orderService != null && model.orderService.isInvite()) {
            return new HHInviteMenuControl(model.state);
        }
        // Because the requester test comes before the switch, a requester gets the normal control
        // even for a video, shuzhong_bingli or feidao order.
        if (isRequester ||
                TextUtils.isEmpty(model.provideType) ||
                TextUtils.equals(model.provideType, "normal")) {
            return createNormalControl(model, isRequester);
        }
        switch (model.provideType) {
            case "video":
                return createVideoControl(model);
            case "shuzhong_bingli":
                return createShuzhong(model);
            case "feidao":
                return createVisitControl(model);
        }
        return createNormalControl(model, isRequester);
    }

    private static HHConsDetailMenuControl createShuzhong(HHConsulationModel model) {
        return new HHShuzhongMC(model.state);
    }

    private static HHConsDetailMenuControl createNormalControl(HHConsulationModel model, boolean isRequester) {
        HHConsDetailMenuControl control = new HHConsDetailMenuControl(model.state, isRequester);
        // Asking is allowed only when isask is exactly 1; any other value disables it.
        control.isCanAsk = model.isask == 1;
        control.isMdt = model.isMdt();
        control.haveInvite = model.haveInvite();
        control.isPaySuccess = model.isPaySuccess();
        control.hidePrice = model.hidePrice;
        control.canFeedback = model.orderMessage.needDoctorFeedback;
        return control;
    }

    private static HHConsDetailMenuControl createVideoControl(HHConsulationModel model) {
        // isMessage is true only when provideTime is above 10000, so exactly 10000 gives false and
        // 10001 gives true.
        boolean isMessage = model.provideTime > 10 * 1000;
        return new HHVideoMenuControl(model.state, isMessage);
    }

    private static HHConsDetailMenuControl createVisitControl(HHConsulationModel model) {
        boolean haveConsult = false;
        // A null or empty ask list leaves haveConsult false; otherwise the first entry with role 2
        // sets it and stops the scan.
        if (model.orderaskList != null && !model.orderaskList.isEmpty()) {
            for (HHOrderAskModel info : model.orderaskList) {
                if (info.role == 2) {
                    haveConsult = true;
                    break;
                }
            }
        }
        return new HHVisitMenuControl(model.state, haveConsult);
    }
}
