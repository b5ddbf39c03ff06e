/*
 * Extends the photo section with a free-text field and one voice clip, both packed into a single
 * text value through HHMediaUtils. Upload responses and failures go to the voice model first and
 * fall back to the image handling of HHPhotoViewModel. The clip's upload state is folded into
 * haveUploading and removal, so the form treats the clip like another pending file. initKvo adds
 * the text field to the change tracking set up by the parent.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.create.event.HHCreateEvent;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.media.HHMediaUtils;
import pacs.app.galmenix.com.media.HHTextVoice;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class HHPhotoTextViewModel extends HHPhotoViewModel {
    public final ObservableField<String> mContent = new ObservableField<>();
    public final ObservableField<String> mHold = new ObservableField<>();
    private final HHVoiceViewModel mVoiceModel = new HHVoiceViewModel();
    /** The voice button's text while a new clip is recorded; null when none is. */
    public String mRecording;
    /** The voice button: the form records a new clip, the next tap ends it. */
    public View.OnClickListener mRecordClick = (v) ->
            EventBus.getDefault().post(new HHCreateEvent(HHCreateEventType.record, componentId));

    HHPhotoTextViewModel(Context context, int componentId) {
        super(context,componentId);
    }

    @Override
    public void initKvo() {
        super.initKvo();
        mContent.addOnPropertyChangedCallback(valueChangeCallback);
    }

    /**
     * Any pending image upload or unfinished voice upload blocks submission. When the section is
     * required, text, fully uploaded images or a submittable voice clip each suffice; otherwise
     * the section passes.
     */
    public boolean canSubmit(boolean isMust) {
        if (haveImages() && haveUploading()) return false;
        if (mVoiceModel.haveVoicePath() && mVoiceModel.uploaded() == false) return false;
        if (isMust) {
            return !TextUtils.isEmpty(mContent.get()) || completeImages() || mVoiceModel.canSubmit();
        } else {
            return true;
        }
    }

    @Override
    public void updateUpload(HHUploadResponse response) {
        // The voice model handles the response only when it claims it; otherwise the response is
        // matched against the images.
        if (mVoiceModel.updateUpload(response)) {
            notifyChange();
        } else {
            super.updateUpload(response);
        }
    }

    /**
     * The voice path is always replaced, even by an empty one, while the text is overwritten only
     * when the stored value carries some.
     */
    public void setText(String value) {
        HHTextVoice textVoice = HHMediaUtils.splitInfo(value);
        mVoiceModel.setmVoicePath(textVoice.mVoice);
        if (!TextUtils.isEmpty(textVoice.mContent)) {
            mContent.set(textVoice.mContent);
        }
    }

    /**
     * Packs the text and the clip's original path back into one string, the inverse of setText.
     */
    public String getText() {
        return HHMediaUtils.convertTextVoice(mContent.get(), mVoiceModel.getOrgPath());
    }

    public boolean haveVoicePath() {
        return mVoiceModel.haveVoicePath();
    }

    public HHVoiceViewModel getVoice() {
        return mVoiceModel;
    }

    /** Shows the time recorded on the voice button; null when the recording ends. */
    public void recording(String text) {
        mRecording = text;
        notifyChange();
    }

    /** The clip counts as uploading until its upload answers. */
    @Override
    public boolean haveUploading() {
        return super.haveUploading() || voiceError();
    }

    /** A failed clip goes with the failed images. */
    @Override
    public void removeImageModel(ArrayList<String> content) {
        if (content.contains(mVoiceModel.getmVoicePath())) mVoiceModel.setmVoicePath(null);
        super.removeImageModel(content);
    }

    /**
     * True while a clip path is set and not yet uploaded; removeImageModel clearing the path ends
     * it.
     */
    public boolean voiceError() {
        if (haveVoicePath() && mVoiceModel.uploaded() == false) return true;
        return false;
    }

    @Override
    public boolean setError(String filePath) {
        // A failed clip sets the thumbnails' shared error mark, so the same error prompt covers
        // it.
        if (mVoiceModel.voiceUploadFail(filePath)) {
            mThumbnailViewModel.mError.set(true);
            return true;
        } else {
            return super.setError(filePath);
        }
    }
}
