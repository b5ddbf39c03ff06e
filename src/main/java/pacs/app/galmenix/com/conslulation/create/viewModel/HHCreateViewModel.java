/*
 * Runs the consultation form from start to end. load fetches the order through the detail
 * controller, and on success setOrder rebuilds mEntities from it. check walks those rows in order
 * and reports the first problem. save writes the rows back into the order and posts them with
 * mParams. The screen shares mEntities and mHeader, and save builds its request from mOrder, which
 * only a successful load sets here.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.entity.*;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.conslulation.request.HHSaveConsultationConfig;

/**
 * The form of a consultation: loads the order, makes its rows (the patient, the aim, then
 * HHConsulationBuilder's rows of its components), checks them and saves the order. Given a
 * provide type (with its department), saving submits the order again as a new one of that kind.
 */
public class HHCreateViewModel {
    /**
     * The rows in display order. check depends on this order, because each TypeEntity header sets
     * the title used for the rows that follow it.
     */
    public final ArrayList<HHCreateEntity> mEntities = new ArrayList<>();
    public final HHeaderViewModel mHeader = new HHeaderViewModel();
    public HHConsulationModel mOrder;
    /** The saved order (a new one after a resubmit). */
    public HHConsulationModel mSaved;
    private final Context mContext;
    private final HHConsulationDetailController mController;
    /**
     * Sent with the save request. It always holds "orderId"; the other three keys appear only for
     * a non-empty provide type, and null departments are sent as empty strings.
     */
    private final Map<String, String> mParams = new HashMap<>();

    public HHCreateViewModel(Context context, String orderId, String provideType, String deptId, String subDeptId) {
        mContext = context;
        mController = new HHConsulationDetailController(orderId, context);
        mParams.put("orderId", orderId);
        if (!TextUtils.isEmpty(provideType)) {
            mParams.put("provideType", provideType);
            mParams.put("deptId", deptId == null ? "" : deptId);
            mParams.put("subDeptId", subDeptId == null ? "" : subDeptId);
        }
    }

    /**
     * A resubmit is known only by the provide type key, which the constructor adds only when a
     * non-empty provide type is given.
     */
    public boolean isResubmit() {
        return mParams.containsKey("provideType");
    }

    public void load(HHDataControllerListener listener) {
        // The rows are rebuilt before the listener hears the result, so on success it can show
        // mEntities at once. On failure the previous rows stay.
        mController.requestDetail((success, message) -> {
            if (success) setOrder(mController.mData.order);
            listener.onResult(success, message);
        });
    }

    private void setOrder(HHConsulationModel order) {
        mOrder = order;
        // Without an order service or an expert list, the header shows the expert as pending.
        // Otherwise it shows the expert info, with the order's MDT flag passed through.
        mHeader.mTitle = order.orderService == null || !order.orderService.haveExpertList() ? "会诊专家：待定"
                : "会诊专家：" + order.orderService.getExpertInfo(order.isMdt());
        // A resubmit warns that saving creates a new consultation; otherwise any description is
        // cleared.
        mHeader.mDes = isResubmit() ? "保存后将作为新的会诊提交" : null;
        // Clearing first keeps a second load from doubling the rows.
        mEntities.clear();
        mEntities.add(HHConsulationBuilder.createTypeEntity(mContext.getString(R.string.hh_create_patient)));
        PatientEntity patient = new PatientEntity(0, true);
        patient.mViewModel = new HHPatientViewModel(order.patient);
        mEntities.add(patient);
        mEntities.add(HHConsulationBuilder.createTypeEntity(mContext.getString(R.string.hh_create_objective)));
        // The patient and objective rows use component id 0 and are always required, so check
        // reports them under their headers' titles.
        TextEntity objective = new TextEntity(HHCreateEntity.OBJECTIVE, 0, true);
        objective.mViewModel = new HHTextViewModel();
        objective.mViewModel.mContent.set(order.objective);
        // initKvo runs after the loaded text is set, so loading does not set valueChange. Only
        // later edits do.
        objective.mViewModel.initKvo();
        mEntities.add(objective);
        mEntities.addAll(HHConsulationBuilder.builder(mContext).convertComponent(order, false, null));
        // The genes chosen tell the gene sample rows which samples they need.
        List<HHGeneItemModel> genes = new ArrayList<>();
        // If several gene item rows exist, the last one wins. With none, every gene row gets an
        // empty list.
        for (HHCreateEntity entity : mEntities) {
            if (entity instanceof HHGeneItemEntity) genes = ((HHGeneItemEntity) entity).mViewModel.mItems;
        }
        for (HHCreateEntity entity : mEntities) {
            // This also reaches HHGeneSimpleEntity rows, since they extend HHGeneEntity.
            if (entity instanceof HHGeneEntity) ((HHGeneEntity) entity).mViewModel.updateSelectGenes(genes);
        }
    }

