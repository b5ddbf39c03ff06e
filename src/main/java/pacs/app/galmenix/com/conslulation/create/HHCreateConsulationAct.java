/*
 * Builds the form from HHCreateViewModel once its load succeeds, and routes the rows' requests
 * back into the view model. Rows post HHCreateEvent on the EventBus. handleEvent records the
 * component id in mPickFor and opens the picker or the recorder, and onActivityResult later feeds
 * the picked files to that row and to the uploader. The uploader's listener reports each finished
 * or failed file to the photo rows. Saving goes through the view model and then tells the order
 * list to reload. The bus and the upload listener are registered in onCreate and dropped in
 * onDestroy.
 */
package pacs.app.galmenix.com.conslulation.create;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.utils.HHDirUtils;
import app.galmenix.com.hhsdk.utils.HHFileUtils;

import com.chad.library.BR;
import com.galmenix.matisse.Matisse;
import com.pelvenor.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.conslulation.create.entity.*;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEvent;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHCreateViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomInfoViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomTimeViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoTextViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHTimeRangeView;
import pacs.app.galmenix.com.conslulation.create.widget.HHeaderView;
import pacs.app.galmenix.com.conslulation.create.widget.detection.HHDetectionView;
import pacs.app.galmenix.com.conslulation.create.widget.immuno.HHImmunoView;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.databinding.HhDicomTimeNumberBinding;
import pacs.app.galmenix.com.databinding.HhSelectDicomBinding;
import pacs.app.galmenix.com.media.HHFamilyUploader;
import pacs.app.galmenix.com.media.HHUploadListener;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.voice.HHAudioRecorder;

/**
 * The form of a consultation: one row per HHCreateEntity of HHCreateViewModel, each showing its
 * widget; a photo or video row asks for files (HHCreateEvent) from the picker, a photo-text row for
 * a voice clip from the recorder, which are uploaded (HHFamilyUploader); a failed upload is uploaded
 * again or removed. Saving checks the rows and stores the order, then finishes with RESULT_OK (a
 * resubmitted order opens its detail).
 */
public class HHCreateConsulationAct extends AppCompatActivity {
    /**
     * These are the extra keys that intent writes and onCreate reads. Any of the four may be null,
     * and the view model receives them as they are.
     */
    private static final String ORDER_ID = "orderId";
    private static final String PROVIDE_TYPE = "provideType";
    private static final String DEPT_ID = "deptId";
    private static final String SUB_DEPT_ID = "subDeptId";

    private HHCreateViewModel mViewModel;
    private LinearLayout mRows;
    private Button mSave;
    /** The component the picker is open for. */
    private int mPickFor;
    /**
     * Given the order id before each upload, both for picked files and for voice clips.
     */
    private final HHFamilyUploader mUploader = HHFamilyUploader.Companion.getUploader();
    /** A picked file uploaded: the row holding it takes its key; a failed one is shown failed. */
    private final HHUploadListener mUploads = new HHUploadListener() {
        @Override
        public void onSuccess(HHUploadResponse response) {
            // Every photo row is offered the response, because the response is not matched to a
            // row here.
            for (HHPhotoViewModel photo : mViewModel.photos()) photo.updateUpload(response);
        }

        @Override
        public void onFail(String msg, String path) {
            for (HHPhotoViewModel photo : mViewModel.photos()) {
                // Shows one toast for each row whose setError accepts the failed path.
                if (photo.setError(path)) tips(getString(R.string.hh_create_upload_failed));
            }
        }

        // Progress is ignored; rows learn only of success or failure.
        @Override
        public void onProgress(int percent, String path) {
        }
    };

