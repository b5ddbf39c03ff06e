/*
 * Converts a consultation order between its server model and the list of form entities the create
 * screen shows. convertComponent walks the model's order components and emits, for each one, a
 * header TypeEntity followed by a content entity chosen by the component's type string. The static
 * create goes the other way: it copies each edited entity back into the same model, matched by
 * component id, and also fills the patient and top-level text fields. Instance methods need the
 * Context held by the builder, while create and the title-only createTypeEntity are static.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderCompomentModel;
import app.galmenix.com.hhsdk.model.HHOrderComponent;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.entity.HHBingliEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHCheckBoxEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHCreateEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHDetectionEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHDicomEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHFeidaoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHGeneEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHGeneItemEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHGeneSimpleEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHImmunoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHPatientNumberEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHPhotoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHPhotoTextEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHRadioEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHTimeRangeEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHTipEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHUrlEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TextEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TypeEntity;
import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionVM;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;
import pacs.app.galmenix.com.item.data.CheckShowResult;

public class HHConsulationBuilder {
    static final int DRAFT = -1;
    static final int SUBMIT = 0;
    /**
     * The Context serves instance methods only: formatted descriptions, photo view models and the
     * logged-in doctor lookup for DICOM entries.
     */
    private Context mContext;

    private HHConsulationBuilder(Context context) {
        mContext = context;
    }

    /**
     * Entry point for the instance side; create is static and can be called without a builder.
     */
    public static HHConsulationBuilder builder(Context context) {
        return new HHConsulationBuilder(context);
    }

    /**
     * Mutates and returns the passed model rather than a copy. A null model yields a fresh empty
     * model and the components are ignored. An entry whose id matches no order component is
     * dropped by setText or setPhoto, and an item type with no case changes nothing.
     */
    public static HHConsulationModel create(HHConsulationModel consulationModel, ArrayList<HHCreateEntity> components) {
        if (consulationModel == null) {
            return new HHConsulationModel();
        }
        // Item types correspond to the entity classes cast in each branch
        for (HHCreateEntity component : components) {
            switch (component.getItemType()) {
                case HHCreateEntity.PATIENT:
                    consulationModel.patient = getPatient(consulationModel.patient, (PatientEntity) component);
                    break;
                case HHCreateEntity.TEXT:
                    TextEntity textEntity = (TextEntity) component;
                    // A TextEntity can exist without a view model, as getComponentEntity's
                    // fallback builds one, so nothing is written in that case.
                    if (textEntity.mViewModel != null) {
                        setText(consulationModel, component.mComponentId, textEntity.mViewModel.getText());
                    }
                    break;
                case HHCreateEntity.OBJECTIVE:
                    // Objective and current description go to top-level model fields, not to an
                    // order component, so no component id is looked up for them.
                    consulationModel.objective = getText((TextEntity) component);
                    break;
                case HHCreateEntity.CURRENT_DESCN:
                    consulationModel.currentDescn = getText((TextEntity) component);
                    break;
                case HHCreateEntity.PHOTO_TEXT:
                    HHPhotoTextEntity photoTextEntity = (HHPhotoTextEntity) component;
                    // The images and the text of a photo-text entry land on the same order
                    // component, in contentCaseImageList and text.
                    setPhoto(consulationModel, component.mComponentId, photoTextEntity.mViewModel.getImageContent());
                    setText(consulationModel, component.mComponentId, photoTextEntity.mViewModel.getText());
                    break;
                case HHCreateEntity.DICOM:
                    // The folder label is built from patientname, so a PATIENT entity
                    // earlier in the list must already have set it.
                    if (consulationModel.patient == null) {
                        consulationModel.patient = new HHPatientModel();
                    }
                    updateDicomInfo(consulationModel.patient, (HHDicomEntity) component);
                    break;
                case HHCreateEntity.PHOTO:
                    HHPhotoEntity photoEntity = (HHPhotoEntity) component;
                    setPhoto(consulationModel, component.mComponentId, photoEntity.mViewModel.getImageContent());
                    break;
                case HHCreateEntity.BINGLI:
                    HHBingliEntity bingliEntity = (HHBingliEntity) component;
                    // The pathology label is built from the patient name, so it relies on patient
                    // having been set by an earlier PATIENT, DICOM or PATIENT_NUMBER entry; the
                    // JSON text is stored whether or not canSubmit passes.
                    if (bingliEntity.mViewModel.canSubmit()) {
                        consulationModel.patient.patientBingli = consulationModel.patient.patientname + "的病理";
                    }
                    setText(consulationModel, component.mComponentId, bingliEntity.mViewModel.getJson());
                    break;
                case HHCreateEntity.FEIDAO:
                    HHFeidaoEntity feidaoEntity = (HHFeidaoEntity) component;
                    setText(consulationModel, component.mComponentId, feidaoEntity.mViewModel.getJson());
                    break;
                case HHCreateEntity.PATIENT_NUMBER:
                    // The patient is created on demand, so the code can be stored even when no
                    // PATIENT entry came before this one.
                    if (consulationModel.patient == null) {
                        consulationModel.patient = new HHPatientModel();
                    }
                    HHPatientNumberEntity patientNumberEntity = (HHPatientNumberEntity) component;
                    consulationModel.patient.patientCode = patientNumberEntity.mViewModel.mContent.get();
                    break;
                case HHCreateEntity.GENE:
                // Both gene variants are read through HHGeneEntity, and their JSON is stored in
                // the component text.
                case HHCreateEntity.GENE_SIMPLE:
                    HHGeneEntity geneEntity= (HHGeneEntity) component;
                    setText(consulationModel,component.mComponentId,geneEntity.getBindViewModel().getJsonStr());
                    break;
                case HHCreateEntity.IMMUNO:
                    HHImmunoEntity immunoEntity= (HHImmunoEntity) component;
                    setText(consulationModel,component.mComponentId,immunoEntity.getBindViewModel().getContent());
                    break;
                case HHCreateEntity.TIME_RANGE:
                    HHTimeRangeEntity timeRangeEntity= (HHTimeRangeEntity) component;
                    setText(consulationModel,component.mComponentId,timeRangeEntity.getContent());
                    break;
                case HHCreateEntity.URL:
                    HHUrlEntity urlEntity= (HHUrlEntity) component;
                    // The URL entry writes back the list that getUrlEntity copied from
                    // contentCaseImageList; a null list leaves the component unchanged.
                    setPhoto(consulationModel,component.mComponentId,urlEntity.mMeters);
                    break;
                case HHCreateEntity.GENE_ITEM:
                    HHGeneItemEntity geneItemEntity= (HHGeneItemEntity) component;
                    setText(consulationModel,component.mComponentId,geneItemEntity.jsonStr());
                    break;
                case HHCreateEntity.CHECKBOX:
                    HHCheckBoxEntity checkBoxEntity= (HHCheckBoxEntity) component;
                    setText(consulationModel,component.mComponentId,checkBoxEntity.json());
                    break;
                case HHCreateEntity.RADIO:
                    HHRadioEntity radioEntity= (HHRadioEntity) component;
                    setText(consulationModel,component.mComponentId,radioEntity.json());
                    break;
                case HHCreateEntity.DETECTION:
                    HHDetectionEntity detectionEntity= (HHDetectionEntity) component;
                    // A detection entity whose view model was never set is skipped instead of
                    // writing a result.
                    if (detectionEntity.getMViewModel() != null){
                        setText(consulationModel,component.mComponentId,detectionEntity.getMViewModel().jsonResult());
                    }
                    break;
            }
        }
        return consulationModel;
    }

    /**
     * Sets patientdirs to a label built from patientname when needDicom is true, and to an empty
     * string otherwise, and always overwrites patientimage with the view model's DICOM JSON. The
     * caller passes a non-null patient, since create creates one before this call.
     */
    private static void updateDicomInfo(HHPatientModel patientModel, HHDicomEntity entity) {
        if (patientModel == null) {
            patientModel = new HHPatientModel();
        }
        if(entity.mViewModel.needDicom()) {
            patientModel.patientdirs = patientModel.patientname + "的影像";
        }else{
            patientModel.patientdirs = "";
        }
        patientModel.patientimage = entity.mViewModel.getDicomJson();
    }

    /**
     * Copies age, name and sex from the patient view model, creating the patient if it is absent.
     * Other patient fields such as patientCode or patientimage keep their values, so entries
     * processed earlier are not erased.
     */
    private static HHPatientModel getPatient(HHPatientModel model, PatientEntity entity) {
        if (model == null) {
            model = new HHPatientModel();
        }
        model.patientage = entity.mViewModel.getAge();
        model.patientname = entity.mViewModel.mPatientName.get();
        model.patientsex = entity.mViewModel.getSex();
        return model;
    }

    private static String getText(TextEntity entity) {
        return entity.mViewModel.getText();
    }

    /**
     * A null image list keeps whatever contentCaseImageList the component already had; setText, by
     * contrast, stores null text as it is.
     */
    private static void setPhoto(HHConsulationModel consulationModel, int componentId, ArrayList<HHCaseImageModel> imageModels) {
        HHOrderComponent orderComponent = getComponent(consulationModel.orderComponent, componentId);
        if (orderComponent != null) {
            if (imageModels != null) {
                orderComponent.contentCaseImageList = imageModels;
            }
        }
    }

    private static void setText(HHConsulationModel consulationModel, int componentId, String text) {
        HHOrderComponent orderComponent = getComponent(consulationModel.orderComponent, componentId);
        if (orderComponent != null) {
            orderComponent.text = text;
        }
    }


    /**
     * Scans componentBaseList in order and returns the first component whose id matches, or null
     * when none does. It expects orderComponent and its list to be non-null. With duplicate ids,
     * only the first component is ever updated.
     */
    private static HHOrderComponent getComponent(HHOrderCompomentModel model, int componentId) {
        HHOrderComponent orderComponent = null;
        for (HHOrderComponent component : model.componentBaseList) {
            if (component.componentId == componentId) {
                orderComponent = component;
                break;
            }
        }
        return orderComponent;
    }

    /**
     * Produces two entries per order component, header then content, in list order; for example,
     * components [photo id 5, text id 7] give [Type 5, Photo 5, Type 7, Text 7]. A missing model,
     * orderComponent or list gives an empty list. Components are locked only on a first creation
     * with a non-null result whose getCanShow() is zero or less.
     */
    ArrayList<HHCreateEntity> convertComponent(HHConsulationModel consulationModel, boolean firstCreate, CheckShowResult result) {
        ArrayList<HHCreateEntity> components = Lists.newArrayList();
        if (consulationModel == null
                || consulationModel.orderComponent == null
                || consulationModel.orderComponent.componentBaseList == null)
            return components;
        ArrayList<HHOrderComponent> orders = consulationModel.orderComponent.componentBaseList;
        if (!firstCreate||result == null) {
            for (HHOrderComponent component : orders) {
                components.add(createTypeEntity(component));
                HHCreateEntity childEntity = getComponentEntity(component, consulationModel);
                components.add(childEntity);
            }
        } else {
            boolean canShow = result.getCanShow() > 0;
            for (HHOrderComponent component : orders) {
                // Visibility is looked up by the component id as a string, so id 12 is checked as
                // "12"; the value is used only in the locked branch below.
                boolean visible = result.isVisible(String.valueOf(component.componentId));
                if(canShow) {
                    components.add(createTypeEntity(component));
                    HHCreateEntity childEntity = getComponentEntity(component, consulationModel);
                    components.add(childEntity);
                }else{
                    TypeEntity typeEntity = (TypeEntity) createTypeEntity(component);
                    // A component for which isVisible returns false is shown locked: not
                    // required, with a note that it opens after the first review passes.
                    if(!visible) {
                        typeEntity.mViewModel.isMust = false;
                        typeEntity.mViewModel.mDes = mContext.getString(R.string.hh_component_des, "第一次诊疗审核通过后开放填写");
                    }
                    components.add(typeEntity);
                    HHCreateEntity entity = getComponentEntity(component, consulationModel);
                    // Only photo and radio content entries are disabled and made optional when
                    // hidden; entries of other types are added unchanged, though their header
                    // still loses the required flag.
                    if(entity instanceof HHPhotoEntity){
                        HHPhotoEntity photoEntity = (HHPhotoEntity) entity;
                        photoEntity.mViewModel.isDisable = !visible;
                        photoEntity.mViewModel.mThumbnailViewModel.isDisable = !visible;
                        if(photoEntity.isMust && !visible){
                            photoEntity.isMust = false;
                        }
                    }
                    if(entity instanceof HHRadioEntity){
                        HHRadioEntity radioEntity = (HHRadioEntity) entity;
                        radioEntity.getMViewModel().setDisable(!visible);
                        if(radioEntity.isMust && !visible){
                            radioEntity.isMust = false;
                        }
                    }
                    components.add(entity);
                }
            }
        }
        return components;
    }

    /**
     * For each photo or radio order component, adds a header with the caller's title and then a
     * read-only copy entry; components of any other type add nothing.
     */
    private void setCopyView(ArrayList<HHCreateEntity> components,List<HHOrderComponent> orderComponents,String photoTitle,String radioTitle) {
        for(HHOrderComponent component:orderComponents) {
            if (TextUtils.equals(component.type, "photo")) {
                components.add(createCopyTypeEntity(component,photoTitle));
                components.add(getCopyPhotoEntity(component));
            }
            if (TextUtils.equals(component.type, "radio")) {
                components.add(createCopyTypeEntity(component,radioTitle));
                components.add(getCopyRadioEntity(component));
            }
        }
    }

    private HHRadioEntity getCopyRadioEntity(HHOrderComponent component) {
        // Builds the same checkbox view model as getRadioEntity, but disabled and never required,
        // under an id offset from the source component's id.
        HHRadioEntity  entity = new HHRadioEntity(component.componentId+10000,false);
        HHCheckBoxVM checkBoxViewModel = new HHCheckBoxVM(component.attributes, component.text);
        checkBoxViewModel.setIsCheckBox(false);
        checkBoxViewModel.setDisable(true);
        entity.mViewModel = checkBoxViewModel;
        return entity;
    }

    private HHCreateEntity getCopyPhotoEntity(HHOrderComponent component) {
        // The copy is disabled and not required, and it shows the source component's sample images
        // and content images.
        HHPhotoEntity entity = new HHPhotoEntity(component.componentId+1,false);
        HHPhotoViewModel viewModel = new HHPhotoViewModel(mContext,component.componentId+100000);
        viewModel.mDemoImages = component.caseImageList;
        viewModel.isDisable = true;
        // isVideo is false here, because setCopyView calls this method only for components of type
        // "photo".
        boolean isVideo = TextUtils.equals(component.type, "video");
        viewModel.updateContent(component.contentCaseImageList, isVideo, component.name);
        entity.mViewModel = viewModel;
        return entity;
    }


    /**
     * Returns an optional header with the given title. It overwrites the passed component's descn
     * with the fixed lock notice, so the emptiness check always passes, and the source model is
     * changed as a side effect.
     */
    private HHCreateEntity createCopyTypeEntity(HHOrderComponent component,String title) {
        TypeEntity typeEntity = new TypeEntity();
        HHComponentTypeViewModel viewModel = new HHComponentTypeViewModel();
        viewModel.isMust = false;
        viewModel.mTitle = title;
        component.descn = "第一次诊疗审核通过后开放填写";
        if (!TextUtils.isEmpty(component.descn)) {
            viewModel.mDes = mContext.getString(R.string.hh_component_des, component.descn);
        }
        typeEntity.mViewModel = viewModel;
        return typeEntity;
    }


    /**
     * The header is required only when component.isMust equals 1; any other value, including 0,
     * makes it optional. The description line is added only for a non-empty descn, formatted
     * through hh_component_des.
     */
    private HHCreateEntity createTypeEntity(HHOrderComponent component) {
        TypeEntity typeEntity = new TypeEntity();
        HHComponentTypeViewModel viewModel = new HHComponentTypeViewModel();
        viewModel.isMust = component.isMust == 1;
        viewModel.mTitle = component.name;
        if (!TextUtils.isEmpty(component.descn)) {
            viewModel.mDes = mContext.getString(R.string.hh_component_des, component.descn);
        }
        typeEntity.mViewModel = viewModel;
        return typeEntity;
    }

    /**
     * Chooses the content entity by the component's type string. Photo and video share one
     * builder, and gene_test and gene_test03 differ only in the isHiddenBlood flag. An
     * unrecognised type yields a TextEntity with id 0, not required and without a view model.
     */
    private HHCreateEntity getComponentEntity(HHOrderComponent component, HHConsulationModel model) {
        switch (component.type) {
            case "photo":
                return getPhotoEntity(component);
            case "video":
                return getPhotoEntity(component);
            case "dicom":
                // Needs model.patient to be set, because the saved DICOM JSON is read from its
                // patientimage.
                return getDicomInfoEntity(component, model.patient.patientimage);
            case "text":
                return getTextEntity(component);
            case "photoText":
                return getPhotoTextEntity(component);
            case "url":
                return getUrlEntity(component);
            case "tip":
                return getTipEntity(component);
            case "bingli":
                return getBingliEntity(component);
            case "feidaoinfo":
                return getFeidaoEntity(component);
            case "radio":
                return getRadioEntity(component);
            case "checkbox":
                return getCheckBoxEntity(component);
            case "gene_test02":
                return getGeneSimpleEntity(component);
            case "gene_test":
                return getGeneEntity(component,false);
            case "gene_test03":
                return getGeneEntity(component,true);
            case "gene_test_selected_list":
                return getGeneItemEntity(component);
            case "time_range":
                return getTimeRangeEntity(component);
            case "immunoitem":
                return getImmunoEntity(component);
            case "detection":
                return getDetectionEntity(component);
            default:
                return new TextEntity(0, false);
        }
    }

    private HHTimeRangeEntity getTimeRangeEntity(HHOrderComponent component) {
        HHTimeRangeEntity entity = new HHTimeRangeEntity(component.componentId, component.must());
        entity.mViewModel = new HHTimeRangeVM(mContext,component.text);
        return entity;
    }

    private HHImmunoEntity getImmunoEntity(HHOrderComponent component) {
        HHImmunoEntity entity = new HHImmunoEntity(component.componentId, component.must());
        entity.mViewModel = new HHImmunoViewModel(component.text);
        return entity;
    }

    private HHDetectionEntity getDetectionEntity(HHOrderComponent component) {
        HHDetectionEntity entity = new HHDetectionEntity(component.componentId, component.must());
        HHDetectionVM detectionVM = new HHDetectionVM();
        // The detection view model restores its state from the component's saved text through
        // loadData, not through a constructor argument.
        detectionVM.loadData(component.text);
        entity.setMViewModel(detectionVM);
        return entity;
    }

    private HHCreateEntity getGeneEntity(HHOrderComponent component,boolean isHiddenBlood) {
        HHGeneEntity entity = new HHGeneEntity(component.componentId, component.must());
        // The second constructor argument is false here and true in getGeneSimpleEntity; apart
        // from the entity class, that flag is the only difference in how the two view models are
        // built.
        entity.mViewModel = new HHGeneViewModel(component.text,false);
        entity.mViewModel.isHiddenBlood = isHiddenBlood;
        return entity;
    }

    private HHCreateEntity getGeneSimpleEntity(HHOrderComponent component) {
        HHGeneSimpleEntity entity = new HHGeneSimpleEntity(component.componentId, component.must());

        entity.mViewModel = new HHGeneViewModel(component.text,true);

        return entity;
    }
    private HHCreateEntity getGeneItemEntity(HHOrderComponent component) {
        HHGeneItemEntity entity = new HHGeneItemEntity(component.componentId, component.must());
        entity.mViewModel = new HHGeneItemViewModel(component.text);
        return entity;
    }

    private HHCreateEntity getFeidaoEntity(HHOrderComponent component) {
        HHFeidaoEntity entity = new HHFeidaoEntity(component.componentId, component.must());
        entity.mViewModel = new HHFeidaoInfoViewModel(component.text);
        return entity;
    }

    private HHCheckBoxEntity getCheckBoxEntity(HHOrderComponent component) {
        HHCheckBoxEntity entity = new HHCheckBoxEntity(component.componentId, component.must());
        // Checkbox and radio both use HHCheckBoxVM, built from the component's attributes and
        // saved text; setIsCheckBox is true here and false in getRadioEntity.
        HHCheckBoxVM checkBoxViewModel = new HHCheckBoxVM(component.attributes, component.text);
        checkBoxViewModel.setIsCheckBox(true);
        entity.mViewModel = checkBoxViewModel;
        return entity;
    }

    private HHRadioEntity getRadioEntity(HHOrderComponent component) {
        HHRadioEntity entity = new HHRadioEntity(component.componentId, component.must());
        HHCheckBoxVM checkBoxViewModel = new HHCheckBoxVM(component.attributes, component.text);
        checkBoxViewModel.setIsCheckBox(false);
        entity.mViewModel = checkBoxViewModel;
        return entity;
    }

    private HHCreateEntity getTextEntity(HHOrderComponent component) {
        TextEntity entity = new TextEntity(component.componentId, component.must());
        HHTextViewModel viewModel = new HHTextViewModel();
        viewModel.mHold.set(component.placeholder);
        viewModel.mContent.set(component.text);
        // initKvo is called only after the placeholder and the saved text are in place.
        viewModel.initKvo();
        entity.mViewModel = viewModel;
        return entity;
    }

    private HHCreateEntity getTipEntity(HHOrderComponent orderComponent) {
        HHTipEntity entity = new HHTipEntity(orderComponent.componentId, orderComponent.must());
        entity.mTipStr = orderComponent.tipText;
        return entity;
    }

    private HHBingliEntity getBingliEntity(HHOrderComponent orderComponent) {
        HHBingliEntity entity = new HHBingliEntity(orderComponent.componentId, orderComponent.must());
        entity.mViewModel = new HHBingliViewModel(orderComponent.text);
        return entity;
    }

    private HHCreateEntity getDicomInfoEntity(HHOrderComponent orderComponent, String image) {
        HHDicomEntity entity = new HHDicomEntity(orderComponent.componentId, orderComponent.must());
        // The view model is attached only when the account has doctor info; otherwise the entity
        // is returned with no view model. It is given the nurse flag, the saved image JSON and the
        // hospital's yingxiangCode.
        HHDoctorInfo doctorInfo = HHAccount.getInstance(mContext).getmDoctorInfo();
        if (doctorInfo != null) {
            HHDicomViewModel dicomViewModel = new HHDicomViewModel(doctorInfo.haveNurse(), image, doctorInfo.tHospital.yingxiangCode);
            dicomViewModel.mustUpload = orderComponent.must();
            entity.mViewModel = dicomViewModel;
        }
        return entity;
    }

    private HHCreateEntity getPhotoEntity(HHOrderComponent orderComponent) {
        HHPhotoEntity entity = new HHPhotoEntity(orderComponent.componentId, orderComponent.must());

        HHPhotoViewModel viewModel = new HHPhotoViewModel(mContext, orderComponent.componentId);
        viewModel.mDemoImages = orderComponent.caseImageList;
        // One builder serves both photo and video, and isVideo is true only for "video".
        // contentCaseImageList is the list that create later writes back through setPhoto, so
        // saved picks reappear when the form is rebuilt.
        boolean isVideo = TextUtils.equals(orderComponent.type, "video");
        viewModel.updateContent(orderComponent.contentCaseImageList, isVideo, orderComponent.name);
        entity.mViewModel = viewModel;
        return entity;
    }

    private HHUrlEntity getUrlEntity(HHOrderComponent orderComponent) {
        HHUrlEntity entity = new HHUrlEntity(orderComponent.componentId, orderComponent.must());
        entity.mMeters = orderComponent.contentCaseImageList;
        return entity;
    }

    private HHCreateEntity getPhotoTextEntity(HHOrderComponent orderComponent) {
        HHPhotoTextEntity entity = new HHPhotoTextEntity(orderComponent.componentId, orderComponent.must());
        HHPhotoTextViewModel viewModel = new HHPhotoTextViewModel(mContext, orderComponent.componentId);
        viewModel.mDemoImages= orderComponent.caseImageList;
        viewModel.mHold.set(orderComponent.placeholder);
        viewModel.setText(orderComponent.text);
        // Photo-text content is always passed as images, never as video.
        viewModel.updateContent(orderComponent.contentCaseImageList,false,orderComponent.name);
        viewModel.initKvo();
        entity.mViewModel = viewModel;
        return entity;
    }

    /**
     * Builds a required header with a title and no description, for callers that have no order
     * component.
     */
    public static HHCreateEntity createTypeEntity(String title) {
        TypeEntity typeEntity = new TypeEntity();
        HHComponentTypeViewModel viewModel = new HHComponentTypeViewModel();
        viewModel.isMust = true;
        viewModel.mTitle = title;
        typeEntity.mViewModel = viewModel;
        return typeEntity;
    }
}