    /** The photo and photo-text rows. */
    public List<HHPhotoViewModel> photos() {
        List<HHPhotoViewModel> photos = new ArrayList<>();
        // The list follows row order. An entity can't be both types, so each view model is added
        // once.
        for (HHCreateEntity entity : mEntities) {
            if (entity instanceof HHPhotoEntity) photos.add(((HHPhotoEntity) entity).mViewModel);
            if (entity instanceof HHPhotoTextEntity) photos.add(((HHPhotoTextEntity) entity).mViewModel);
        }
        return photos;
    }

    /** The photo row of a component; null when there is none. */
    public HHPhotoViewModel photo(int componentId) {
        // The list is rebuilt on each call and the first match is returned, so if two rows share a
        // component id only the first is found.
        for (HHPhotoViewModel photo : photos()) {
            if (photo.componentId == componentId) return photo;
        }
        return null;
    }

    /** The message of the first row that is missing something (titled by its header); null when none is. */
    public String check() {
        // Holds the most recent header's title and carries it over rows until the next TypeEntity
        // replaces it.
        String title = null;
        for (HHCreateEntity entity : mEntities) {
            HHCreateErrorCode code = null;
            switch (entity.getItemType()) {
                case HHCreateEntity.TYPE:
                    title = ((TypeEntity) entity).mViewModel.mTitle;
                    break;
                case HHCreateEntity.PHOTO:
                case HHCreateEntity.PHOTO_TEXT:
                    // PHOTO and PHOTO_TEXT share this branch, so the instanceof decides which
                    // entity to cast.
                    HHPhotoViewModel photo = entity instanceof HHPhotoEntity ? ((HHPhotoEntity) entity).mViewModel
                            : ((HHPhotoTextEntity) entity).mViewModel;
                    // A file still uploading, or a true voiceError, blocks saving even on an
                    // optional row, and both are reported with the uploading message.
                    if (photo.haveUploading() || photo instanceof HHPhotoTextViewModel && ((HHPhotoTextViewModel) photo).voiceError()) {
                        code = HHCreateErrorCode.uploading;
                    }
                    break;
                case HHCreateEntity.GENE:
                    // Optional gene rows skip checkData. A null result falls through to the empty
                    // check, which passes GENE rows by default.
                    if (entity.isMust) code = ((HHGeneEntity) entity).mViewModel.checkData();
                    break;
                case HHCreateEntity.DICOM:
                    HHDicomViewModel dicom = ((HHDicomEntity) entity).mViewModel;
                    // A required DICOM row needs self upload or the info option chosen. With a
                    // null view model, neither check runs and filled passes the row.
                    if (dicom != null && entity.isMust && !dicom.isSelfUpload.get() && !dicom.needDicomInfo.get()) {
                        code = HHCreateErrorCode.dicomChannel;
                    } else if (dicom != null && !dicom.checkDataIfHaveInfo()) {
                        code = HHCreateErrorCode.dicomInfo;
                    }
                    break;
            }
            // A specific code found above takes priority over the generic empty message, and
            // optional rows are never reported as empty.
            if (code == null && entity.isMust && !filled(entity)) code = HHCreateErrorCode.empty;
            // Stops at the first problem. For example, under a header titled T, an empty required
            // row gives 请填写T.
            if (code != null) return code.message(title);
        }
        return null;
    }

