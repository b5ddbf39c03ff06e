/*
 * Keeps a VerticalSeekBar in step with a HHDicomWindowViewModel through a bit mask of pending
 * changes. setViewModel and onFieldChange set bits and ask for a rebind. executeBindings clears
 * the mask, re-registers the model's two ObservableInts and copies the maximum, then the progress,
 * onto the slider. hasPendingBindings reports whether any bit is still set.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.chad.library.BR;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;

public class HhDicomWindowViewBindingImpl extends HhDicomWindowViewBinding {
    public HhDicomWindowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 1 is the seek bar, and index 0 is the layout root,
        // whose tag is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HhDicomWindowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (VerticalSeekBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        mySeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-refresh bit. It sits above 0x1 and 0x2, which are used for the
            // observable fields, and 0x4, which is used for the view model.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HHDicomWindowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HHDicomWindowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 marks the view model itself as replaced.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** Local fields 0 and 1 are the view model's mSliderProgress and mSliderMax. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) count, and any other field id returns false.
        // The slot number becomes the bit: slot 1 (mSliderMax) sets 1L << 1 = 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change arriving during the update
            // sets a fresh bit instead of being wiped. Both slider values are rewritten whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        HHDicomWindowViewModel viewModel = mViewModel;
        ObservableInt progress = viewModel == null ? null : viewModel.mSliderProgress;
        ObservableInt max = viewModel == null ? null : viewModel.mSliderMax;
        updateRegistration(0, progress);
        updateRegistration(1, max);
        // The maximum first, so the progress isn't cut to the old one
        mySeekBar.setMax(max == null ? 0 : max.get());
        // A missing model or field gives 0; with no view model, both max and progress become 0.
        SeekBarBindingAdapter.setProgress(mySeekBar, progress == null ? 0 : progress.get());
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
