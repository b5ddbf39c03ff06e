/*
 * Extends the photo binding with a two-way content box, a hint, a voice clip view and a record
 * button, all driven by an HHPhotoTextViewModel. bind first runs bindPhoto for slots 0 to 2, then
 * observes mContent in slot 3 and the model itself in slot 4. The inherited field holds the model
 * as an HHPhotoViewModel, so each use casts it back.
 */
package pacs.app.galmenix.com.databinding;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoTextViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHPhotoViewModel;

public class HhCreatePhotoTextBindingImpl extends HhCreatePhotoTextBinding {
    public HhCreatePhotoTextBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root);
        // The supplier reads mViewModel fresh and casts it on each call, so it tracks a model set
        // later.
        twoWayText(content, () -> mViewModel == null ? null : ((HHPhotoTextViewModel) mViewModel).mContent);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        // The cast admits only HHPhotoTextViewModel values; a plain photo model given this way
        // throws.
        setViewModel((HHPhotoTextViewModel) variable);
        return true;
    }

    /**
     * Precondition: the model must be null or an HHPhotoTextViewModel, because bind casts it even
     * though this signature accepts any HHPhotoViewModel.
     */
    @Override
    public void setViewModel(HHPhotoViewModel viewModel) {
        mViewModel = viewModel;
        // Same thumbnail hand-off as the plain photo binding, skipped for null.
        if (viewModel != null) thumbnail.bindViewModel(viewModel.mThumbnailViewModel);
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHPhotoTextViewModel model = (HHPhotoTextViewModel) mViewModel;
        // Runs first and fills slots 0 to 2; the text parts below use slots 3 and 4 of the five
        // declared.
        bindPhoto();
        updateRegistration(3, model == null ? null : model.mContent);
        text(content, model == null ? null : model.mContent);
        // The hint is read with get() but never registered, so a changed mHold shows only on the
        // next full bind; a non-null model needs a non-null mHold.
        content.setHint(model == null ? null : model.mHold.get());
        // The clip (its length; a tap plays it), and the button recording a new one (local field 4).
        updateRegistration(4, model);
        // getVoice() must be non-null for any non-null model; a null model gives a null clip.
        String clip = model == null ? null : model.getVoice().getmVoicePath();
        // Hidden when the clip path is null or empty, yet loadVoiceUrl still receives that value.
        show(voice, !TextUtils.isEmpty(clip));
        voice.loadVoiceUrl(clip);
        // mRecording replaces the default "点击录音" label whenever it is set.
        voiceRecord.setText(model == null || model.mRecording == null ? "点击录音" : model.mRecording);
        voiceRecord.setOnClickListener(model == null ? null : model.mRecordClick);
    }
}
