/*
 * Resolves this package's layout resources to their binding classes, and back again. getDataBinder
 * turns an R.layout id into a dense local id from 1 to 75 through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then requires the root view's tag to be the matching "layout/<name>_0" string and constructs
 * that layout's binding. getLayoutId goes the other way, from such a tag string to the R.layout
 * id, through InnerLayoutIdLookup; convertBrIdToString turns a bindable-property index into its
 * name through InnerBrLookup. All three tables are static and filled once in static initializers,
 * so they agree only while the constants, the puts and the switch cases are kept in step.
 */
package pacs.app.galmenix.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.databinding.ActivityDoctorAuthBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityDoctorSignLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityEditPasswordBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityEditPhotoLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhCommitSignBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhPdfReaderBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhconsulationFeedbackBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHheditUserBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhevaluationBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhfindPasswordBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhpayBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhreceiptBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhuserInfoBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhuserRegisteBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityHhvisitConfirmBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityInsuranceLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityItemDetailLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityLoginBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityPatientEvaluateLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityPatientWriteMedicLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.ActivityPdfListBindingImpl;
import pacs.app.galmenix.com.databinding.ActivitySelectOrderBindingImpl;
import pacs.app.galmenix.com.databinding.ActivitySubmitItemDataSuccessLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhBusinessDialogLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhCerPicViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhConsulationItemUrlBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateCheckboxViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateDetectionItemLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateDetectionLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateFeidaoInfoViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateGeneInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateGeneItemViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateGeneSimpleInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateHeaderInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateImmunoItemInfoViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateItemInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreatePathologyInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreatePatientInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreatePhotoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreatePhotoTextBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateTextInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhCreateTimeRangeViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhDicomLoadingLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhDicomParamChildViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhDicomTimeNumberBindingImpl;
import pacs.app.galmenix.com.databinding.HhDicomWindowViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhDoctorAuthPicBindingImpl;
import pacs.app.galmenix.com.databinding.HhExpertDetailPriceBindingImpl;
import pacs.app.galmenix.com.databinding.HhExpertInfoHeaderBindingImpl;
import pacs.app.galmenix.com.databinding.HhExpertInfoViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhExpertTypeViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhIdCardPicViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhImmunoSelectedViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhMyQrLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientCompleteSectionBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientEvaluateItemLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientListItemLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientMedicBaseInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientMedicDetailTextLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientMedicFollowLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientMedicInputBindingImpl;
import pacs.app.galmenix.com.databinding.HhPatientMedicPhotoLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhPdfOrderItemBindingImpl;
import pacs.app.galmenix.com.databinding.HhPriceViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhSelectDicomBindingImpl;
import pacs.app.galmenix.com.databinding.HhSelectDicomUploadInfoBindingImpl;
import pacs.app.galmenix.com.databinding.HhShareBottomLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhSystemBindToolbarLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhThumbnailViewBindingImpl;
import pacs.app.galmenix.com.databinding.HhUploadImageListItemBindingImpl;
import pacs.app.galmenix.com.databinding.HhUserHeaderLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhWalletHomeLayoutBindingImpl;
import pacs.app.galmenix.com.databinding.HhWidgetSectionTitleBindingImpl;
import pacs.app.galmenix.com.databinding.ListLoginHistoryItemBindingImpl;
import pacs.app.galmenix.com.databinding.PdfListItemBindingImpl;

