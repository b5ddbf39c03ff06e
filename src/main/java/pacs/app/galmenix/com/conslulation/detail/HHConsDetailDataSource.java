/*
 * Turns one HHConsulationModel into the lists that the consultation detail screens display. The
 * text rows come from the patient, the objective and each order component, and each component type
 * has its own formatter. Rows with empty text are dropped. Attachments become header image
 * entries, bottom-drawer pairs, and icon entries for meter, DICOM and pathology content.
 * convertEntity combines the text rows and image groups into header items and ends with one
 * doctor/time row. Every public builder reads the model again on each call. The Context supplies
 * resource strings and, through HHConsulationUtils.isRequest, whether the current user is the
 * requesting doctor.
 */
package pacs.app.galmenix.com.conslulation.detail;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderComponent;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerMultiEntity;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHCheckBoxVM;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHFeidaoInfo;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailHeaderViewModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel.HHHeaderImageType;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderMultiEntity;
import pacs.app.galmenix.com.conslulation.detail.model.HHContentInfo;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.conslulation.model.HHImmunoModel;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;
import pacs.app.galmenix.com.conslulation.utils.HHConsulationUtils;

public class HHConsDetailDataSource {
    /**
     * FEIDAO_TITLE, IMMUNO_TITLE and GENE_TITLE already end in ": " and are used as they are.
     * DICOM_TITLE and PATH_TITLE label icon entries rather than text rows.
     */
    private static final String FEIDAO_TITLE = "手术预期时间: ";
    private static final String DICOM_TITLE = "DICOM";
    private static final String PATH_TITLE = "病理信息";
    private static final String IMMUNO_TITLE = "免疫组化: ";
    private static final String GENE_TITLE = "样本信息: ";
    private static final String INNER_TITLE = "讨论目的";
    private static final String OBJECTIVE_TITLE = "咨询目的";
    private static final String TITLE_SPLIT = ": ";
    private final HHConsulationModel mConsModel;
    private final Context mContext;

    public HHConsDetailDataSource(Context context, HHConsulationModel model) {
        mConsModel = model;
        mContext = context;
    }

    public String getOrderId() {
        return mConsModel.orderid;
    }

    private ArrayList<HHContentInfo> consTextInfo() {
        // Base rows come first and component rows follow. The list order is the display order.
        ArrayList<HHContentInfo> list = baseTextInfo();
        list.addAll(componentInfo());
        return list;
    }

    private ArrayList<HHContentInfo> baseTextInfo() {
        ArrayList<HHContentInfo> list = Lists.newArrayList();
        String patient = patientInfo();
        // The patient row is always added, even if its text is empty, and it has no title.
        list.add(new HHContentInfo(patient, ""));
        if (!TextUtils.isEmpty(mConsModel.objective)) {
            String title = OBJECTIVE_TITLE;
            // The objective title gets TITLE_SPLIT appended, giving "咨询目的: ", or "讨论目的: " for a
            // local hospital. The *_TITLE constants used below already end in ": ".
            if (mConsModel.isLocalHospital()){
                title = INNER_TITLE;
            }
            list.add(new HHContentInfo(mConsModel.objective, title + TITLE_SPLIT));
        }
        return list;
    }

    private String patientInfo() {
        // It passes whether the current user is the requesting doctor, which selects the patient
        // text that patientInfo builds.
        return mConsModel.patient.patientInfo(HHConsulationUtils.isRequest(mContext, mConsModel.doctorid));
    }

