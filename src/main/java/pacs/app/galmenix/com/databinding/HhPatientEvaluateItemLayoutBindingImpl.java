/*
 * Writes a MedicEvaluateModel into three text views. The constructor maps four slots, keeps slots
 * 1 to 3 and clears every tag. setModel stores the model, sets bit 0x1 and asks for a rebind, and
 * executeBindings sets the name, content and time texts. Nothing is observed, so later changes
 * inside the model appear only after setModel or invalidateAll.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.patient.data.model.MedicEvaluateModel;

public class HhPatientEvaluateItemLayoutBindingImpl extends HhPatientEvaluateItemLayoutBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public HhPatientEvaluateItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HhPatientEvaluateItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        // Tags are cleared once the views are held in fields.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept apart from setModel's 0x1.
            mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((MedicEvaluateModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable MedicEvaluateModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observables to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset first; every text is rewritten whichever bit was set.
            mDirtyFlags = 0;
        }
        MedicEvaluateModel model = mModel;
        // A null model clears all three texts.
        TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getName());
        TextViewBindingAdapter.setText(this.mboundView2, model == null ? null : model.getContent());
        TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getTime());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
