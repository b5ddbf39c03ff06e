/*
 * Fills the title, window and number text views from the param model's mTitle, mWindow and
 * mNumber. It uses the same dirty-flag scheme as the loading-layout binding: the model is observed
 * in slot 0, a new model or a BR._all notification sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings clears the flags and rewrites all three texts.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;

public class HhDicomParamChildViewBindingImpl extends HhDicomParamChildViewBinding {
    public HhDicomParamChildViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 slots; indices 1 to 3 are the text views in title, window, number
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HhDicomParamChildViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Clears each matched view's binding tag before tagging the root with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with the invalidate bit and schedules a bind.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.paramModel == variableId) {
            setParamModel((HHDicomParamView.HHDicomParamModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParamModel(@Nullable HHDicomParamView.HHDicomParamModel paramModel) {
        // Swaps the slot-0 observation to the new model before storing it, so changes of the old
        // one no longer reach this binding.
        updateRegistration(0, paramModel);
        this.mParamModel = paramModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers, then requests a rebind.
        notifyPropertyChanged(BR.paramModel);
        super.requestRebind();
    }

    /** Local field 0 is the model itself: any change of it rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notification for one specific property id is ignored; only BR._all from the model
        // marks the binding dirty.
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
            // Reset before reading, so a concurrent change leaves a fresh bit set.
            mDirtyFlags = 0;
        }
        HHDicomParamView.HHDicomParamModel model = mParamModel;
        // A null model clears all three texts.
        TextViewBindingAdapter.setText(dicomTitle, model == null ? null : model.mTitle);
        TextViewBindingAdapter.setText(dicomWindow, model == null ? null : model.mWindow);
        TextViewBindingAdapter.setText(dicomNumber, model == null ? null : model.mNumber);
    }

    /**
     * All bits set at first, narrowed to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