/**
 * Overrides the DataBinderMapper lookups for this package's layouts and keeps no instance state,
 * so every instance gives the same answers; all data sits in static tables that nothing modifies
 * after they are filled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 in order of layout name. None may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYDOCTORAUTH = 1;

  /**
   * Each constant is also a case label in getDataBinder's switch, so two layouts given the same
   * value would not compile. The actual numbers matter only inside this class and are never handed
   * to callers.
   */
  private static final int LAYOUT_ACTIVITYDOCTORSIGNLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYEDITPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYEDITPHOTOLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYHHCOMMITSIGN = 5;

  private static final int LAYOUT_ACTIVITYHHPDFREADER = 6;

  private static final int LAYOUT_ACTIVITYHHCONSULATIONFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYHHEDITUSER = 8;

  private static final int LAYOUT_ACTIVITYHHEVALUATION = 9;

  private static final int LAYOUT_ACTIVITYHHFINDPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYHHPAY = 11;

  private static final int LAYOUT_ACTIVITYHHRECEIPT = 12;

  private static final int LAYOUT_ACTIVITYHHUSERINFO = 13;

  private static final int LAYOUT_ACTIVITYHHUSERREGISTE = 14;

  private static final int LAYOUT_ACTIVITYHHVISITCONFIRM = 15;

  private static final int LAYOUT_ACTIVITYINSURANCELAYOUT = 16;

  private static final int LAYOUT_ACTIVITYITEMDETAILLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYLOGIN = 18;

  private static final int LAYOUT_ACTIVITYPATIENTEVALUATELAYOUT = 19;

  private static final int LAYOUT_ACTIVITYPATIENTWRITEMEDICLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYPDFLIST = 21;

  private static final int LAYOUT_ACTIVITYSELECTORDER = 22;

  /**
   * Local id 23 closes the activity_ layouts; from 24 on the ids belong to the hh_ layouts.
   */
  private static final int LAYOUT_ACTIVITYSUBMITITEMDATASUCCESSLAYOUT = 23;

  /**
   * 24 is the first hh_ layout; that block runs through 73, leaving 74 and 75 for
   * list_login_history_item and pdf_list_item.
   */
  private static final int LAYOUT_HHBUSINESSDIALOGLAYOUT = 24;

  private static final int LAYOUT_HHCERPICVIEW = 25;

  private static final int LAYOUT_HHCONSULATIONITEMURL = 26;

  private static final int LAYOUT_HHCREATECHECKBOXVIEW = 27;

  private static final int LAYOUT_HHCREATEDETECTIONITEMLAYOUT = 28;

  private static final int LAYOUT_HHCREATEDETECTIONLAYOUT = 29;

  private static final int LAYOUT_HHCREATEFEIDAOINFOVIEW = 30;

  private static final int LAYOUT_HHCREATEGENEINFO = 31;

  private static final int LAYOUT_HHCREATEGENEITEMVIEW = 32;

  private static final int LAYOUT_HHCREATEGENESIMPLEINFO = 33;

  private static final int LAYOUT_HHCREATEHEADERINFO = 34;

  private static final int LAYOUT_HHCREATEIMMUNOITEMINFOVIEW = 35;

  private static final int LAYOUT_HHCREATEITEMINFO = 36;

  private static final int LAYOUT_HHCREATEPATHOLOGYINFO = 37;

  private static final int LAYOUT_HHCREATEPATIENTINFO = 38;

  private static final int LAYOUT_HHCREATEPHOTO = 39;

  private static final int LAYOUT_HHCREATEPHOTOTEXT = 40;

  private static final int LAYOUT_HHCREATETEXTINFO = 41;

  private static final int LAYOUT_HHCREATETIMERANGEVIEW = 42;

  private static final int LAYOUT_HHDICOMLOADINGLAYOUT = 43;

  private static final int LAYOUT_HHDICOMPARAMCHILDVIEW = 44;

  private static final int LAYOUT_HHDICOMTIMENUMBER = 45;

  private static final int LAYOUT_HHDICOMWINDOWVIEW = 46;

  private static final int LAYOUT_HHDOCTORAUTHPIC = 47;

  private static final int LAYOUT_HHEXPERTDETAILPRICE = 48;

  private static final int LAYOUT_HHEXPERTINFOHEADER = 49;

  private static final int LAYOUT_HHEXPERTINFOVIEW = 50;

  private static final int LAYOUT_HHEXPERTTYPEVIEW = 51;

  private static final int LAYOUT_HHIDCARDPICVIEW = 52;

  private static final int LAYOUT_HHIMMUNOSELECTEDVIEW = 53;

  private static final int LAYOUT_HHMYQRLAYOUT = 54;

  private static final int LAYOUT_HHPATIENTCOMPLETESECTION = 55;

  private static final int LAYOUT_HHPATIENTEVALUATEITEMLAYOUT = 56;

  private static final int LAYOUT_HHPATIENTLISTITEMLAYOUT = 57;

  private static final int LAYOUT_HHPATIENTMEDICBASEINFO = 58;

  private static final int LAYOUT_HHPATIENTMEDICDETAILTEXTLAYOUT = 59;

  private static final int LAYOUT_HHPATIENTMEDICFOLLOWLAYOUT = 60;

  private static final int LAYOUT_HHPATIENTMEDICINPUT = 61;

  private static final int LAYOUT_HHPATIENTMEDICPHOTOLAYOUT = 62;

  private static final int LAYOUT_HHPDFORDERITEM = 63;

  private static final int LAYOUT_HHPRICEVIEW = 64;

  private static final int LAYOUT_HHSELECTDICOM = 65;

  private static final int LAYOUT_HHSELECTDICOMUPLOADINFO = 66;

  private static final int LAYOUT_HHSHAREBOTTOMLAYOUT = 67;

  private static final int LAYOUT_HHSYSTEMBINDTOOLBARLAYOUT = 68;

  private static final int LAYOUT_HHTHUMBNAILVIEW = 69;

  private static final int LAYOUT_HHUPLOADIMAGELISTITEM = 70;

  private static final int LAYOUT_HHUSERHEADERLAYOUT = 71;

  private static final int LAYOUT_HHWALLETHOMELAYOUT = 72;

  private static final int LAYOUT_HHWIDGETSECTIONTITLE = 73;

  private static final int LAYOUT_LISTLOGINHISTORYITEM = 74;

  /**
   * 75 is the highest local id and equals the number of layouts, which is also the capacity passed
   * to the two layout tables.
   */
  private static final int LAYOUT_PDFLISTITEM = 75;

  /**
   * Keys are R.layout resource ids and values are the local ids above. 75 is only an initial
   * capacity that matches the number of puts; the array grows if more entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // reads it. Worked lookup: whatever int R.layout.activity_doctor_auth holds, get on that int
    // returns 1, which selects the first switch case; an id not put here returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_doctor_auth, LAYOUT_ACTIVITYDOCTORAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_doctor_sign_layout, LAYOUT_ACTIVITYDOCTORSIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_edit_password, LAYOUT_ACTIVITYEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_edit_photo_layout, LAYOUT_ACTIVITYEDITPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hh_commit_sign, LAYOUT_ACTIVITYHHCOMMITSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hh_pdf_reader, LAYOUT_ACTIVITYHHPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhconsulation_feedback, LAYOUT_ACTIVITYHHCONSULATIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhedit_user, LAYOUT_ACTIVITYHHEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhevaluation, LAYOUT_ACTIVITYHHEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhfind_password, LAYOUT_ACTIVITYHHFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhpay, LAYOUT_ACTIVITYHHPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhreceipt, LAYOUT_ACTIVITYHHRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhuser_info, LAYOUT_ACTIVITYHHUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhuser_registe, LAYOUT_ACTIVITYHHUSERREGISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_hhvisit_confirm, LAYOUT_ACTIVITYHHVISITCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_insurance_layout, LAYOUT_ACTIVITYINSURANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_item_detail_layout, LAYOUT_ACTIVITYITEMDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_patient_evaluate_layout, LAYOUT_ACTIVITYPATIENTEVALUATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_patient_write_medic_layout, LAYOUT_ACTIVITYPATIENTWRITEMEDICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_pdf_list, LAYOUT_ACTIVITYPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_select_order, LAYOUT_ACTIVITYSELECTORDER);
    // Each put must pair a layout with its own constant. Pairing
    // activity_submit_item_data_success_layout with another layout's constant would make
    // getDataBinder test the other layout's tag and throw for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.activity_submit_item_data_success_layout, LAYOUT_ACTIVITYSUBMITITEMDATASUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_business_dialog_layout, LAYOUT_HHBUSINESSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_cer_pic_view, LAYOUT_HHCERPICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_consulation_item_url, LAYOUT_HHCONSULATIONITEMURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_checkbox_view, LAYOUT_HHCREATECHECKBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_detection_item_layout, LAYOUT_HHCREATEDETECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_detection_layout, LAYOUT_HHCREATEDETECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_feidao_info_view, LAYOUT_HHCREATEFEIDAOINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_gene_info, LAYOUT_HHCREATEGENEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_gene_item_view, LAYOUT_HHCREATEGENEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_gene_simple_info, LAYOUT_HHCREATEGENESIMPLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_header_info, LAYOUT_HHCREATEHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_immuno_item_info_view, LAYOUT_HHCREATEIMMUNOITEMINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_item_info, LAYOUT_HHCREATEITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_pathology_info, LAYOUT_HHCREATEPATHOLOGYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_patient_info, LAYOUT_HHCREATEPATIENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_photo, LAYOUT_HHCREATEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_photo_text, LAYOUT_HHCREATEPHOTOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_text_info, LAYOUT_HHCREATETEXTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_create_time_range_view, LAYOUT_HHCREATETIMERANGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_dicom_loading_layout, LAYOUT_HHDICOMLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_dicom_param_child_view, LAYOUT_HHDICOMPARAMCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_dicom_time_number, LAYOUT_HHDICOMTIMENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_dicom_window_view, LAYOUT_HHDICOMWINDOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_doctor_auth_pic, LAYOUT_HHDOCTORAUTHPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_expert_detail_price, LAYOUT_HHEXPERTDETAILPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_expert_info_header, LAYOUT_HHEXPERTINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_expert_info_view, LAYOUT_HHEXPERTINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_expert_type_view, LAYOUT_HHEXPERTTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_id_card_pic_view, LAYOUT_HHIDCARDPICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_immuno_selected_view, LAYOUT_HHIMMUNOSELECTEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_my_qr_layout, LAYOUT_HHMYQRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_complete_section, LAYOUT_HHPATIENTCOMPLETESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_evaluate_item_layout, LAYOUT_HHPATIENTEVALUATEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_list_item_layout, LAYOUT_HHPATIENTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_medic_base_info, LAYOUT_HHPATIENTMEDICBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_medic_detail_text_layout, LAYOUT_HHPATIENTMEDICDETAILTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_medic_follow_layout, LAYOUT_HHPATIENTMEDICFOLLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_medic_input, LAYOUT_HHPATIENTMEDICINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_patient_medic_photo_layout, LAYOUT_HHPATIENTMEDICPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_pdf_order_item, LAYOUT_HHPDFORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_price_view, LAYOUT_HHPRICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_select_dicom, LAYOUT_HHSELECTDICOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_select_dicom_upload_info, LAYOUT_HHSELECTDICOMUPLOADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_share_bottom_layout, LAYOUT_HHSHAREBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_system_bind_toolbar_layout, LAYOUT_HHSYSTEMBINDTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_thumbnail_view, LAYOUT_HHTHUMBNAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_upload_image_list_item, LAYOUT_HHUPLOADIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_user_header_layout, LAYOUT_HHUSERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_wallet_home_layout, LAYOUT_HHWALLETHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.hh_widget_section_title, LAYOUT_HHWIDGETSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.list_login_history_item, LAYOUT_LISTLOGINHISTORYITEM);
    // Adding a layout needs four entries: its constant, a put here, a switch case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup. Without all four, the tables disagree about which
    // layouts this mapper knows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pacs.app.galmenix.com.R.layout.pdf_list_item, LAYOUT_PDFLISTITEM);
  }

  /**
   * Builds the binding for a single-root layout, where layoutId is an R.layout id and view is the
   * inflated root. It returns null only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; for a
   * known id it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0, which skips the tag check and the switch and goes
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. A missing tag therefore fails with the same
      // RuntimeException for every known layout, ahead of any layout-specific check; an unknown
      // layout never reaches this read.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the literal "layout/<name>_0" and
      // construct that layout's binding, otherwise throw an IllegalArgumentException naming the
      // layout and the tag received. The cases cover all 75 constants, so no value the lookup can
      // produce falls out of this switch.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYDOCTORAUTH: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // is simply unequal and reaches the throw instead of failing on a cast. Example: tag
          // "layout/activity_doctor_auth_0" yields ActivityDoctorAuthBindingImpl, while
          // "layout/activity_doctor_auth_1" throws.
          if ("layout/activity_doctor_auth_0".equals(tag)) {
            return new ActivityDoctorAuthBindingImpl(component, view);
          }
          // The message is built by string concatenation, so the tag's toString text follows
          // "Received: ". The tag cannot be null at this point because that case already threw
          // before the switch.
          throw new IllegalArgumentException("The tag for activity_doctor_auth is invalid. Received: " + tag);
        }
        // The two exceptions tell failures apart: the RuntimeException above means the root view
        // has no tag at all, while this IllegalArgumentException means it has a tag, but one that
        // is not the exact string for this layout.
        case LAYOUT_ACTIVITYDOCTORSIGNLAYOUT: {
          if ("layout/activity_doctor_sign_layout_0".equals(tag)) {
            // component is passed through unchanged; this method never inspects or replaces it,
            // for any layout.
            return new ActivityDoctorSignLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_sign_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEDITPASSWORD: {
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new ActivityEditPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEDITPHOTOLAYOUT: {
          if ("layout/activity_edit_photo_layout_0".equals(tag)) {
            return new ActivityEditPhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_photo_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHCOMMITSIGN: {
          if ("layout/activity_hh_commit_sign_0".equals(tag)) {
            return new ActivityHhCommitSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hh_commit_sign is invalid. Received: " + tag);
        }
        // Local id 6 is reached when layoutId is R.layout.activity_hh_pdf_reader, because the
        // static block put that id with LAYOUT_ACTIVITYHHPDFREADER.
        case LAYOUT_ACTIVITYHHPDFREADER: {
          if ("layout/activity_hh_pdf_reader_0".equals(tag)) {
            return new ActivityHhPdfReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hh_pdf_reader is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHCONSULATIONFEEDBACK: {
          if ("layout/activity_hhconsulation_feedback_0".equals(tag)) {
            return new ActivityHhconsulationFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhconsulation_feedback is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHEDITUSER: {
          if ("layout/activity_hhedit_user_0".equals(tag)) {
            return new ActivityHheditUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhedit_user is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHEVALUATION: {
          if ("layout/activity_hhevaluation_0".equals(tag)) {
            return new ActivityHhevaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhevaluation is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHFINDPASSWORD: {
          if ("layout/activity_hhfind_password_0".equals(tag)) {
            return new ActivityHhfindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhfind_password is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHPAY: {
          if ("layout/activity_hhpay_0".equals(tag)) {
            return new ActivityHhpayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhpay is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHRECEIPT: {
          if ("layout/activity_hhreceipt_0".equals(tag)) {
            return new ActivityHhreceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhreceipt is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHUSERINFO: {
          if ("layout/activity_hhuser_info_0".equals(tag)) {
            return new ActivityHhuserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhuser_info is invalid. Received: " + tag);
        }
        // The tag literal repeats the layout file name exactly. Renaming activity_hhuser_registe
        // means changing this literal, the message, the put in the static block and the
        // InnerLayoutIdLookup key together.
        case LAYOUT_ACTIVITYHHUSERREGISTE: {
          if ("layout/activity_hhuser_registe_0".equals(tag)) {
            return new ActivityHhuserRegisteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhuser_registe is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHHVISITCONFIRM: {
          if ("layout/activity_hhvisit_confirm_0".equals(tag)) {
            return new ActivityHhvisitConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hhvisit_confirm is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINSURANCELAYOUT: {
          if ("layout/activity_insurance_layout_0".equals(tag)) {
            return new ActivityInsuranceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurance_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYITEMDETAILLAYOUT: {
          if ("layout/activity_item_detail_layout_0".equals(tag)) {
            return new ActivityItemDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_detail_layout is invalid. Received: " + tag);
        }
        // Local id 18: a view tagged "layout/activity_login_0" yields ActivityLoginBindingImpl,
        // and the same string passed to getLayoutId returns R.layout.activity_login, so both
        // directions agree.
        case LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPATIENTEVALUATELAYOUT: {
          if ("layout/activity_patient_evaluate_layout_0".equals(tag)) {
            return new ActivityPatientEvaluateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_evaluate_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPATIENTWRITEMEDICLAYOUT: {
          if ("layout/activity_patient_write_medic_layout_0".equals(tag)) {
            return new ActivityPatientWriteMedicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_write_medic_layout is invalid. Received: " + tag);
        }
        // Local ids 21 and 75 both involve pdf lists but have different tags. A view whose tag is
        // "layout/pdf_list_item_0" reaching this case would throw, since that string belongs to
        // the pdf_list_item case.
        case LAYOUT_ACTIVITYPDFLIST: {
          if ("layout/activity_pdf_list_0".equals(tag)) {
            return new ActivityPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSELECTORDER: {
          if ("layout/activity_select_order_0".equals(tag)) {
            return new ActivitySelectOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_order is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSUBMITITEMDATASUCCESSLAYOUT: {
          if ("layout/activity_submit_item_data_success_layout_0".equals(tag)) {
            return new ActivitySubmitItemDataSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_item_data_success_layout is invalid. Received: " + tag);
        }
        // From local id 24 the cases handle the hh_ layouts. They differ from the activity_ cases
        // only in the tag literal and the binding class constructed.
        case LAYOUT_HHBUSINESSDIALOGLAYOUT: {
          if ("layout/hh_business_dialog_layout_0".equals(tag)) {
            return new HhBusinessDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_business_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHCERPICVIEW: {
          if ("layout/hh_cer_pic_view_0".equals(tag)) {
            return new HhCerPicViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_cer_pic_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHCONSULATIONITEMURL: {
          if ("layout/hh_consulation_item_url_0".equals(tag)) {
            return new HhConsulationItemUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_consulation_item_url is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATECHECKBOXVIEW: {
          if ("layout/hh_create_checkbox_view_0".equals(tag)) {
            return new HhCreateCheckboxViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_checkbox_view is invalid. Received: " + tag);
        }
        // hh_create_detection_item_layout and hh_create_detection_layout share a long prefix. They
        // are told apart because equals compares the whole string; a tag matching only the prefix
        // is rejected.
        case LAYOUT_HHCREATEDETECTIONITEMLAYOUT: {
          if ("layout/hh_create_detection_item_layout_0".equals(tag)) {
            return new HhCreateDetectionItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_detection_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEDETECTIONLAYOUT: {
          if ("layout/hh_create_detection_layout_0".equals(tag)) {
            return new HhCreateDetectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_detection_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEFEIDAOINFOVIEW: {
          if ("layout/hh_create_feidao_info_view_0".equals(tag)) {
            return new HhCreateFeidaoInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_feidao_info_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEGENEINFO: {
          if ("layout/hh_create_gene_info_0".equals(tag)) {
            return new HhCreateGeneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEGENEITEMVIEW: {
          if ("layout/hh_create_gene_item_view_0".equals(tag)) {
            return new HhCreateGeneItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_item_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEGENESIMPLEINFO: {
          if ("layout/hh_create_gene_simple_info_0".equals(tag)) {
            return new HhCreateGeneSimpleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_gene_simple_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEHEADERINFO: {
          if ("layout/hh_create_header_info_0".equals(tag)) {
            return new HhCreateHeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_header_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEIMMUNOITEMINFOVIEW: {
          if ("layout/hh_create_immuno_item_info_view_0".equals(tag)) {
            return new HhCreateImmunoItemInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_immuno_item_info_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEITEMINFO: {
          if ("layout/hh_create_item_info_0".equals(tag)) {
            return new HhCreateItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_item_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEPATHOLOGYINFO: {
          if ("layout/hh_create_pathology_info_0".equals(tag)) {
            return new HhCreatePathologyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_pathology_info is invalid. Received: " + tag);
        }
        // hh_create_patient_info, local id 38. The binding is constructed on the same view whose
        // tag was just checked, so the check and the construction always refer to one root.
        case LAYOUT_HHCREATEPATIENTINFO: {
          if ("layout/hh_create_patient_info_0".equals(tag)) {
            return new HhCreatePatientInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_patient_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEPHOTO: {
          if ("layout/hh_create_photo_0".equals(tag)) {
            return new HhCreatePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_photo is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATEPHOTOTEXT: {
          if ("layout/hh_create_photo_text_0".equals(tag)) {
            return new HhCreatePhotoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_photo_text is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATETEXTINFO: {
          if ("layout/hh_create_text_info_0".equals(tag)) {
            return new HhCreateTextInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_text_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHCREATETIMERANGEVIEW: {
          if ("layout/hh_create_time_range_view_0".equals(tag)) {
            return new HhCreateTimeRangeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_create_time_range_view is invalid. Received: " + tag);
        }
        // hh_dicom_loading_layout, local id 43. The case is chosen from layoutId, not from the
        // tag, so a view tagged "layout/hh_dicom_window_view_0" still throws here even though that
        // string is valid for local id 46.
        case LAYOUT_HHDICOMLOADINGLAYOUT: {
          if ("layout/hh_dicom_loading_layout_0".equals(tag)) {
            return new HhDicomLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_loading_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHDICOMPARAMCHILDVIEW: {
          if ("layout/hh_dicom_param_child_view_0".equals(tag)) {
            return new HhDicomParamChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_param_child_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHDICOMTIMENUMBER: {
          if ("layout/hh_dicom_time_number_0".equals(tag)) {
            return new HhDicomTimeNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_time_number is invalid. Received: " + tag);
        }
        case LAYOUT_HHDICOMWINDOWVIEW: {
          if ("layout/hh_dicom_window_view_0".equals(tag)) {
            return new HhDicomWindowViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_dicom_window_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHDOCTORAUTHPIC: {
          if ("layout/hh_doctor_auth_pic_0".equals(tag)) {
            return new HhDoctorAuthPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_doctor_auth_pic is invalid. Received: " + tag);
        }
        case LAYOUT_HHEXPERTDETAILPRICE: {
          if ("layout/hh_expert_detail_price_0".equals(tag)) {
            return new HhExpertDetailPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_detail_price is invalid. Received: " + tag);
        }
        case LAYOUT_HHEXPERTINFOHEADER: {
          if ("layout/hh_expert_info_header_0".equals(tag)) {
            return new HhExpertInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_info_header is invalid. Received: " + tag);
        }
        case LAYOUT_HHEXPERTINFOVIEW: {
          if ("layout/hh_expert_info_view_0".equals(tag)) {
            return new HhExpertInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_info_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHEXPERTTYPEVIEW: {
          if ("layout/hh_expert_type_view_0".equals(tag)) {
            return new HhExpertTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_expert_type_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHIDCARDPICVIEW: {
          if ("layout/hh_id_card_pic_view_0".equals(tag)) {
            return new HhIdCardPicViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_id_card_pic_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHIMMUNOSELECTEDVIEW: {
          if ("layout/hh_immuno_selected_view_0".equals(tag)) {
            return new HhImmunoSelectedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_immuno_selected_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHMYQRLAYOUT: {
          if ("layout/hh_my_qr_layout_0".equals(tag)) {
            return new HhMyQrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_my_qr_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTCOMPLETESECTION: {
          if ("layout/hh_patient_complete_section_0".equals(tag)) {
            return new HhPatientCompleteSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_complete_section is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTEVALUATEITEMLAYOUT: {
          if ("layout/hh_patient_evaluate_item_layout_0".equals(tag)) {
            return new HhPatientEvaluateItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_evaluate_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTLISTITEMLAYOUT: {
          if ("layout/hh_patient_list_item_layout_0".equals(tag)) {
            return new HhPatientListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_list_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTMEDICBASEINFO: {
          if ("layout/hh_patient_medic_base_info_0".equals(tag)) {
            return new HhPatientMedicBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_medic_base_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTMEDICDETAILTEXTLAYOUT: {
          if ("layout/hh_patient_medic_detail_text_layout_0".equals(tag)) {
            return new HhPatientMedicDetailTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_medic_detail_text_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTMEDICFOLLOWLAYOUT: {
          if ("layout/hh_patient_medic_follow_layout_0".equals(tag)) {
            return new HhPatientMedicFollowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_medic_follow_layout is invalid. Received: " + tag);
        }
        // hh_patient_medic_input, local id 61, shares the hh_patient_medic_ prefix with four other
        // layouts, ids 58 to 62. Each has its own case and its own full literal.
        case LAYOUT_HHPATIENTMEDICINPUT: {
          if ("layout/hh_patient_medic_input_0".equals(tag)) {
            return new HhPatientMedicInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_medic_input is invalid. Received: " + tag);
        }
        case LAYOUT_HHPATIENTMEDICPHOTOLAYOUT: {
          if ("layout/hh_patient_medic_photo_layout_0".equals(tag)) {
            return new HhPatientMedicPhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_patient_medic_photo_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHPDFORDERITEM: {
          if ("layout/hh_pdf_order_item_0".equals(tag)) {
            return new HhPdfOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_pdf_order_item is invalid. Received: " + tag);
        }
        case LAYOUT_HHPRICEVIEW: {
          if ("layout/hh_price_view_0".equals(tag)) {
            return new HhPriceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_price_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHSELECTDICOM: {
          if ("layout/hh_select_dicom_0".equals(tag)) {
            return new HhSelectDicomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_select_dicom is invalid. Received: " + tag);
        }
        case LAYOUT_HHSELECTDICOMUPLOADINFO: {
          if ("layout/hh_select_dicom_upload_info_0".equals(tag)) {
            return new HhSelectDicomUploadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_select_dicom_upload_info is invalid. Received: " + tag);
        }
        case LAYOUT_HHSHAREBOTTOMLAYOUT: {
          if ("layout/hh_share_bottom_layout_0".equals(tag)) {
            return new HhShareBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_share_bottom_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHSYSTEMBINDTOOLBARLAYOUT: {
          if ("layout/hh_system_bind_toolbar_layout_0".equals(tag)) {
            return new HhSystemBindToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_system_bind_toolbar_layout is invalid. Received: " + tag);
        }
        // hh_thumbnail_view, local id 69. Nothing is cached: each call for this id builds a new
        // HhThumbnailViewBindingImpl, even for a view that has been bound before.
        case LAYOUT_HHTHUMBNAILVIEW: {
          if ("layout/hh_thumbnail_view_0".equals(tag)) {
            return new HhThumbnailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_thumbnail_view is invalid. Received: " + tag);
        }
        case LAYOUT_HHUPLOADIMAGELISTITEM: {
          if ("layout/hh_upload_image_list_item_0".equals(tag)) {
            return new HhUploadImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_upload_image_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_HHUSERHEADERLAYOUT: {
          if ("layout/hh_user_header_layout_0".equals(tag)) {
            return new HhUserHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_user_header_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHWALLETHOMELAYOUT: {
          if ("layout/hh_wallet_home_layout_0".equals(tag)) {
            return new HhWalletHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_wallet_home_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HHWIDGETSECTIONTITLE: {
          if ("layout/hh_widget_section_title_0".equals(tag)) {
            return new HhWidgetSectionTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hh_widget_section_title is invalid. Received: " + tag);
        }
        case LAYOUT_LISTLOGINHISTORYITEM: {
          if ("layout/list_login_history_item_0".equals(tag)) {
            return new ListLoginHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_login_history_item is invalid. Received: " + tag);
        }
        // Local id 75 is the last case. A layout added after it also needs a case here; otherwise
        // its id would match no case and the call would end at return null even though the lookup
        // knows it.
        case LAYOUT_PDFLISTITEM: {
          if ("layout/pdf_list_item_0".equals(tag)) {
            return new PdfListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of this mapper's 75
    // layouts. A null result means this mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. It returns null for a null or empty
   * array, and for a known layoutId it only checks that the first view carries a tag. No layout
   * here has a case in this method, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other views in the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for known ids whose first view carries a tag.
    return null;
  }

  /**
   * Reverse mapping for the tags tested in getDataBinder: given "layout/hh_price_view_0" it
   * returns R.layout.hh_price_view. A null tag, or any string not among the 75 keys, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so a null tag would only miss anyway. The early return gives 0
    // directly without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that holder's static initializer, so
    // its 75 puts run on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values. Testing for null before unboxing avoids a NullPointerException
    // for tags that are not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property index into its name. Example: 7 returns "model" and 0 returns
   * "_all"; an index outside 0 to 14 misses, SparseArray.get gives null, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding two mappers in fixed order: the one for
   * androidx.databinding.library.baseAdapters, then the one under com.chad.library. Capacity 2
   * matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // New mapper instances are created on each call rather than kept in a field, so callers do not
    // share instances through this method.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for bindable-property names, keyed by the integer index that convertBrIdToString
   * receives. As a static nested class it is initialized only when sKeys is first read, so this
   * table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * 15 is both the initial capacity and the number of puts: indices 0 to 14 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Index 0 holds "_all", and indices 1 to 14 follow the names in alphabetical order. Changing
      // a number here changes which name convertBrIdToString returns for that index.
      sKeys.put(0, "_all");
      sKeys.put(1, "context");
      sKeys.put(2, "headerModel");
      sKeys.put(3, "hideEndText");
      sKeys.put(4, "loadingModel");
      sKeys.put(5, "loginModel");
      sKeys.put(6, "mainContext");
      sKeys.put(7, "model");
      sKeys.put(8, "paramModel");
      sKeys.put(9, "patient");
      sKeys.put(10, "patientViewModel");
      sKeys.put(11, "textViewModel");
      sKeys.put(12, "typeViewModel");
      sKeys.put(13, "viewModel");
      // 14 is the highest index, so any larger index returns null from convertBrIdToString.
      sKeys.put(14, "vm");
    }
  }

  /**
   * Holder mapping tag strings to R.layout ids for getLayoutId. Each key must match, character for
   * character, the literal tested in getDataBinder, so that a tag accepted there turns back into
   * the same layout id here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 75, one slot per layout put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Example entry: "layout/activity_doctor_auth_0" maps to R.layout.activity_doctor_auth, the
      // id that INTERNAL_LAYOUT_ID_LOOKUP turns into local id 1. Tag, layout id and switch case
      // therefore all describe the same layout.
      sKeys.put("layout/activity_doctor_auth_0", pacs.app.galmenix.com.R.layout.activity_doctor_auth);
      sKeys.put("layout/activity_doctor_sign_layout_0", pacs.app.galmenix.com.R.layout.activity_doctor_sign_layout);
      sKeys.put("layout/activity_edit_password_0", pacs.app.galmenix.com.R.layout.activity_edit_password);
      sKeys.put("layout/activity_edit_photo_layout_0", pacs.app.galmenix.com.R.layout.activity_edit_photo_layout);
      sKeys.put("layout/activity_hh_commit_sign_0", pacs.app.galmenix.com.R.layout.activity_hh_commit_sign);
      sKeys.put("layout/activity_hh_pdf_reader_0", pacs.app.galmenix.com.R.layout.activity_hh_pdf_reader);
      sKeys.put("layout/activity_hhconsulation_feedback_0", pacs.app.galmenix.com.R.layout.activity_hhconsulation_feedback);
      sKeys.put("layout/activity_hhedit_user_0", pacs.app.galmenix.com.R.layout.activity_hhedit_user);
      sKeys.put("layout/activity_hhevaluation_0", pacs.app.galmenix.com.R.layout.activity_hhevaluation);
      sKeys.put("layout/activity_hhfind_password_0", pacs.app.galmenix.com.R.layout.activity_hhfind_password);
      sKeys.put("layout/activity_hhpay_0", pacs.app.galmenix.com.R.layout.activity_hhpay);
      sKeys.put("layout/activity_hhreceipt_0", pacs.app.galmenix.com.R.layout.activity_hhreceipt);
      sKeys.put("layout/activity_hhuser_info_0", pacs.app.galmenix.com.R.layout.activity_hhuser_info);
      sKeys.put("layout/activity_hhuser_registe_0", pacs.app.galmenix.com.R.layout.activity_hhuser_registe);
      sKeys.put("layout/activity_hhvisit_confirm_0", pacs.app.galmenix.com.R.layout.activity_hhvisit_confirm);
      sKeys.put("layout/activity_insurance_layout_0", pacs.app.galmenix.com.R.layout.activity_insurance_layout);
      sKeys.put("layout/activity_item_detail_layout_0", pacs.app.galmenix.com.R.layout.activity_item_detail_layout);
      sKeys.put("layout/activity_login_0", pacs.app.galmenix.com.R.layout.activity_login);
      sKeys.put("layout/activity_patient_evaluate_layout_0", pacs.app.galmenix.com.R.layout.activity_patient_evaluate_layout);
      sKeys.put("layout/activity_patient_write_medic_layout_0", pacs.app.galmenix.com.R.layout.activity_patient_write_medic_layout);
      sKeys.put("layout/activity_pdf_list_0", pacs.app.galmenix.com.R.layout.activity_pdf_list);
      sKeys.put("layout/activity_select_order_0", pacs.app.galmenix.com.R.layout.activity_select_order);
      sKeys.put("layout/activity_submit_item_data_success_layout_0", pacs.app.galmenix.com.R.layout.activity_submit_item_data_success_layout);
      sKeys.put("layout/hh_business_dialog_layout_0", pacs.app.galmenix.com.R.layout.hh_business_dialog_layout);
      sKeys.put("layout/hh_cer_pic_view_0", pacs.app.galmenix.com.R.layout.hh_cer_pic_view);
      sKeys.put("layout/hh_consulation_item_url_0", pacs.app.galmenix.com.R.layout.hh_consulation_item_url);
      sKeys.put("layout/hh_create_checkbox_view_0", pacs.app.galmenix.com.R.layout.hh_create_checkbox_view);
      sKeys.put("layout/hh_create_detection_item_layout_0", pacs.app.galmenix.com.R.layout.hh_create_detection_item_layout);
      sKeys.put("layout/hh_create_detection_layout_0", pacs.app.galmenix.com.R.layout.hh_create_detection_layout);
      sKeys.put("layout/hh_create_feidao_info_view_0", pacs.app.galmenix.com.R.layout.hh_create_feidao_info_view);
      sKeys.put("layout/hh_create_gene_info_0", pacs.app.galmenix.com.R.layout.hh_create_gene_info);
      sKeys.put("layout/hh_create_gene_item_view_0", pacs.app.galmenix.com.R.layout.hh_create_gene_item_view);
      sKeys.put("layout/hh_create_gene_simple_info_0", pacs.app.galmenix.com.R.layout.hh_create_gene_simple_info);
      sKeys.put("layout/hh_create_header_info_0", pacs.app.galmenix.com.R.layout.hh_create_header_info);
      sKeys.put("layout/hh_create_immuno_item_info_view_0", pacs.app.galmenix.com.R.layout.hh_create_immuno_item_info_view);
      // HashMap.put overwrites silently, so a repeated key would keep only its last value. Each
      // tag string appears once in this block.
      sKeys.put("layout/hh_create_item_info_0", pacs.app.galmenix.com.R.layout.hh_create_item_info);
      sKeys.put("layout/hh_create_pathology_info_0", pacs.app.galmenix.com.R.layout.hh_create_pathology_info);
      sKeys.put("layout/hh_create_patient_info_0", pacs.app.galmenix.com.R.layout.hh_create_patient_info);
      sKeys.put("layout/hh_create_photo_0", pacs.app.galmenix.com.R.layout.hh_create_photo);
      sKeys.put("layout/hh_create_photo_text_0", pacs.app.galmenix.com.R.layout.hh_create_photo_text);
      sKeys.put("layout/hh_create_text_info_0", pacs.app.galmenix.com.R.layout.hh_create_text_info);
      sKeys.put("layout/hh_create_time_range_view_0", pacs.app.galmenix.com.R.layout.hh_create_time_range_view);
      sKeys.put("layout/hh_dicom_loading_layout_0", pacs.app.galmenix.com.R.layout.hh_dicom_loading_layout);
      sKeys.put("layout/hh_dicom_param_child_view_0", pacs.app.galmenix.com.R.layout.hh_dicom_param_child_view);
      sKeys.put("layout/hh_dicom_time_number_0", pacs.app.galmenix.com.R.layout.hh_dicom_time_number);
      sKeys.put("layout/hh_dicom_window_view_0", pacs.app.galmenix.com.R.layout.hh_dicom_window_view);
      sKeys.put("layout/hh_doctor_auth_pic_0", pacs.app.galmenix.com.R.layout.hh_doctor_auth_pic);
      sKeys.put("layout/hh_expert_detail_price_0", pacs.app.galmenix.com.R.layout.hh_expert_detail_price);
      sKeys.put("layout/hh_expert_info_header_0", pacs.app.galmenix.com.R.layout.hh_expert_info_header);
      sKeys.put("layout/hh_expert_info_view_0", pacs.app.galmenix.com.R.layout.hh_expert_info_view);
      sKeys.put("layout/hh_expert_type_view_0", pacs.app.galmenix.com.R.layout.hh_expert_type_view);
      sKeys.put("layout/hh_id_card_pic_view_0", pacs.app.galmenix.com.R.layout.hh_id_card_pic_view);
      sKeys.put("layout/hh_immuno_selected_view_0", pacs.app.galmenix.com.R.layout.hh_immuno_selected_view);
      sKeys.put("layout/hh_my_qr_layout_0", pacs.app.galmenix.com.R.layout.hh_my_qr_layout);
      sKeys.put("layout/hh_patient_complete_section_0", pacs.app.galmenix.com.R.layout.hh_patient_complete_section);
      sKeys.put("layout/hh_patient_evaluate_item_layout_0", pacs.app.galmenix.com.R.layout.hh_patient_evaluate_item_layout);
      sKeys.put("layout/hh_patient_list_item_layout_0", pacs.app.galmenix.com.R.layout.hh_patient_list_item_layout);
      sKeys.put("layout/hh_patient_medic_base_info_0", pacs.app.galmenix.com.R.layout.hh_patient_medic_base_info);
      sKeys.put("layout/hh_patient_medic_detail_text_layout_0", pacs.app.galmenix.com.R.layout.hh_patient_medic_detail_text_layout);
      sKeys.put("layout/hh_patient_medic_follow_layout_0", pacs.app.galmenix.com.R.layout.hh_patient_medic_follow_layout);
      sKeys.put("layout/hh_patient_medic_input_0", pacs.app.galmenix.com.R.layout.hh_patient_medic_input);
      sKeys.put("layout/hh_patient_medic_photo_layout_0", pacs.app.galmenix.com.R.layout.hh_patient_medic_photo_layout);
      sKeys.put("layout/hh_pdf_order_item_0", pacs.app.galmenix.com.R.layout.hh_pdf_order_item);
      sKeys.put("layout/hh_price_view_0", pacs.app.galmenix.com.R.layout.hh_price_view);
      sKeys.put("layout/hh_select_dicom_0", pacs.app.galmenix.com.R.layout.hh_select_dicom);
      sKeys.put("layout/hh_select_dicom_upload_info_0", pacs.app.galmenix.com.R.layout.hh_select_dicom_upload_info);
      sKeys.put("layout/hh_share_bottom_layout_0", pacs.app.galmenix.com.R.layout.hh_share_bottom_layout);
      sKeys.put("layout/hh_system_bind_toolbar_layout_0", pacs.app.galmenix.com.R.layout.hh_system_bind_toolbar_layout);
      sKeys.put("layout/hh_thumbnail_view_0", pacs.app.galmenix.com.R.layout.hh_thumbnail_view);
      sKeys.put("layout/hh_upload_image_list_item_0", pacs.app.galmenix.com.R.layout.hh_upload_image_list_item);
      sKeys.put("layout/hh_user_header_layout_0", pacs.app.galmenix.com.R.layout.hh_user_header_layout);
      sKeys.put("layout/hh_wallet_home_layout_0", pacs.app.galmenix.com.R.layout.hh_wallet_home_layout);
      sKeys.put("layout/hh_widget_section_title_0", pacs.app.galmenix.com.R.layout.hh_widget_section_title);
      sKeys.put("layout/list_login_history_item_0", pacs.app.galmenix.com.R.layout.list_login_history_item);
      // Last of the 75 entries, matching local id 75 and the last switch case in getDataBinder.
      sKeys.put("layout/pdf_list_item_0", pacs.app.galmenix.com.R.layout.pdf_list_item);
    }
  }
}