    public static Intent intent(Activity activity, String orderId, String provideType, String deptId, String subDeptId) {
        return new Intent(activity, HHCreateConsulationAct.class).putExtra(ORDER_ID, orderId)
                .putExtra(PROVIDE_TYPE, provideType).putExtra(DEPT_ID, deptId).putExtra(SUB_DEPT_ID, subDeptId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_create_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.hh_create_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        mRows = findViewById(R.id.hh_create_rows);
        mSave = findViewById(R.id.hh_create_save);
        mSave.setOnClickListener(v -> save());
        Intent intent = getIntent();
        mViewModel = new HHCreateViewModel(this, intent.getStringExtra(ORDER_ID), intent.getStringExtra(PROVIDE_TYPE),
                intent.getStringExtra(DEPT_ID), intent.getStringExtra(SUB_DEPT_ID));
        // Registered here and unregistered in onDestroy, in step with the uploader listener below.
        EventBus.getDefault().register(this);
        mUploader.addListener(mUploads);
        // A failed load shows the message and closes the form. Only a successful load builds the
        // rows and enables saving.
        mViewModel.load((success, message) -> {
            if (!success) {
                tips(message);
                finish();
                return;
            }
            showRows();
            mSave.setEnabled(true);
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mUploader.removeListener(mUploads);
        super.onDestroy();
    }

    /**
     * The header comes first, then one row per entity in the view model's order. Entities with no
     * view are skipped without leaving a gap.
     */
    private void showRows() {
        HHeaderView header = new HHeaderView(this, null);
        header.bindViewModel(mViewModel.mHeader);
        mRows.addView(header);
        for (HHCreateEntity entity : mViewModel.mEntities) {
            View row = row(entity);
            if (row != null) mRows.addView(row);
        }
    }

    private View row(HHCreateEntity entity) {
        // The item type picks the entity class to cast to, so each type and its class must stay
        // paired. Several types share a layout: the text ones, and CHECKBOX with RADIO. GENE and
        // GENE_SIMPLE share HHGeneEntity but use two layouts. An unknown type gives no row.
        switch (entity.getItemType()) {
            case HHCreateEntity.TYPE:
                return bind(R.layout.hh_create_item_info, BR.typeViewModel, ((TypeEntity) entity).mViewModel);
            case HHCreateEntity.PATIENT:
                return bind(R.layout.hh_create_patient_info, BR.patientViewModel, ((PatientEntity) entity).mViewModel);
            case HHCreateEntity.TEXT:
            case HHCreateEntity.OBJECTIVE:
            case HHCreateEntity.CURRENT_DESCN:
                // An unknown component is a text without a view model: no row.
                HHTextViewModel text = ((TextEntity) entity).mViewModel;
                return text == null ? null : bind(R.layout.hh_create_text_info, BR.textViewModel, text);
            case HHCreateEntity.PATIENT_NUMBER:
                return bind(R.layout.hh_create_text_info, BR.textViewModel, ((HHPatientNumberEntity) entity).mViewModel);
            case HHCreateEntity.BINGLI:
                return bind(R.layout.hh_create_text_info, BR.textViewModel, ((HHBingliEntity) entity).mViewModel);
            case HHCreateEntity.FEIDAO:
                return bind(R.layout.hh_create_text_info, BR.textViewModel, ((HHFeidaoEntity) entity).mViewModel);
            case HHCreateEntity.PHOTO:
                return bind(R.layout.hh_create_photo, BR.viewModel, ((HHPhotoEntity) entity).mViewModel);
            case HHCreateEntity.PHOTO_TEXT:
                return bind(R.layout.hh_create_photo_text, BR.viewModel, ((HHPhotoTextEntity) entity).mViewModel);
            case HHCreateEntity.DICOM:
                return dicomRow((HHDicomEntity) entity);
            case HHCreateEntity.GENE:
                return bind(R.layout.hh_create_gene_info, BR.viewModel, ((HHGeneEntity) entity).mViewModel);
            case HHCreateEntity.GENE_SIMPLE:
                return bind(R.layout.hh_create_gene_simple_info, BR.viewModel, ((HHGeneEntity) entity).mViewModel);
            case HHCreateEntity.CHECKBOX:
                return bind(R.layout.hh_create_checkbox_view, BR.viewModel, ((HHCheckBoxEntity) entity).mViewModel);
            case HHCreateEntity.RADIO:
                return bind(R.layout.hh_create_checkbox_view, BR.viewModel, ((HHRadioEntity) entity).mViewModel);
            case HHCreateEntity.TIME_RANGE:
                HHTimeRangeView range = new HHTimeRangeView(this, null);
                range.bindData(((HHTimeRangeEntity) entity).mViewModel);
                return range;
            case HHCreateEntity.IMMUNO:
                HHImmunoView immuno = new HHImmunoView(this, null);
                immuno.bindData(((HHImmunoEntity) entity).mViewModel);
                return immuno;
            case HHCreateEntity.DETECTION:
                HHDetectionView detection = new HHDetectionView(this, null);
                detection.bindData(((HHDetectionEntity) entity).getMViewModel());
                return detection;
            case HHCreateEntity.TIP:
                return textRow(((HHTipEntity) entity).mTipStr);
            case HHCreateEntity.GENE_ITEM:
                return textRow(((HHGeneItemEntity) entity).mViewModel.names());
            // Joins the meters' descriptions with "、": two meters described A and B give "A、B",
            // and no meters give an empty row.
            case HHCreateEntity.URL:
                List<String> names = new ArrayList<>();
                List<HHCaseImageModel> meters = ((HHUrlEntity) entity).mMeters;
                for (int i = 0; meters != null && i < meters.size(); i++) names.add(meters.get(i).imagedesc);
                return textRow(TextUtils.join("、", names));
            default:
                return null;
        }
    }

    /**
     * Inflated against mRows for its layout parameters but not attached, because showRows adds it.
     * executePendingBindings fills the views now rather than on the next frame.
     */
    private View bind(int layout, int variable, Object model) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), layout, mRows, false);
        binding.setVariable(variable, model);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    private View textRow(String text) {
        // A plain one-line row, inflated against mRows for its layout parameters like the bound
        // rows.
        TextView view = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, mRows, false);
        view.setText(text);
        return view;
    }

