package pacs.app.galmenix.com.conslulation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.net.HHRequestType;
import app.galmenix.com.hhsdk.net.HHUrl;

import com.google.gson.Gson;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.HHOrderActionAct.Kind;
import pacs.app.galmenix.com.conslulation.create.HHCreateConsulationAct;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.dicom.HHDicomAct;
import pacs.app.galmenix.com.insurance.HHInsuranceAct;
import pacs.app.galmenix.com.item.data.ProjectInfoResult;
import pacs.app.galmenix.com.media.image.HHImageBrowser;
import pacs.app.galmenix.com.media.image.ImageDataHolder;

/**
 * The ways into the consultation screens. The request codes are the ones the detail screen's
 * onActivityResult handles.
 */
public class HHConsultationRoute {

    /** The detail of a consultation. */
    public static void forward(Context context, String orderId) {
        context.startActivity(new Intent(context, HHConsulationDetailAct.class).putExtra("orderId", orderId));
    }

    /** A feidao order is insured before it is paid: its insurance form comes first and pays next. */
    public static void pay(Activity activity, HHConsulationModel order, int requestCode) {
        if ("feidao".equals(order.provideType)) {
            insurance(activity, order, requestCode);
            return;
        }
        HHOrderActionAct.start(activity, Kind.PAY, order.orderid, order.price > 0 ? String.valueOf(order.price) : null, requestCode);
    }

    /** The insurance form reads the order from "hh_order_model"; it answers RESULT_OK once paid. */
    public static void insurance(Activity activity, HHConsulationModel order, int requestCode) {
        HHSharedPreferences.putString("hh_order_model", new Gson().toJson(order));
        activity.startActivityForResult(new Intent(activity, HHInsuranceAct.class), requestCode);
    }

    public static void pay(Activity activity, String orderId, int requestCode) {
        HHOrderActionAct.start(activity, Kind.PAY, orderId, null, requestCode);
    }

    public static void forward2ImmundPay(Activity activity, String orderId) {
        pay(activity, orderId, 21);
    }

    /** The requester rates the reply (13, "star"); the expert is rated and does not rate. */
    public static void evaluation(Activity activity, String orderId, boolean isExpert) {
        if (!isExpert) HHOrderActionAct.start(activity, Kind.EVALUATION, orderId, null, 13);
    }

    public static void receipt(Activity activity, String orderId) {
        HHOrderActionAct.start(activity, Kind.RECEIPT, orderId, null, -1);
    }

    public static void feedback(Activity activity, String orderId) {
        HHOrderActionAct.start(activity, Kind.FEEDBACK, orderId, null, 16);
    }

    public static void invite(Activity activity, String orderId) {
        HHOrderActionAct.start(activity, Kind.INVITE, orderId, null, 20);
    }

    /** Another expert of the same kind of consultation; the detail reloads (12). */
    public static void changeExpert(Activity activity, String orderId, String provideType) {
        HHOrderActionAct.start(activity, Kind.CHANGE, orderId, provideType, 12);
    }

    /** The MDT team's discussion; coming back hides the unread badge (25). */
    public static void discuss(Activity activity, String orderId, String otherMemberNames) {
        HHOrderActionAct.start(activity, Kind.DISCUSS, orderId, otherMemberNames, 25);
    }

    public static void addDicom(Activity activity, String orderId) {
        HHOrderActionAct.start(activity, Kind.ADD_DICOM, orderId, null, 15);
    }

    /** The form of the consultation; the detail reloads (12) when it is saved. */
    public static void forwardEditConsultation(Activity activity, HHConsulationModel order) {
        activity.startActivityForResult(HHCreateConsulationAct.intent(activity, order.orderid, null, null, null), 12);
    }

    /** A WLD consultation's form, once its project allows an edit. */
    public static void editWldOrder(Activity activity, HHConsulationModel order, ProjectInfoResult projectInfo) {
        forwardEditConsultation(activity, order);
    }

    /** The form of the consultation, saved as a new consultation of the provide type. */
    public static void reSubmit(Activity activity, String orderId, String deptId, String subDeptId, String provideType) {
        activity.startActivity(HHCreateConsulationAct.intent(activity, orderId, provideType, deptId, subDeptId));
    }

    /** The viewer of the order's DICOM series. */
    public static void forward2Dicom(Context context, String orderId) {
        HHDicomAct.start(context, orderId);
    }

    /** The browser over the images, opened on the one at index. */
    public static void forwardImageBrowser(Context context, ArrayList<HHCaseImageModel> images, int index) {
        ImageDataHolder.getInstance().setData(images);
        Intent intent = new Intent(context, HHImageBrowser.class);
        intent.putExtra(HHImageBrowser.HH_IMAGE_BROWSER_INDEX, index);
        context.startActivity(intent);
    }

    /** A meter's files: a web viewer's page, or images for the browser. */
    public static void meterBrowser(Context context, ArrayList<HHCaseImageModel> images, boolean isWebDicom) {
        if (images == null || images.isEmpty()) return;
        if (isWebDicom) {
            webBrowser(context, images, 0, true);
        } else {
            forwardImageBrowser(context, images, 0);
        }
    }

    /** A page of the patient's records (or a web viewer), shown by the device's browser. */
    public static void webBrowser(Context context, ArrayList<HHCaseImageModel> images, int position, boolean isDicom) {
        if (images == null || position >= images.size()) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(images.get(position).imageurl)));
    }

    /** The pathology page of the order at its hospital, shown by the device's browser. */
    public static void forward2Pathology(Activity activity, String orderId, String hospitalId) {
        Uri page = Uri.parse(HHUrl.getBaseUrl(HHRequestType.order) + "/web/pathology").buildUpon()
                .appendQueryParameter("orderid", orderId).appendQueryParameter("hospitalid", hospitalId).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
