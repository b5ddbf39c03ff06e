package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

/**
 * The files of a photo or video component, of which the first three show stacked. A file the
 * doctor added is a local path until its upload answers with its key (s3key).
 */
public class HHThumbnailViewModel extends BaseObservable {
    public enum HHThumPosition {top, center, bottom}

    public final ObservableArrayList<HHCaseImageModel> mContent = new ObservableArrayList<>();
    public final ObservableBoolean mError = new ObservableBoolean();
    public final boolean isVideo;
    public Context mContext;
    public String mComponentName;
    public int componentId;
    public boolean isDisable;

    public HHThumbnailViewModel(ArrayList<HHCaseImageModel> content, boolean isVideo) {
        this.isVideo = isVideo;
        if (content != null) mContent.addAll(content);
    }

    /** An upload answered or failed: the stacked images and the count are shown again. */
    public void update() {
        notifyChange();
    }

    public void delModel(String path) {
        for (int i = mContent.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mContent.get(i).imageurl, path)) mContent.remove(i);
        }
    }

    public boolean haveImages() {
        return !mContent.isEmpty();
    }

    /** A file added here that has no key yet. */
    public boolean haveUploading() {
        for (HHCaseImageModel model : mContent) {
            if (TextUtils.isEmpty(model.s3key) && !model.getOrgUrl().startsWith("http")) return true;
        }
        return false;
    }

    /** The image of a slot (a video's small image); null past the files. */
    public String getImageUrl(HHThumPosition position) {
        if (position.ordinal() >= mContent.size()) return null;
        HHCaseImageModel model = mContent.get(position.ordinal());
        return model.isVideo() && !TextUtils.isEmpty(model.smallImage) ? model.smallImage : model.imageurl;
    }
}
