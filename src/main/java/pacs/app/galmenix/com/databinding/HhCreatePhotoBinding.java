/*
 * Base binding for a photo component: it finds the thumbnail strip, file count label, upload-error
 * icon and add button by id and fills them from an HHPhotoViewModel in bindPhoto. Both subclasses
 * shown here call bindPhoto from their own bind and leave slots 0 to 2 to it, adding any further
 * slots above those.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHThumbnailViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHThumbnailView;

public abstract class HhCreatePhotoBinding extends VarBinding {
    public final HHThumbnailView thumbnail;
    public final TextView photoCount;
    public final ImageView uploadError;
    public final Button photoSelect;

    @Bindable
    protected HHPhotoViewModel mViewModel;

    /**
     * localFieldCount comes from the subclass: the plain photo binding passes 3, which covers
     * bindPhoto alone, and the photo-text binding passes 5.
     */
    protected HhCreatePhotoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // Views are looked up here rather than passed in, so every subclass shares the same ids.
        thumbnail = root.findViewById(pacs.app.galmenix.com.R.id.thumbnail);
        photoCount = root.findViewById(pacs.app.galmenix.com.R.id.photo_count);
        uploadError = root.findViewById(pacs.app.galmenix.com.R.id.upload_error);
        photoSelect = root.findViewById(pacs.app.galmenix.com.R.id.photo_select);
    }

    public abstract void setViewModel(HHPhotoViewModel viewModel);

    /**
     * The files' count ("共3张", "共1个视频，上传中") or the mark of a failed upload, and the button that
     * adds more (local fields 0, 1, 2).
     */
    protected void bindPhoto() {
        // files is null whenever the model is null; then the thumbnail and error icon are hidden,
        // the count text is cleared and the button shows the image label.
        HHThumbnailViewModel files = mViewModel == null ? null : mViewModel.mThumbnailViewModel;
        // Slot 0 watches the thumbnail model itself, slots 1 and 2 its mContent list and its
        // mError flag.
        updateRegistration(0, files);
        updateRegistration(1, files == null ? null : files.mContent);
        updateRegistration(2, files == null ? null : files.mError);
        // A non-null files needs a non-null mError, since get() is called on it.
        boolean error = files != null && files.mError.get();
        show(uploadError, error);
        // Listeners are reassigned on each bind; a null model clears them.
        uploadError.setOnClickListener(mViewModel == null ? null : mViewModel.mErrorClick);
        show(thumbnail, files != null && files.haveImages());
        // files is non-null only when mViewModel is, so haveUploading never runs on a null model,
        // and it is skipped entirely once error is true. Example: two videos with a failed upload
        // read "共2个视频" with no uploading suffix.
        photoCount.setText(files == null ? null : "共" + files.mContent.size() + (files.isVideo ? "个视频" : "张")
                + (!error && mViewModel.haveUploading() ? "，上传中" : ""));
        // The label follows files.isVideo; without files it falls back to the image label.
        photoSelect.setText(files != null && files.isVideo ? "添加视频" : "添加图片");
        photoSelect.setOnClickListener(mViewModel == null ? null : mViewModel.mSelectImageClick);
    }
}
