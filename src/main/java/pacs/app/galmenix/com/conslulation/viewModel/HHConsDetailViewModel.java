/*
 * Builds the state and actions for one consultation's detail screen from a
 * HHConsulationDetailModel. The constructor fills mMessageList, builds the header entities through
 * HHConsDetailDataSource and gets a menu control from HHDetailMenuFactory. For MDT experts it puts
 * a member entry at the front of the list, and for qualifying finished orders it adds an
 * evaluation entry at the end. Click handlers take positions into mMessageList or into the header
 * image group. For images they flatten the pictures into one list with a start index before
 * opening a browser. Role checks come from isRequest, with isExpert as its negation, and several
 * methods later change flags on the shared menu control so menus can be recomputed without
 * reloading the order.
 */
package pacs.app.galmenix.com.conslulation.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationTips;
import pacs.app.galmenix.com.conslulation.detail.HHConsDetailDataSource;
import pacs.app.galmenix.com.conslulation.detail.HHConsDetailMenuControl;
import pacs.app.galmenix.com.conslulation.detail.HHDetailMenuFactory;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderMultiEntity;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.detail.widget.pdf.PdfListActivity;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHDicomInfoModel;
import pacs.app.galmenix.com.conslulation.model.HHFileModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderServiceModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.utils.HHConsulationUtils;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.message.HHMessageMultiEntity;
import pacs.app.galmenix.com.message.HHMessageUtils;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;
import pacs.app.galmenix.com.pdf.reader.HHPdfReader;
import pacs.app.galmenix.com.qr.HHQrUtils;
import pacs.app.galmenix.com.qr.HHScanParam;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class HHConsDetailViewModel {
    protected Activity mContext;
    protected HHConsulationDetailModel mDetailData;
    protected ArrayList<HHMessageMultiEntity> mMessageList;
    public ArrayList<HHConsHeaderMultiEntity> mDetailHeader;
    public boolean mTouchCancelKeyboard;
    protected HHConsDetailMenuControl mMenuControl;

    private final HHConsDetailDataSource mDataSource;

    public HHConsDetailViewModel(Activity context, HHConsulationDetailModel detail) {
        mContext = context;
        mDetailData = detail;
        // The data source must exist before the MDT branch below, because mdtMemersFilter reads
        // from mDataSource.
        mDataSource = new HHConsDetailDataSource(context, detail.order);
        mMessageList = HHMessageUtils.getMessageList(detail.order, context);
        if (isExpertMdt()) { //MDT专家，添加mdt用户列表
            // Inserting at index 0 shifts every message by one, and copyText, clickMessageImage
            // and clickPdfFile index mMessageList directly, so their positions include this entry.
            mMessageList.add(0, HHMessageUtils.createMdtUsers(mdtMemersFilter()));
        }
        if (needShowEvalute()) {
            addEvalute();
        }
        // Headers come from the data source alone and do not depend on the MDT or evaluation
        // entries added to the message list above.
        mDetailHeader = mDataSource.convertEntity();
        mMenuControl = HHDetailMenuFactory.createControl(mContext, detail.order);
    }

    /**
     * True only when the order is FINISHED, the viewer is not an MDT expert and the service is not
     * an invitation.
     */
    protected boolean needShowEvalute() {
        return mDetailData.order.state == HHConsulationState.FINISHED.getCode()
                && !isExpertMdt() && !mDetailData.order.orderService.isInvite();
    }

    public boolean isVideo() {
        // Compares provideType with "video" exactly, so case matters.
        return mDetailData.order.orderService.provideType.equals("video");
    }

    private void addEvalute() {
        mMessageList.add(HHMessageUtils.createEvaluate(getEvaStar()));
    }

    /**
     * A null or empty feedbackStar counts as 0, and any other value is parsed, so "4.5" gives
     * 4.5f; a non-numeric string makes parseFloat throw NumberFormatException.
     */
    private float getEvaStar() {
        return TextUtils.isEmpty(mDetailData.feedbackStar) ? 0 :
                Float.parseFloat(mDetailData.feedbackStar);
    }

    public boolean isEva() {
        return getEvaStar() > 0;
    }

    /**
     * Stores the rating as text, so 3f becomes "3.0", which getEvaStar parses back and isEva then
     * reports as rated.
     */
    public void updateStar(float rate) {
        mDetailData.feedbackStar = String.valueOf(rate);
    }

    private String mdtMemersFilter() {
        String uid = HHAccount.getInstance(mContext)
                .getmDoctorInfo().doctorid;
        return mDataSource.mdtMemersFilter(uid);
    }

    public ArrayList<HHMessageMultiEntity> getmMessageList() {
        return mMessageList;
    }

    /**
     * The position counts every entry in the group's mImgList, PDFs included. A PDF entry opens
     * the PDF list, and any other entry is mapped to its index among the NORMAl entries only.
     */
    public void clickGroup(int position) {
        HHConsHeaderMultiEntity item = getGroups();
        if (item == null) return;
        if (item.getModel() == null) return;
        ArrayList<HHConsHeaderImageModel> imageList = item.getModel().mImgList;
        if (position >= imageList.size()) return;
        HHConsHeaderImageModel headerImageModel = imageList.get(position);
        if (headerImageModel == null) return;
        if (headerImageModel.mType == HHConsHeaderImageModel.HHHeaderImageType.PDF) {
            PdfListActivity.Companion.forwardPdfList(mContext, headerImageModel.mImages);
            return;
        }

        //筛选非PDF文件的分组item
        Collection<HHConsHeaderImageModel> subList =
                Collections2.filter(imageList, group ->
                        group.mType == HHConsHeaderImageModel.HHHeaderImageType.NORMAl);

        // Example: with types [PDF, NORMAl, PDF, NORMAl] and a click at 3, two non-NORMAl entries
        // come before it, so the position becomes 1 in the filtered list.
        int filterCount = 0;
        //点击位置减去PDF的数量
        for (int i = 0; i < position; i++) {
            HHConsHeaderImageModel model = imageList.get(i);
            if (model.mType != HHConsHeaderImageModel.HHHeaderImageType.NORMAl) {
                filterCount++;
            }
        }
        position -= filterCount;
        if (subList != null) {
            // The filtered collection is copied into an ArrayList because forward2ImageBrowser
            // takes an ArrayList and looks entries up with indexOf.
            forward2ImageBrowser(new ArrayList<>(subList), position);
        }
    }

    /**
     * Nothing is copied when the message has null or empty content.
     */
    public void copyText(int position) {
        HHMessageMultiEntity item = mMessageList.get(position);
        String content = item.getModel().mContent;
        if (TextUtils.isEmpty(content)) return;
        HHAppUtils.copy(content, mContext);
    }

    /**
     * DICOM messages open the DICOM viewer for the whole order. A video message with exactly one
     * item plays that URL. Every other message opens the shared image browser.
     */
    public void clickMessageImage(int position) {
        HHMessageMultiEntity item = mMessageList.get(position);
        if (item.getModel().isDicom()) {
            HHConsultationRoute.forward2Dicom(mContext, getOrderId());
            return;
        }
        if (item.getModel().isVideo() && item.getModel().mImages.size() == 1) {
            String path = item.getModel().mImages.get(0).imageurl;
            HHPlayer.forward2Play(mContext, path, "");
            return;
        }
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        // Every image message goes into one flat list. startIndex is the index of the clicked
        // message's first image, which is the sum of the image counts of the earlier image
        // messages. For example, with 3 and then 2 images before it, startIndex is 5.
        int startIndex = 0;
        for (HHMessageMultiEntity multiEntity : mMessageList) {
            // Entries with no model, and models that are not images, add nothing to the list or to
            // the start index.
            if (multiEntity.getModel() == null) continue;
            if (multiEntity.getModel().isImage()) {
                // indexOf returns the first equal element and scans the list once per image
                // message.
                if (mMessageList.indexOf(multiEntity) < position) {
                    startIndex += multiEntity.getModel().mImages.size();
                }
                list.addAll(multiEntity.getModel().mImages);
            }
        }
        HHConsultationRoute.forwardImageBrowser(mContext, list, startIndex);
    }

    /**
     * The file URL comes from the first image, while mContent is parsed as JSON only for the
     * display name. A null parsed model passes a null name to the reader.
     */
    public void clickPdfFile(int position) {
        HHMessageMultiEntity item = mMessageList.get(position);
        List<HHCaseImageModel> images = item.getModel().mImages;
        if (images == null || images.size() <= 0) return;
        String fileString = item.getModel().mContent;
        HHFileModel fileModel = new Gson().fromJson(fileString, new TypeToken<HHFileModel>(){}.getType());
        HHPdfReader.Companion.read(mContext, images.get(0).imageurl,
                fileModel == null ? null : fileModel.getName());
    }

    /**
     * Returns the first header entity whose item type is 2, or null when there is none, which
     * makes clickGroup do nothing.
     */
    private HHConsHeaderMultiEntity getGroups() {
        for (HHConsHeaderMultiEntity item : mDetailHeader) {
            if (item.getItemType() == 2) {
                return item;
            }
        }
        return null;
    }

    /**
     * Uses the same flattening as clickMessageImage. Entries for which isImages() is false add
     * nothing. Example: entries with 2 and 4 images and clickedIndex 1 give startIndex 2, the
     * first picture of the second entry.
     */
    private void forward2ImageBrowser(ArrayList<HHConsHeaderImageModel> list, int clickedIndex) {
        ArrayList<HHCaseImageModel> models = new ArrayList<>();
        int startIndex = 0;
        for (HHConsHeaderImageModel model : list) {
            if (model.isImages()) {
                if (list.indexOf(model) < clickedIndex) {
                    startIndex += model.mImages.size();
                }
                models.addAll(model.mImages);
            }
        }
        HHConsultationRoute.forwardImageBrowser(mContext, models, startIndex);
    }

    /**
     * The notice is raised only when the order asks for a DICOM notice and the current user is the
     * requester. needNurse only chooses which text is shown.
     */
    public HHNotifyView.HHNotifyViewModel getNotifyDicom() {
        HHNotifyView.HHNotifyViewModel model = new HHNotifyView.HHNotifyViewModel();
        model.needNotify = mDetailData.order.needNotifyDicom() && isRequest();

        if (needNurse()) {
            model.notifyString = mContext.getString(R.string.hh_notify_dicom_kaopianyuan);
        } else {
            model.notifyString = mContext.getString(R.string.hh_notify_dicom);
        }
        return model;
    }

    /**
     * True only when nurse support is reported and the order's imaging was not marked as the
     * patient's own.
     */
    public boolean needNurse() {
        return HHConsulationUtils.haveNurse(mContext) && !haveSelectDicomSelf();
    }

    /**
     * 报告人是否包含本人
     *
     * @return true:包含本人，false:不包含本人
     */
    private boolean haveSelectDicomSelf() {
        String patientimage = mDetailData.order.patient.patientimage;
        // An empty patientimage counts as self, which makes needNurse false.
        if (TextUtils.isEmpty(patientimage)) return true;
        try {
            Gson gson = new Gson();
            HHDicomInfoModel model = gson.fromJson(patientimage, HHDicomInfoModel.class);
            // A null parse result or a parse exception also falls back to true.
            if (model != null) return model.isSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public HHNotifyView.HHNotifyViewModel getNotifyBingli() {
        HHNotifyView.HHNotifyViewModel model = new HHNotifyView.HHNotifyViewModel();
        // The notice stays visible until the order reports that the medical record was submitted,
        // and tapping it opens the address dialog.
        model.needNotify = !mDetailData.order.submitBingli;
        model.notifyString = mContext.getString(R.string.hh_notify_bingli);
        model.mClick = view -> notifyAddress();
        return model;
    }

    private void notifyAddress() {
        String tipAddress = mDataSource.getTipAddress();
        // No dialog appears when the data source has no address text.
        if (TextUtils.isEmpty(tipAddress)) return;
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.hh_bingli_address_tips)
                .setMessage(tipAddress)
                .setNegativeButton(R.string.hh_i_known, null)
                .show();
    }

    /**
     * Returns 0 for an empty list, and otherwise the size plus one, so 5 messages give 6.
     */
    public int scrollPosition() {
        if (mMessageList.isEmpty()) return 0;
        return mMessageList.size() + 1;
    }

    public boolean needMessageKeyboard() {
        return mMenuControl.showKeyBoard();
    }

    /**
     * Checks run in priority order: first a same-department order seen from the expert side, then
     * an MDT expert, then the general menus.
     */
    public ArrayList<HHDetailMenuViewModel> getBottomMenus() {
        HHConsulationModel order = mDetailData.order;
        if (order.isSameDept() && !isRequest())
            return mMenuControl.expertSameDept(getDetailData().order.orderMessage.
                replyShowNeedMoreButton);
        if (isExpertMdt()) return mMenuControl.expertMenuForMDT(order.orderMessage);
        return mMenuControl.getBottomMenus(order.orderMessage);
    }

    public boolean isExpertMdt() {
        return mDetailData.order.isMdt() && isExpert();
    }

    public boolean isExpert() {
        return !isRequest();
    }

    private boolean isOrderNotNull() {
        return (mDetailData != null && mDetailData.order != null);
    }

    /**
     * Requires both the order's own family flag and an orderType of exactly "FAMILY_DOCTOR".
     */
    public boolean isFamilyOrder() {
        return isOrderNotNull()
                && mDetailData.order.isFamilyOrder()
                && isFamilyOrderType();
    }

    public boolean isFamilyOrderType() {
        return isOrderNotNull()
                && mDetailData.order.orderType.equals("FAMILY_DOCTOR");
    }

    /**
     * Returns 0 when the detail or its order is missing.
     */
    public long getPatientUuid() {
        return isOrderNotNull()
                ? mDetailData.order.getPatientUuid()
                : 0;
    }

    /**
     * Returns null when the detail or its order is missing, and every route call below passes this
     * value on.
     */
    public String getOrderId() {
        return isOrderNotNull() ? mDetailData.order.orderid : null;
    }

    public boolean normalMDT() {
        return mDetailData.order.isMdt() && mDetailData.order.normalOrder();
    }

    public void forward2ImmundPay() {
        HHConsultationRoute.forward2ImmundPay(mContext, getOrderId());
    }

    public boolean needQRScan() {
        return HHConsulationUtils.isResponse(mDetailData.order.expertid);
    }

    public HHConsulationDetailModel getDetailData() {
        return mDetailData;
    }

    //换专家
    public void changeExpert() {
        HHConsultationRoute.changeExpert(mContext,
                getOrderId(),
                mDetailData.order.provideType);
    }

    /**
     * Department and sub-department come from the order's service, but the provide type comes from
     * the caller, unlike changeExpert, which reuses the order's provideType.
     */
    public void reSubmit(String provideType) {
        HHOrderServiceModel orderService = mDetailData.order.orderService;
        HHConsultationRoute.reSubmit(mContext,
                getOrderId(),
                orderService.deptId,
                orderService.subDeptId,
                provideType);
    }

    //MDT，协商
    public void discuss() {
        HHConsultationRoute.discuss(mContext,
                getOrderId(),
                mdtMemersFilter());
    }

    /**
     * Differs from getPrintParam only in its strings and in the pcReply scan type, and both carry
     * the current order id.
     */
    public HHScanParam getPCReplyParam() {
        HHScanParam param = new HHScanParam();
        param.mTitle = mContext.getString(R.string.hh_pc_reply_title);
        param.mOderId = getOrderId();
        param.mNotifyStr = mContext.getString(R.string.hh_pc_scan_notify);
        param.mType = HHScanParam.HHScanType.pcReply;
        return param;
    }

    private HHScanParam getPrintParam() {
        HHScanParam param = new HHScanParam();
        param.mTitle = mContext.getString(R.string.hh_print_title);
        param.mOderId = getOrderId();
        param.mNotifyStr = mContext.getString(R.string.hh_print_notify);
        param.mType = HHScanParam.HHScanType.print;
        return param;
    }

    public void printOrder() {
        HHQrUtils.openQr(mContext, getPrintParam());
    }

    public void receipt() {
        HHConsultationRoute.receipt(mContext, getOrderId());
    }

    /**
     * With nurse support the DICOM upload opens directly. Otherwise a confirmation dialog appears,
     * the listener runs only on OK, and Cancel just dismisses it.
     */
    public void addDicom(DialogInterface.OnClickListener listener) {
        if (HHAccount.getInstance(mContext).getmDoctorInfo().haveNurse()) {
            HHConsultationRoute.addDicom(mContext, getOrderId());
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(R.string.hh_add_dicom_alert_notify)
                    .setNegativeButton(R.string.hh_cancel, null)
                    .setPositiveButton(R.string.hh_ok, listener)
                    .show();
        }
    }

    //点击关闭
    public void closeAsk(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(R.string.hh_close_ask_notify)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_ok, listener)
                .show();
    }

    public void meterBrowser() {
        HHConsultationRoute.meterBrowser(mContext,
                mDataSource.getMeterContent(),
                mDataSource.isWebDicom());
    }

    /**
     * The position indexes the patient's caseImageList.
     */
    public void hisBrowser(int position) {
        HHConsultationRoute.webBrowser(mContext,
                getDetailData().order.patient.caseImageList,
                position,
                false);
    }

    /**
     * The menu control decides the reply type, given whether the viewer is an MDT expert.
     */
    public HHReplyType getReplyType() {
        return mMenuControl.getReplyType(isExpertMdt());
    }

    public boolean isRequest() {
        return HHConsulationUtils.isRequest(mContext, mDetailData.order.doctorid);
    }

    /**
     * Only the exact value 1 enables the immunology supplement.
     */
    public boolean addSupForImm() {
        return mDetailData.order.orderMessage.showImmuno == 1;
    }

    /**
     * Looks for a message of item type 11 anywhere in the list.
     */
    public boolean haveEvaInList() {
        for (HHMessageMultiEntity entity : mMessageList) {
            if (entity.getItemType() == 11) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<HHFuncViewModel> getKeyboardFuncs() {
        HHConsulationModel order = mDetailData.order;
        return mMenuControl.getFuncDetail(order.orderMessage, order.provideType);
    }

    /**
     * Only the menu control's state changes, while mDetailData.order.state stays as loaded, so
     * isFinished, isReject and needShowEvalute still see the old state.
     */
    public void acceptSuccess() {
        mMenuControl.updateState(HHConsulationState.ACCEPTED);
    }

    public void sameDeptRepySuccess() {
        mMenuControl.updateState(HHConsulationState.FINISHED);
    }

    /**
     * Returns false only for the "feidao" and "video" service types; an empty type or any other
     * value returns true. It reads orderService.provideType, not order.provideType.
     */
    public boolean needAlertRefuse() {
        String type = mDetailData.order.orderService.provideType;
        if (TextUtils.isEmpty(type)) return true;
        switch (type) {
            case "feidao":
            case "video":
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets a flag on the menu control so menus built afterwards reflect the sent invitation.
     */
    public void inviteSuccess() {
        mMenuControl.haveInvite = true;
    }

    /**
     * Requires an invitation service plus both a message and a colour. getInvitedMsg does not
     * check these and always sets needNotify, so callers ask here first.
     */
    public boolean needShowInvitedMsg() {
        return  mDetailData != null && mDetailData.order != null && mDetailData.order.orderService.isInvite()
                && !TextUtils.isEmpty(mDetailData.order.orderMessage.msg)
                && !TextUtils.isEmpty(mDetailData.order.orderMessage.color);
    }

    public HHNotifyView.HHNotifyViewModel getInvitedMsg(){
        HHNotifyView.HHNotifyViewModel model = new HHNotifyView.HHNotifyViewModel();
        model.needNotify = true;
        model.notifyString = mDetailData.order.orderMessage.msg;
        return model;
    }

    /**
     * Matches the order's status tip against NEWMESSAGE with TextUtils.equals, so a null tip
     * simply gives false.
     */
    public boolean needRefreshWhenDiscuss() {
        return TextUtils.equals(mDetailData.order.orderStatusTips,HHConsulationTips.NEWMESSAGE);
    }

    /**
     * Guarded because the menu control comes from a factory and is only written here when present.
     */
    public void paySuccess() {
        if(mMenuControl != null) {
            mMenuControl.isPaySuccess = true;
        }
    }

    /**
     * A missing detail or order counts as not rejected.
     */
    public boolean isReject() {
        return mDetailData != null && mDetailData.order != null
                && mDetailData.order.state == HHConsulationState.REJECTED.getCode();
    }

    /**
     * A missing detail or order counts as finished, the reverse of isReject, and the CONFIRM state
     * also counts as finished.
     */
    public boolean isFinished() {
        return mDetailData == null || mDetailData.order == null
                || mDetailData.order.state == HHConsulationState.FINISHED.getCode()
                || mDetailData.order.state == HHConsulationState.CONFIRM.getCode();
    }
}