    /** The channel choice, and the examinations (at least one) the uploader needs. */
    private View dicomRow(HHDicomEntity entity) {
        // A DICOM entity without a view model gets no row.
        if (entity.mViewModel == null) return null;
        HHDicomInfoViewModel info = entity.mViewModel.mInfoViewModel;
        HhSelectDicomBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.hh_select_dicom, mRows, false);
        binding.setViewModel(entity.mViewModel);
        binding.executePendingBindings();
        // Runs before the time rows are built, so the rows reflect whatever it adds to mTimes.
        info.checkEmptyTime();
        for (HHDicomTimeViewModel time : info.mTimes) addTime(binding, time);
        // A new time is appended to both mTimes and the views, but only while canAddNewTime allows
        // it.
        binding.dicomAddTime.setOnClickListener(v -> {
            if (info.canAddNewTime()) addTime(binding, info.addNewTimeModel());
        });
        binding.dicomDelTime.setOnClickListener(v -> {
            if (!info.canDelTime()) return;
            // The last model and the last child view are removed together, which keeps the i-th
            // time row bound to the i-th model.
            info.mTimes.remove(info.mTimes.size() - 1);
            binding.dicomTimes.removeViewAt(binding.dicomTimes.getChildCount() - 1);
        });
        return binding.getRoot();
    }

    private void addTime(HhSelectDicomBinding dicom, HHDicomTimeViewModel time) {
        // Attached straight into dicomTimes, so the caller adds nothing.
        HhDicomTimeNumberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.hh_dicom_time_number, dicom.dicomTimes, true);
        binding.setViewModel(time);
        binding.executePendingBindings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHCreateEvent event) {
        // Every event sets mPickFor, but only the picker paths read it later, in onActivityResult.
        // A second request before the picker answers sends the files to the newer row.
        mPickFor = event.componentId;
        if (event.mType == HHCreateEventType.photo) PhotoPicker.picker(this);
        if (event.mType == HHCreateEventType.video) PhotoPicker.video(this);
        // A record event's component must be a photo-text row, because its view model is cast to
        // HHPhotoTextViewModel.
        if (event.mType == HHCreateEventType.record) record((HHPhotoTextViewModel) mViewModel.photo(event.componentId));
        if (event.mType == HHCreateEventType.uploadFailed) uploadFailed(mViewModel.photo(event.componentId));
    }

    /** As the chat keyboard: a tap starts recording, the next ends it; the clip replaces the row's. */
    private void record(HHPhotoTextViewModel row) {
        HHAudioRecorder recorder = HHAudioRecorder.createRecorder(this);
        // A tap while recording ends it: onComplete below takes the clip.
        if (!recorder.onControlClick()) return;
        // Without the permission, the tap only asks for it; recording starts on a later tap once
        // the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        // Each clip gets its own file in the voice cache directory, named by the current time in
        // milliseconds with the .amr suffix.
        String path = HHDirUtils.getCacheDir(this, "voice") + File.separator + System.currentTimeMillis() + ".amr";
        recorder.start(path, new HHAudioRecorder.OnAudioRecorderListener() {
            @Override
            public void onRecording(long time) {
                // The elapsed time is divided by 1000 with integer division, so 12500 shows as 12.
                row.recording(getString(R.string.hh_create_recording, time / 1000));
            }

            @Override
            public void onComplete() {
                // The path is stored on the row before the upload, and the order id is bound
                // before the path is queued, so the upload belongs to this order.
                row.getVoice().setmVoicePath(path);
                row.recording(null);
                mUploader.bindOrderId(mViewModel.mOrder.orderid);
                mUploader.addFilePath(path);
            }

            @Override
            public void onUpdateMic(double value) {
            }

            @Override
            public void onError(String err) {
                // Clearing the label ends the recording display; no clip is stored.
                row.recording(null);
                tips(getString(R.string.hh_keyboard_record_failed));
            }
        });
    }

    /** The row's files that failed to upload (the uploader's list) are uploaded again or removed. */
    private void uploadFailed(HHPhotoViewModel row) {
        ArrayList<String> failed = new ArrayList<>();
        for (String path : mUploader.getErrorList()) {
            // Only paths that setError accepts for this row are offered in the dialog.
            if (row.setError(path)) failed.add(path);
        }
        // Either way they leave the list: a file failing again is listed again.
        DialogInterface.OnClickListener act = (dialog, which) -> {
            mUploader.getErrorList().removeAll(failed);
            // Cleared for both buttons; a retry that fails again comes back through onFail.
            row.mThumbnailViewModel.mError.set(false);
            if (which == DialogInterface.BUTTON_POSITIVE) mUploader.upload(failed);
            else row.removeImageModel(failed);
        };
        new AlertDialog.Builder(this).setMessage(R.string.hh_create_upload_failed)
                .setPositiveButton(R.string.hh_create_upload_again, act).setNegativeButton(R.string.hh_create_upload_remove, act).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored, as is a pick whose row is gone.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode != PhotoPicker.REQUEST_CODE_IMAGE && requestCode != PhotoPicker.REQUEST_CODE_VIDEO) return;
        HHPhotoViewModel photo = mViewModel.photo(mPickFor);
        if (photo == null) return;
        ArrayList<HHCaseImageModel> files = new ArrayList<>();
        // The picked items are copied to local files, and each path becomes that file's image URL.
        // The row therefore shows, and the uploader sends, the same paths that onFail later
        // reports.
        List<String> paths = HHFileUtils.copyFiles(this, Matisse.obtainResult(data));
        for (String path : paths) {
            HHCaseImageModel file = new HHCaseImageModel();
            file.imageurl = path;
            files.add(file);
        }
        // The row gets its files before the upload starts, so an early failure can find them.
        photo.updateContent(files);
        mUploader.bindOrderId(mViewModel.mOrder.orderid);
        mUploader.upload(paths);
    }

    private void save() {
        // Disabled while the save runs so that a second tap cannot send it twice, and enabled
        // again on either outcome.
        mSave.setEnabled(false);
        mViewModel.save((success, message) -> {
            mSave.setEnabled(true);
            if (!success) {
                tips(message);
                return;
            }
            tips(getString(R.string.hh_create_saved));
            // The reload event lets the order list refresh. A resubmitted order also opens the
            // detail of the saved order, and either way the caller gets RESULT_OK.
            EventBus.getDefault().post(new HHListEvent(HHListEventType.Reload, null));
            if (mViewModel.isResubmit()) HHConsultationRoute.forward(this, mViewModel.mSaved.orderid);
            setResult(RESULT_OK);
            finish();
        });
    }

    private void tips(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
