/*
 * Backs a photo or video section of the form. The named updateContent must run first, because it
 * builds the HHThumbnailViewModel that every other method reads; the other overload then appends
 * to its list. Picking media is requested by posting an HHCreateEvent with this componentId.
 * Upload results and failures come back through updateUpload, setError and removeImageModel,
 * matched to items by local path. valueChange records any edit, and haveContent mirrors whether
 * the list is non-empty.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import app.galmenix.com.hhsdk.cache.HHCacheFile;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.utils.HHStringUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.create.event.HHCreateEvent;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class HHPhotoViewModel extends BaseObservable {
    public int componentId = 0;
    public boolean valueChange;

    private boolean isVideoType;
    public HHThumbnailViewModel mThumbnailViewModel;
    public final ObservableBoolean haveContent = new ObservableBoolean();
    public boolean isDisable = false;
    public ArrayList<HHCaseImageModel> mDemoImages;
    private final Context mContext;

    public HHPhotoViewModel(Context context,int componentId) {
        mContext = context;
        this.componentId = componentId;
    }

    /**
     * Subclasses attach this callback in initKvo. It only sets the change flag and never clears
     * it.
     */
    public Observable.OnPropertyChangedCallback valueChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            valueChange = true;
        }
    };

    /**
     * Replaces the thumbnail model entirely, copying context, name, id and the disabled flag into
     * it. A later change to isDisable does not reach the thumbnail model already built.
     */
    public void updateContent(ArrayList<HHCaseImageModel> content, boolean isVideo, String name) {
        isVideoType = isVideo;
        mThumbnailViewModel = new HHThumbnailViewModel(content, isVideoType);
        mThumbnailViewModel.mContext = mContext;
        mThumbnailViewModel.mComponentName = name;
        mThumbnailViewModel.componentId = componentId;
        mThumbnailViewModel.isDisable = isDisable;
        updateContentBoolean();
    }

    private void updateContentBoolean() {
        haveContent.set(!mThumbnailViewModel.mContent.isEmpty());
    }

    /**
     * Appends to the current list and marks the section changed. This needs the thumbnail model
     * built by the other overload, or mThumbnailViewModel is still null.
     */
    public void updateContent(ArrayList<HHCaseImageModel> content) {
        mThumbnailViewModel.mContent.addAll(content);
        valueChange = true;
        updateContentBoolean();
    }

    public void updateUpload(HHUploadResponse response) {
        // Stores the remote key and time on the first item whose local path matches. A response
        // for an unknown path changes nothing.
        for (HHCaseImageModel imageModel : mThumbnailViewModel.mContent) {
            if (TextUtils.equals(imageModel.imageurl, response.filePath)) {
                imageModel.s3key = response.file_key;
                imageModel.ultimemin = response.time;
                mThumbnailViewModel.update();
                break;
            }
        }
    }

    public boolean setError(String filePath) {
        // Returns whether the path belongs to this section, so callers can try one section after
        // another.
        for (HHCaseImageModel imageModel : mThumbnailViewModel.mContent) {
            if (TextUtils.equals(imageModel.imageurl, filePath)) {
                mThumbnailViewModel.mError.set(true);
                return true;
            }
        }
        return false;
    }

    public void removeImageModel(ArrayList<String> content) {
        for (String path : content) {
            Logger.e("removeImageModel ----->" + path);
            mThumbnailViewModel.delModel(path);
        }
        updateContentBoolean();
    }

    public boolean haveDemo() {
        return mDemoImages != null && !mDemoImages.isEmpty();
    }

    public View.OnClickListener mSelectImageClick = (v) -> takePhoto();

    /** The mark of a failed upload: the form offers to upload the failed files again or remove them. */
    public View.OnClickListener mErrorClick = (v) ->
            EventBus.getDefault().post(new HHCreateEvent(HHCreateEventType.uploadFailed, componentId));

    /**
     * A disabled section shows a toast instead of posting. The event type follows the video flag
     * given to updateContent.
     */
    private void takePhoto() {
        if (isDisable) {
            Toast.makeText(mContext, "当前诊疗过程完成后才可填写", Toast.LENGTH_SHORT).show();
            return;
        }
        HHCreateEventType eventType = isVideoType ? HHCreateEventType.video : HHCreateEventType.photo;
        EventBus.getDefault().post(new HHCreateEvent(eventType,componentId));
    }

    public boolean haveImages() {
        return ! mThumbnailViewModel.mContent.isEmpty();
    }

    public boolean completeImages() {
        return haveImages() && ! haveUploading();
    }

    public boolean haveUploading() {
        return mThumbnailViewModel.haveUploading();
    }

    /**
     * Changes the live list in place. Each local video thumbnail path is saved in tempSmall and
     * replaced by the base64 of its file content, so resumeVideoSmall must be called afterwards to
     * restore the paths.
     */
    public ArrayList<HHCaseImageModel> getImageContent() {
        ArrayList<HHCaseImageModel> ret = mThumbnailViewModel.mContent;
        for (HHCaseImageModel item : ret) {
            if (item.isVideo() && item.localSmall()) {
                item.tempSmall = item.smallImage;
                item.smallImage = HHStringUtils.base64(HHCacheFile.getFileContent(item.smallImage));
            }
        }
        return ret;
    }

    /**
     * Restores every video thumbnail that has a saved path.
     */
    public void resumeVideoSmall() {
        for (HHCaseImageModel item : mThumbnailViewModel.mContent) {
            if (item.isVideo() && !TextUtils.isEmpty(item.tempSmall)) item.smallImage = item.tempSmall;
        }
    }

    /**
     * Empty here; subclasses register their observable fields with valueChangeCallback.
     */
    public void initKvo() {}
}