    private ArrayList<HHContentInfo> componentInfo() {
        ArrayList<HHContentInfo> list = Lists.newArrayList();
        ArrayList<HHOrderComponent> components = mConsModel.orderComponent.componentBaseList;
        // Components are visited in model order, and each one adds at most one row. A type that no
        // case handles adds nothing.
        for (HHOrderComponent component : components) {
            String type = component.type;
            switch (type) {
                case "text":
                case "photoText":
                    if (!TextUtils.isEmpty(component.text)) {
                        // The component's own name becomes the title. For example, name "Symptoms"
                        // gives the title "Symptoms: ".
                        list.add(new HHContentInfo(component.text, component.name + TITLE_SPLIT));
                    }
                    break;
                case "checkbox":
                case "radio":
                    // The stored choice text is turned into display text by HHCheckBoxVM. The row
                    // is added only if that result is non-empty.
                    String choiceText = HHCheckBoxVM.Companion.detail(component.text);
                    if (!TextUtils.isEmpty(choiceText)) {
                        list.add(new HHContentInfo(choiceText, component.name + TITLE_SPLIT));
                    }
                    break;
                case "bingli":
                    String contentString = component.pathologyInfo();
                    if (!TextUtils.isEmpty(contentString)) {
                        // Pathology text is shown without a title.
                        list.add(new HHContentInfo(contentString, ""));
                    }
                    break;
                // Detection and immunoitem components share IMMUNO_TITLE, but each has its own
                // parser.
                case "detection":
                    String detectionString = detectionText(component);
                    if (!TextUtils.isEmpty(detectionString)) {
                        list.add(new HHContentInfo(detectionString, IMMUNO_TITLE));
                    }
                    break;
                case "immunoitem":
                    String immunoString = immunoText(component);
                    if (!TextUtils.isEmpty(immunoString)) {
                        list.add(new HHContentInfo(immunoString, IMMUNO_TITLE));
                    }
                    break;
                case "gene_test": {
                    String geneText = HHGeneViewModel.getGeneInfoDes(component.text);
                    if (!TextUtils.isEmpty(geneText)) {
                        // The selected item names are appended only when the gene description is
                        // non-empty. For example, description "D" with items "a,b" gives "D;a,b",
                        // and with no selected-item list it gives just "D".
                        String itemsString = geneItemInfo();
                        itemsString = itemsString != null ? geneText + ";" + itemsString : geneText;
                        list.add(new HHContentInfo(itemsString, GENE_TITLE));
                    }
                }
                break;
                case "gene_test02": {
                    // This type shows only the summary from getSimpleInfos and does not read the
                    // selected-item list.
                    String geneTest = HHGeneViewModel.getSimpleInfos(component.text);
                    if (!TextUtils.isEmpty(geneTest)) {
                        list.add(new HHContentInfo(geneTest, GENE_TITLE));
                    }
                }
                break;
                case "time_range":
                    String rangeText = timeRangeText(component.text);
                    if (!TextUtils.isEmpty(rangeText)) {
                        list.add(new HHContentInfo(rangeText, component.name + TITLE_SPLIT));
                    }
                    break;
                case "feidaoinfo":
                    String feidaoText = getFeidaoDate(component);
                    if (!TextUtils.isEmpty(feidaoText)) {
                        list.add(new HHContentInfo(feidaoText, FEIDAO_TITLE));
                    }
                    break;
            }
        }
        return list;
    }

    // Comma-joined names of the selected gene items, or null if there are none
    private String geneItemInfo() {
        ArrayList<HHOrderComponent> components = mConsModel.orderComponent.componentBaseList;
        StringBuilder builder = null;
        for (HHOrderComponent component : components) {
            if (!component.type.equals("gene_test_selected_list")) {
                continue;
            }
            if (TextUtils.isEmpty(component.text)) {
                return null;
            }
            try {
                Type listType = new TypeToken<List<HHGeneItemModel>>() {
                }.getType();
                List<HHGeneItemModel> list = new Gson().fromJson(component.text, listType);
                int size = list.size();
                builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i).name);
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        return builder == null ? null : builder.toString();
    }

