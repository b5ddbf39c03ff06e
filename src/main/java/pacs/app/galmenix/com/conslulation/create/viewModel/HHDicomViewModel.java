/*
 * Holds the DICOM step of a consultation form. It offers three exclusive upload choices (none,
 * self, uploader), bound as observables, and a nested HHDicomInfoViewModel that carries the chosen
 * channel and the detail fields. The constructor sets the hint and the tips. When it is given a
 * saved JSON string, it restores dates, types, regions and the channel through the same select
 * methods the click listeners call. getDicomJson writes those fields back through Gson, and the
 * check methods decide whether the step may be submitted.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;

import pacs.app.galmenix.com.conslulation.model.HHDicomInfoModel;

public class HHDicomViewModel extends BaseObservable {
    public ObservableBoolean isSelfUpload = new ObservableBoolean();
    public ObservableBoolean needDicomInfo = new ObservableBoolean();
    public ObservableBoolean noneDicom = new ObservableBoolean();
    public ObservableField<String> mTips = new ObservableField<>();
    public View.OnClickListener mClickNone = (v) -> selectNone();
    public View.OnClickListener mClickSelf = (v) -> selectSelf();
    public View.OnClickListener mClickUploader = (v) -> selectUploader();
    public HHDicomInfoViewModel mInfoViewModel;
    public boolean mustUpload;
    public boolean haveUploader;
    /**
     * Default tips, set at construction; setInnerTips swaps in the shorter text.
     */
    private static final String TIPS_NORMAL = "请及时上传DICOM，上传后对方才能收到咨询单\n在电脑打开网址https://files.example/dicom/upload上传";
    private static final String TIPS_INNER = "可以通过网页 https://files.example/dicom/upload 上传";

    public HHDicomViewModel(boolean haveUploader, String dicomInfo, String hint) {
        this.haveUploader = haveUploader;
        mInfoViewModel = new HHDicomInfoViewModel();
        mInfoViewModel.mDicomNumberHint = hint;
        mTips.set(TIPS_NORMAL);
        if (!TextUtils.isEmpty(dicomInfo)) {
            initDicomInfo(dicomInfo);
        }
    }

    public void setInnerTips() {
        mTips.set(TIPS_INNER);
    }

    /**
     * Only called with a non-empty string. A null parse leaves the defaults. A null or unmatched
     * channel restores the detail fields but leaves all three flags unset.
     */
    private void initDicomInfo(String dicomInfo) {
        HHDicomInfoModel infoModel = new Gson().fromJson(dicomInfo, HHDicomInfoModel.class);
        if (infoModel == null) {
            return;
        }
        mInfoViewModel.createTimeViewModel(infoModel.dicomDates);
        mInfoViewModel.updateDicomType(infoModel.dicomTypes);
        mInfoViewModel.mDicomBody.set(infoModel.dicomRegions);
        if (infoModel.dicomUploadChannel == null) {
            return;
        }
        switch (infoModel.dicomUploadChannel) {
            case HHDicomInfoViewModel.CHANNEL_SELF:
                selectSelf();
                break;
            case HHDicomInfoViewModel.CHANNEL_UPLOADER:
                selectUploader();
                break;
            case HHDicomInfoViewModel.CHANNEL_NONE:
                selectNone();
                break;
        }
    }

    /**
     * Each select method sets exactly one of the three flags and records the matching channel in
     * mInfoViewModel.mChannel. That channel is what needDicom and getDicomJson read, while the
     * flags drive the bindings and the submit checks.
     */
    private void selectUploader() {
        noneDicom.set(false);
        isSelfUpload.set(false);
        needDicomInfo.set(true);
        mInfoViewModel.mChannel = HHDicomInfoViewModel.CHANNEL_UPLOADER;
    }

    private void selectSelf() {
        noneDicom.set(false);
        isSelfUpload.set(true);
        needDicomInfo.set(false);
        mInfoViewModel.mChannel = HHDicomInfoViewModel.CHANNEL_SELF;
    }

    private void selectNone() {
        noneDicom.set(true);
        isSelfUpload.set(false);
        needDicomInfo.set(false);
        mInfoViewModel.mChannel = HHDicomInfoViewModel.CHANNEL_NONE;
    }

    /**
     * Tests only that the recorded channel string is non-empty, not which channel it is.
     */
    public boolean needDicom() {
        return !TextUtils.isEmpty(mInfoViewModel.mChannel);
    }

    public String getDicomJson() {
        HHDicomInfoModel infoModel = new HHDicomInfoModel();
        infoModel.dicomUploadChannel = mInfoViewModel.mChannel;
        infoModel.dicomDates = mInfoViewModel.getDates();
        infoModel.dicomRegions = mInfoViewModel.mDicomBody.get();
        infoModel.dicomTypes = mInfoViewModel.getDicomType();
        return new Gson().toJson(infoModel);
    }

    /**
     * Requires mustUpload, a self or uploader choice (the none choice fails) and, for the
     * uploader, valid detail fields. When mustUpload is false the result is false.
     */
    public boolean canSubmitIfMust() {
        return mustUpload && (isSelfUpload.get() || needDicomInfo.get()) && checkDataIfHaveInfo();
    }

    public boolean checkDataIfHaveInfo() {
        if (needDicomInfo.get()) {
            return mInfoViewModel.checkData();
        }
        return true;
    }

    /**
     * Builds JSON with only the self channel set, for callers that need it without an instance.
     */
    public static String selfDicomJson() {
        HHDicomInfoModel infoModel = new HHDicomInfoModel();
        infoModel.dicomUploadChannel = HHDicomInfoViewModel.CHANNEL_SELF;
        return new Gson().toJson(infoModel);
    }
}
