/*
 * Turns order-ask records from a consultation into chat view models and wraps them as adapter
 * entities with the item type numbers HHMessageAdapter expects. convertMessage decides each
 * message's kind from status, content and content type, and convertEntity maps that kind and its
 * direction to a row type. Helpers also build notice, evaluation and local outgoing entries,
 * choose notify-time icons, and pass send success to one static listener.
 */
package pacs.app.galmenix.com.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.galmenix.com.hhsdk.account.HHAccount;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.utils.HHConsulationUtils;
import pacs.app.galmenix.com.uikit.HHGravityCompoundDrawable;

public class HHMessageUtils {

    /**
     * Only one listener is held at a time; registering again replaces it, and unRegister clears
     * it.
     */
    private static HHMessageBindActListener mListener;

    public static void registeBindListener(HHMessageBindActListener listener) {
        mListener = listener;
    }

    public static void unRegister() {
        mListener = null;
    }

    public static ArrayList<HHMessageMultiEntity> getMessageList(HHConsulationModel model, Context context) {
        // isRequest is worked out once from the consultation's doctor and copied onto every
        // message; the list-only overload below always uses false.
        boolean isRequest = isRequest(context, model.doctorid);
        ArrayList<HHMessageViewModel> viewList = convertModel(model.orderaskList, isRequest, context);
        return convertEntity(viewList);
    }

    public static ArrayList<HHMessageMultiEntity> getMessageList(ArrayList<HHOrderAskModel> models, Context context) {
        ArrayList<HHMessageViewModel> viewList = convertModel(models, false, context);
        return convertEntity(viewList);
    }

    public static boolean isRequest(Context context, String doctorId) {
        return HHConsulationUtils.isRequest(context, doctorId);
    }

    /**
     * HTML with a colored span, shown as a link notice for immunohistochemistry records.
     */
    private final static String IMMUND_TIPS = "本平台提供上述免疫组化的支持服务，如有需要，<br>请<font color ='#1482F0'>点击此处</font></br>查看相关费用并支付";

    private static ArrayList<HHMessageViewModel> convertModel(ArrayList<HHOrderAskModel> models, boolean isRequest, Context context) {
        ArrayList<HHMessageViewModel> result = Lists.newArrayList();
        // One view model per record, in the same order.
        for (HHOrderAskModel model : models) {
            HHMessageViewModel viewModel = convertMessage(model, isRequest, context);
            result.add(viewModel);
        }
        return result;
    }

    /**
     * The names are joined onto a fixed prefix and shown as a plain notice row of type 7.
     */
    public static HHMessageMultiEntity createMdtUsers(String names) {
        HHMessageViewModel model = new HHMessageViewModel();
        model.mContent = "团队成员还包括" + names;
        model.mType = HHMessageType.notice;
        return new HHMessageMultiEntity(7, model);
    }

    public static HHMessageMultiEntity createNotify(String content) {
        HHMessageViewModel model = new HHMessageViewModel();
        model.mType = HHMessageType.notice;
        model.mContent = content;
        return new HHMessageMultiEntity(7, model);
    }

    private static HHMessageViewModel convertMessage(HHOrderAskModel model, boolean isRequest, Context context) {
        HHMessageViewModel viewModel = new HHMessageViewModel();
        // Status, name, request flag and sender are set before any branch, so the early-return
        // results below still carry them. model.doctor must not be null.
        viewModel.status = HHMessageStatus.convert(model.status);
        viewModel.mDoctorName = model.doctor.name;
        viewModel.isRequest = isRequest;
        viewModel.isMySend = HHAccount.isLoginDoctor(model.doctor.doctorid);

        // Redo, notice-status, update-notice and immunohistochemistry records return early, so
        // they get no time or avatar.
        if (model.redoComments()) {
            viewModel.initRedoTips();
            return viewModel;
        }

        if (viewModel.status == HHMessageStatus.notice) {
            viewModel.mType = HHMessageType.notice;
            viewModel.mContent = model.comments;
            return viewModel;
        }

        if (viewModel.noticeUpdate()) {
            return viewModel.noticeUpdate(model.comments);
        }

        if (model.isImmund()) {
            return viewModel.linkNoticeMessage(IMMUND_TIPS);
        }

        viewModel.createTimeStr = HHConsulationUtils.formatDate("MM-dd HH:mm", model.createtime);
        viewModel.mAvater = model.avatorUrl();

        // Text, voice and image checks run in order and each overwrites mType, so the last present
        // kind wins: a record with comments and images becomes an image message.
        if (model.comments != null) {
            viewModel.mContent = model.comments;
            viewModel.mType = HHMessageType.text;
        }

        if (model.haveVoice()) {
            viewModel.mVoiceUrl = model.contentSound;
            viewModel.mType = HHMessageType.voice;
        }

        if (model.haveImage()) {
            viewModel.mImages = model.caseImageList;
            viewModel.mType = HHMessageType.image;
        }

        // Spannables are built from the kind chosen so far, before the DICOM and content-type
        // overrides below.
        viewModel.initSpannable(context);

        if (model.isDicom()) {
            return viewModel.dicomMessage(model.comments);
        }

        if (TextUtils.equals(model.contentType, "videotime")) {
            viewModel.mType = HHMessageType.notify_time;
            // The edit-time link is added only for the sender's own message and only while the
            // server allows changing the time, but canClick follows the server flag alone.
            if (model.showUpdateProvideTime && viewModel.isMySend) {
                viewModel.mContent = viewModel.mContent + HHMessageUtils.EDIT_TIME;
            }
            viewModel.canClick = model.showUpdateProvideTime;
        }

        if (TextUtils.equals(model.contentType, "videofinish")) {
            viewModel.mType = HHMessageType.notify_end_time;
        }

        if (TextUtils.equals(model.contentType, "pay")) {
            viewModel.mType = HHMessageType.pay;
        }

        if(TextUtils.equals(model.contentType, "file")) {
            viewModel.mType = HHMessageType.file;
            // The content is swapped for the extended comments, which the adapter's bindFileData
            // parses as JSON.
            viewModel.mContent = model.commentsExtends;
        }

        // Records that matched nothing, such as an empty comment with no media, become plain
        // notices.
        if (viewModel.mType == null) {
            viewModel.mType = HHMessageType.notice;
        }

        return viewModel;
    }