    /**
     * Empty text yields null, so no row is added. Otherwise, parsing and formatting are left to
     * HHTimeRangeVM.toString.
     */
    private String timeRangeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new HHTimeRangeVM(mContext, text).toString();
    }

    /**
     * componentInfo sends only immunoitem components here, so in that path the toString branch is
     * the one that runs. Any parse error is caught, and the result is null.
     */
    private String immunoText(HHOrderComponent component) {
        if (TextUtils.isEmpty(component.text)) {
            return null;
        }
        String ret = null;
        try {
            Gson gson = new Gson();
            HHImmunoModel immunoModel = gson.fromJson(component.text, HHImmunoModel.class);
            if (component.type.equalsIgnoreCase("detection")) {
                ret = immunoModel.detectionInfo();
            } else {
                ret = immunoModel.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Unlike immunoText, this always uses detectionInfo, whatever the component type is.
     */
    private String detectionText(HHOrderComponent component) {
        if (TextUtils.isEmpty(component.text)) {
            return null;
        }
        String ret = null;
        try {
            Gson gson = new Gson();
            HHImmunoModel immunoModel = gson.fromJson(component.text, HHImmunoModel.class);
            ret = immunoModel.detectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * As with the immuno parsers, a JSON parse error here is caught and leaves the row out.
     */
    private String getFeidaoDate(HHOrderComponent component) {
        if (TextUtils.isEmpty(component.text)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            HHFeidaoInfo info = gson.fromJson(component.text, HHFeidaoInfo.class);
            // Only the date field is shown. A null parse result or an empty date gives null, so
            // componentInfo adds no row.
            if (info != null && !TextUtils.isEmpty(info.date)) {
                return info.date;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Patient case images are read in order until the first one whose isImage() is true, and the
     * loop stops there. Each one read before that becomes its own HISINFO entry, captioned with
     * its imagedesc. Next, each component that has content and is not a meter adds up to two
     * entries. For example, component "CT" with two images and one PDF adds "CT" with the two
     * images and "CTPDF" with the PDF.
     */
    public ArrayList<HHConsHeaderImageModel> imagesInfo() {
        ArrayList<HHConsHeaderImageModel> list = Lists.newArrayList();
        if (mConsModel.patient.caseImageList != null && !mConsModel.patient.caseImageList.isEmpty()) {
            for (HHCaseImageModel model : mConsModel.patient.caseImageList) {
                if (model.isImage()) {
                    break;
                }
                ArrayList<HHCaseImageModel> models = new ArrayList<>();
                models.add(model);
                list.add(new HHConsHeaderImageModel(models, model.imagedesc, HHHeaderImageType.HISINFO));
            }
        }
        for (HHOrderComponent component : mConsModel.orderComponent.componentBaseList) {
            if (component.haveContent()) {
                if (component.isMeter()) continue;
                ArrayList<HHCaseImageModel> images = component.images();
                ArrayList<HHCaseImageModel> pdfs = component.pdfFiles();
                if (!images.isEmpty()) {
                    list.add(new HHConsHeaderImageModel(images, component.name, HHHeaderImageType.NORMAl));
                }
                if(!pdfs.isEmpty()){
                    list.add(new HHConsHeaderImageModel(pdfs, component.name + "PDF", HHHeaderImageType.PDF, R.drawable.hh_icon_pdf));
                }
            }
        }
        return list;
    }

    public ArrayList<HHBottomDrawerMultiEntity> bottomDrawerData() {
        // Entries come in pairs: a type 0 title entry followed by a type 1 entry that holds the
        // models. The patient images are cut off at the same point as in imagesInfo.
        ArrayList<HHBottomDrawerMultiEntity> list = Lists.newArrayList();
        if (mConsModel.patient.caseImageList != null && !mConsModel.patient.caseImageList.isEmpty()) {
            for (HHCaseImageModel model : mConsModel.patient.caseImageList) {
                if (model.isImage()) {
                    break;
                }
                ArrayList<HHCaseImageModel> models = new ArrayList<>();
                models.add(model);
                list.add(new HHBottomDrawerMultiEntity(0,
                        new HHBottomDrawerViewModel(model.imagedesc, null)));
                list.add(new HHBottomDrawerMultiEntity(1,
                        new HHBottomDrawerViewModel("", models)));
            }
        }
        for (HHOrderComponent component : mConsModel.orderComponent.componentBaseList) {
            if (component.haveContent()) {
                // Unlike imagesInfo, meter components are included here. For them, the models
                // returned by images() have isMeter and nameContainDicom set before they are
                // added.
                boolean isMeter = component.isMeter();
                ArrayList<HHCaseImageModel> images = component.images();
                ArrayList<HHCaseImageModel> pdfs = component.pdfFiles();
                if (!images.isEmpty()) {
                    boolean isDicom = component.isDicom();
                    if (isMeter) {
                        for (HHCaseImageModel imageModel : images) {
                            imageModel.isMeter = true;
                            imageModel.nameContainDicom = isDicom;
                        }
                    }
                    // A new list is used for the view model. It holds the same model objects that
                    // images() returned.
                    ArrayList<HHCaseImageModel> models = new ArrayList<>();
                    models.addAll(images);
                    list.add(new HHBottomDrawerMultiEntity(0,
                            new HHBottomDrawerViewModel(component.name, null)));
                    list.add(new HHBottomDrawerMultiEntity(1,
                            new HHBottomDrawerViewModel("", models)));
                }
                if(!pdfs.isEmpty()){
                    ArrayList<HHCaseImageModel> models = new ArrayList<>();
                    models.addAll(pdfs);
                    list.add(new HHBottomDrawerMultiEntity(0,
                            new HHBottomDrawerViewModel(component.name + "PDF", null)));
                    list.add(new HHBottomDrawerMultiEntity(1,
                            new HHBottomDrawerViewModel("", models)));
                }
            }
        }
        ArrayList<HHCaseImageModel> dicomModels = new ArrayList<>();
        // When the patient has DICOM data, pathology data or both, one more pair is appended with
        // up to two placeholder models. Their imageurl is patientdirs or patientBingli, flagged
        // isDicom or isBingLi. The pair's view model is marked isDicom and carries the order id.
        if (mConsModel.patient.hasDicom() || mConsModel.patient.hasBingLi()) {
            if (mConsModel.patient.hasDicom()){
                HHCaseImageModel imageModel = new HHCaseImageModel();
                imageModel.imageurl = mConsModel.patient.patientdirs;
                imageModel.isDicom = true;
                dicomModels.add(imageModel);
            }
            if (mConsModel.patient.hasBingLi()){
                HHCaseImageModel imageModel = new HHCaseImageModel();
                imageModel.imageurl = mConsModel.patient.patientBingli;
                imageModel.isBingLi = true;
                dicomModels.add(imageModel);
            }

            list.add(new HHBottomDrawerMultiEntity(0,
                    new HHBottomDrawerViewModel(mContext.getString(R.string.hh_bottom_drawer_images_dicom), null)));
            HHBottomDrawerViewModel viewModel = new HHBottomDrawerViewModel("", dicomModels);
            viewModel.isDicom = true;
            viewModel.orderId = mConsModel.orderid;
            list.add(new HHBottomDrawerMultiEntity(1, viewModel));
        }
        return list;
    }

    /**
     * Returns contentCaseImageList of the first meter component without checking haveContent. It
     * returns null when there is no meter component.
     */
    public ArrayList<HHCaseImageModel> getMeterContent() {
        ArrayList<HHOrderComponent> components = mConsModel.orderComponent.componentBaseList;
        for (HHOrderComponent component : components) {
            if (component.isMeter()) return component.contentCaseImageList;
        }
        return null;
    }

    /**
     * Meter components with an empty name are skipped. The first named meter component decides the
     * result, and it is false when there is none.
     */
    public boolean isWebDicom() {
        ArrayList<HHOrderComponent> components = mConsModel.orderComponent.componentBaseList;
        for (HHOrderComponent component : components) {
            if (component.isMeter()) {
                if (TextUtils.isEmpty(component.name)) continue;
                return component.isDicom();
            }
        }
        return false;
    }

    /**
     * Each meter component with content adds a METER entry. It uses the DICOM icon when the
     * component isDicom, and the meter icon otherwise. Patient-level DICOM and pathology entries
     * follow, in that order.
     */
    private ArrayList<HHConsHeaderImageModel> medicFileInfo() {
        ArrayList<HHConsHeaderImageModel> list = Lists.newArrayList();
        for (HHOrderComponent component : mConsModel.orderComponent.componentBaseList) {
            int resId = R.drawable.hh_consulation_dicom_icon;
            if (component.haveContent() && component.isMeter()) {
                if (!component.isDicom()) {
                    resId = R.drawable.hh_meter_icon;
                }
                list.add(new HHConsHeaderImageModel(component.name, HHHeaderImageType.METER, resId));
            }
        }
        if (mConsModel.patient.hasDicom()) {
            list.add(new HHConsHeaderImageModel(DICOM_TITLE, HHHeaderImageType.DICOM, R.drawable.hh_consulation_dicom_icon));
        }
        if (mConsModel.patient.hasBingLi()) {
            list.add(new HHConsHeaderImageModel(PATH_TITLE, HHHeaderImageType.BINGLI, R.drawable.hh_icon_bingli));
        }
        return list;
    }


    /**
     * This is the imagesInfo list plus at most one patient DICOM entry. Meter and pathology
     * entries are not included.
     */
    public ArrayList<HHConsHeaderImageModel> listForAv() {
        ArrayList<HHConsHeaderImageModel> list = imagesInfo();
        if (mConsModel.patient.hasDicom()) {
            list.add(new HHConsHeaderImageModel(DICOM_TITLE, HHHeaderImageType.DICOM, R.drawable.hh_consulation_dicom_icon));
        }
        return list;
    }

    /**
     * Header item types: 0 is a text row, 2 is an image group (imagesInfo first, then
     * medicFileInfo, each added only when non-empty), and 1 is the final doctor/time row. For
     * example, the footer reads "<doctor info>  |  <timeDiff(createtime)>".
     */
    public ArrayList<HHConsHeaderMultiEntity> convertEntity() {
        ArrayList<HHConsHeaderMultiEntity> list = Lists.newArrayList();
        ArrayList<HHContentInfo> infos = consTextInfo();
        for (HHContentInfo info : infos) {
            HHConsDetailHeaderViewModel viewModel = new HHConsDetailHeaderViewModel();
            viewModel.mInfo = info;
            list.add(new HHConsHeaderMultiEntity(0, viewModel));
        }
        ArrayList<HHConsHeaderImageModel> imagesInfos = imagesInfo();
        if (!imagesInfos.isEmpty()) {
            HHConsDetailHeaderViewModel viewModel = new HHConsDetailHeaderViewModel();
            viewModel.mImgList = imagesInfos;
            list.add(new HHConsHeaderMultiEntity(2, viewModel));
        }
        ArrayList<HHConsHeaderImageModel> medicFile = medicFileInfo();
        if (!medicFile.isEmpty()) {
            HHConsDetailHeaderViewModel viewModel = new HHConsDetailHeaderViewModel();
            viewModel.mImgList = medicFile;
            list.add(new HHConsHeaderMultiEntity(2, viewModel));
        }
        HHConsDetailHeaderViewModel viewModel = new HHConsDetailHeaderViewModel();
        viewModel.mText = getDoctorInfo() + "  |  " + HHConsulationUtils.timeDiff(mConsModel.createtime);
        list.add(new HHConsHeaderMultiEntity(1, viewModel));
        return list;
    }

    private String getDoctorInfo(){
        // When the current user is the requesting doctor, the expert side from orderService is
        // shown, with the MDT flag passed to it. Otherwise, the requesting doctor's info is shown.
        return isRequest() ?
                mConsModel.orderService.getExpertInfo(mConsModel.isMdt()) :
                mConsModel.doctor.getDoctorInfo();
    }


    private boolean isRequest() {
        return HHConsulationUtils.isRequest(mContext, mConsModel.doctorid);
    }

    /**
     * Returns the first non-empty tipText among the components. It returns null when there is none
     * or when an exception is thrown while scanning.
     */
    public String getTipAddress() {
        try {
            ArrayList<HHOrderComponent> components = mConsModel.orderComponent.componentBaseList;
            for (HHOrderComponent component : components) {
                if (!TextUtils.isEmpty(component.tipText)) return component.tipText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Joins the names of every expert whose expertid differs from id, with "、" between them. Each
     * name gets the separator in front of it, and substring(1) removes the first one. For example,
     * experts A, B, C with id matching B give "A、C". If there is no expert list, or every expert
     * matches, the result is "".
     */
    public String mdtMemersFilter(String id) {
        if (mConsModel.orderService.haveExpertList()) {
            StringBuilder builder = new StringBuilder();
            for (HHDoctorInfo doctorInfo : mConsModel.orderService.expertList) {
                if (!TextUtils.equals(id, doctorInfo.expertid)) {
                    builder.append("、");
                    builder.append(doctorInfo.name);
                }
            }
            return builder.length() > 0 ? builder.substring(1) : "";
        }
        return "";
    }

    public HHPatientModel getPatientModel(){
        return mConsModel.patient;
    }
}
