/*
 * Shows a progress bar while the loading model reports mLoading, and a tips text for mError. The
 * model is registered as an observable in slot 0; a new model or a whole-object change
 * notification sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags and redraws both views from the model regardless of which bit
 * was set.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;

public class HhDicomLoadingLayoutBindingImpl extends HhDicomLoadingLayoutBinding {
    @NonNull
    private final ProgressBar mboundView1;

    public HhDicomLoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 view slots; index 1 holds the progress bar and index 2 the tips
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private HhDicomLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2]);
        this.mboundView1 = (ProgressBar) bindings[1];
        // Each mapped view's binding tag is cleared once matched, and setRootTag then tags the
        // root with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The field initializer has already run, so this leaves the flags at 0x2 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with the invalidate bit; executeBindings treats every bit the
        // same.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, until executeBindings clears it.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.loadingModel == variableId) {
            setLoadingModel((HHDicomLoadingView.HHDicomLoadingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLoadingModel(@Nullable HHDicomLoadingView.HHDicomLoadingViewModel loadingModel) {
        // Moves the slot-0 observation to the new model, dropping any earlier one, before storing
        // it.
        updateRegistration(0, loadingModel);
        this.mLoadingModel = loadingModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that loadingModel changed, then asks for a rebind.
        notifyPropertyChanged(BR.loadingModel);
        super.requestRebind();
    }

    /** Local field 0 is the model itself: any change of it rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all counts: a notification for a single property id returns false and does not
        // mark the binding dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the model is read, so a change arriving during the
            // pass leaves a new bit set.
            mDirtyFlags = 0;
        }
        HHDicomLoadingView.HHDicomLoadingViewModel model = mLoadingModel;
        String error = model == null ? null : model.mError;
        // Example: mLoading true with mError null shows the spinner and hides the tips; mLoading
        // false with mError "x" hides the spinner and shows "x".
        mboundView1.setVisibility(model != null && model.mLoading ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(loadingTips, error);
        // Visibility tests only for null, not for empty text.
        loadingTips.setVisibility(error != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 right after.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
