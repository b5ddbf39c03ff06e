package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import pacs.app.galmenix.com.media.HHUploadResponse;

/**
 * The voice clip of a component: a recorded file until its upload answers with its key, or the
 * URL it was saved with.
 */
public class HHVoiceViewModel {
    private String mVoicePath;
    private String mKey;

    public void setmVoicePath(String path) {
        mVoicePath = path;
        mKey = null;
    }

    /** The clip to play: the recorded file or the saved URL. */
    public String getmVoicePath() {
        return mVoicePath;
    }

    public boolean haveVoicePath() {
        return !TextUtils.isEmpty(mVoicePath);
    }

    public boolean uploaded() {
        return !TextUtils.isEmpty(mKey) || (haveVoicePath() && mVoicePath.startsWith("http"));
    }

    public boolean canSubmit() {
        return haveVoicePath() && uploaded();
    }

    /** True when the answer is for this clip. */
    public boolean updateUpload(HHUploadResponse response) {
        if (!haveVoicePath() || !TextUtils.equals(response.filePath, mVoicePath)) return false;
        mKey = response.file_key;
        return true;
    }

    /** True when the failed file is this clip (it stays unsent). */
    public boolean voiceUploadFail(String filePath) {
        return haveVoicePath() && TextUtils.equals(filePath, mVoicePath);
    }

    /** What is saved: the uploaded key, else the path. */
    public String getOrgPath() {
        return TextUtils.isEmpty(mKey) ? mVoicePath : mKey;
    }
}