    private static ArrayList<HHMessageMultiEntity> convertEntity(ArrayList<HHMessageViewModel> models) {
        ArrayList<HHMessageMultiEntity> result = Lists.newArrayList();
        for (HHMessageViewModel model : models) {
            HHMessageMultiEntity entity = convertEntity(model);
            result.add(entity);
        }
        return result;
    }

    public static HHMessageMultiEntity createEvaluate(float star) {
        // The entity carries only the star count, with no view model; the adapter reads mStar for
        // type 11.
        return new HHMessageMultiEntity(11, star);
    }

    /**
     * A null kind gives type 8. Kinds with no case here, such as notice, keep the default 7. For
     * example, text sent by the logged-in doctor becomes 6 and received text becomes 1, and DICOM
     * shares the image types 2 and 5.
     */
    public static HHMessageMultiEntity convertEntity(HHMessageViewModel model) {
        if (model.mType == null) {
            return new HHMessageMultiEntity(8, model);
        }
        int itemType = 7;
        switch (model.mType) {
            case text:
                itemType = model.isMySend ? 6 : 1;
                break;
            case voice:
                itemType = model.isMySend ? 4 : 3;
                break;
            case dicom:
            case image:
                itemType = model.isMySend ? 2 : 5;
                break;
            case askType:
                itemType = 9;
                break;
            case evaluate:
                itemType = 11;
                break;
            case update:
                itemType = 10;
                break;
            case linkNotice:
                itemType = 12;
                break;
            case notify_time:
                itemType = model.isMySend ? 14 : 13;
                break;
            case notify_end_time:
                itemType = model.isMySend ? 16 : 15;
                break;
            case pay:
                itemType = 17;
                break;
            case readLine:
                itemType = 8;
                break;
            case file:
                itemType = model.isMySend ? 19 : 18;
                break;
        }
        return new HHMessageMultiEntity(itemType, model);
    }

    /**
     * Local messages are always the logged-in doctor's own text, start in the sending state, and
     * have no creation time, so convertEntity makes them type 6 and the adapter hides their time.
     */
    private static HHMessageViewModel creatLocalViewModel(Context context, String content) {
        HHMessageViewModel model = new HHMessageViewModel();
        model.mContent = content;
        model.isMySend = true;
        model.mAvater = HHAccount.getInstance(context).getmDoctorInfo().SqureUrl();
        model.mType = HHMessageType.text;
        model.mNetStatus = HHNetStatus.sending;
        return model;
    }

    public static HHMessageMultiEntity createLocalEntity(Context context, String content) {
        HHMessageViewModel model = creatLocalViewModel(context, content);
        return convertEntity(model);
    }

    /**
     * Does nothing when no listener is registered.
     */
    static void notifySendSuccess() {
        if (mListener != null) {
            mListener.onSendSuccess();
        }
    }

    public static Drawable getNotifyTimeIcon(Context context, int type) {
        Drawable drawable = ContextCompat.getDrawable(context, getTimeIconRes(type));
        HHGravityCompoundDrawable gravityCompoundDrawable = new HHGravityCompoundDrawable(drawable);
        // Both the inner drawable and its wrapper get the inner drawable's intrinsic size, so the
        // compound drawable is drawn at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        gravityCompoundDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return gravityCompoundDrawable;
    }

    /**
     * Type 15 gets the end icon and 16 the right-hand end icon; any other type, 13 and 14
     * included, gets the video icon.
     */
    static int getTimeIconRes(int type) {
        int resId;
        
        switch (type) {
            case 15:
                resId = R.drawable.hh_message_time_icon_end;
                break;
            case 16:
                resId = R.drawable.hh_message_time_icon_end_right;
                break;
            default:
                resId = R.drawable.hh_message_time_icon_video;
                break;
        }
        
        return resId;
    }

    /**
     * Font markup added to time notices; it only shows as colored text once run through HTML
     * formatting, as setNotifyTimeMessage does.
     */
    public final static String EDIT_TIME = " <font color=\"#1482F0\">   修改时间 </font>";
}