    /**
     * Decides whether a row counts as filled. Item types with no case here, such as headers, tips,
     * URLs, DICOM and GENE, always count as filled.
     */
    private static boolean filled(HHCreateEntity entity) {
        switch (entity.getItemType()) {
            case HHCreateEntity.PATIENT:
                return !TextUtils.isEmpty(((PatientEntity) entity).mViewModel.mPatientName.get());
            case HHCreateEntity.TEXT:
            case HHCreateEntity.OBJECTIVE:
            case HHCreateEntity.CURRENT_DESCN:
                HHTextViewModel text = ((TextEntity) entity).mViewModel;
                // A text row with no view model counts as filled, so it never blocks saving.
                return text == null || !TextUtils.isEmpty(text.getText());
            case HHCreateEntity.PATIENT_NUMBER:
                return !TextUtils.isEmpty(((HHPatientNumberEntity) entity).mViewModel.getText());
            case HHCreateEntity.BINGLI:
                return ((HHBingliEntity) entity).mViewModel.canSubmit();
            case HHCreateEntity.FEIDAO:
                return ((HHFeidaoEntity) entity).mViewModel.getJson() != null;
            case HHCreateEntity.PHOTO:
                return ((HHPhotoEntity) entity).mViewModel.haveImages();
            case HHCreateEntity.PHOTO_TEXT:
                return ((HHPhotoTextEntity) entity).mViewModel.canSubmit(true);
            case HHCreateEntity.GENE_SIMPLE:
                return !TextUtils.isEmpty(((HHGeneSimpleEntity) entity).mViewModel.mOrgan.get());
            case HHCreateEntity.IMMUNO:
                return ((HHImmunoEntity) entity).mViewModel.getContent() != null;
            case HHCreateEntity.DETECTION:
                HHDetectionEntity detection = (HHDetectionEntity) entity;
                // The detection view model is nullable, so it is checked before its JSON is read.
                return detection.getMViewModel() != null && detection.getMViewModel().jsonResult() != null;
            case HHCreateEntity.TIME_RANGE:
                return ((HHTimeRangeEntity) entity).getContent() != null;
            case HHCreateEntity.CHECKBOX:
                return ((HHCheckBoxEntity) entity).json() != null;
            case HHCreateEntity.RADIO:
                return ((HHRadioEntity) entity).json() != null;
            default:
                return true;
        }
    }

    /**
     * Checks the rows, writes them into the order (HHConsulationBuilder.create) and saves it. A row
     * missing something is told to the listener and nothing is sent.
     */
    public void save(HHDataControllerListener listener) {
        // Checking comes first, so an incomplete form sends nothing and the listener gets the
        // row's message instead.
        String error = check();
        if (error != null) {
            listener.onResult(false, error);
            return;
        }
        HHConsulationModel order = HHConsulationBuilder.create(mOrder, mEntities);
        // The body is written now, while the videos' small images are their content.
        Object body = new Gson().toJsonTree(order);
        // This runs after the body tree is built, so restoring the videos does not reach the
        // request. It also runs before the request answers, whatever the outcome.
        for (HHPhotoViewModel photo : photos()) photo.resumeVideoSmall();
        // On success the answer is kept in mSaved and the listener gets no message. On failure the
        // error becomes a message and mSaved keeps its previous value.
        HHNetFetch.request(mContext, new HHSaveConsultationConfig(mParams, body), (HHConsulationModel saved) -> {
            mSaved = saved;
            listener.onResult(true, null);
        }, e -> listener.onResult(false, HHNetErrorHelper.getMessage(e)));
    }
}
