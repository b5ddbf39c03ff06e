/*
 * Shows one icon per type flag. The five ObservableBooleans of a TypeViewModel are registered in
 * slots 0 to 4, and a whole-object notification from one of them sets its bit through
 * onFieldChange. executeBindings re-registers all five and shows each icon only while its flag is
 * true. setModel and invalidateAll use bits 0x20 and 0x40, above the field bits.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.chad.library.BR;

import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public class HhExpertTypeViewBindingImpl extends HhExpertTypeViewBinding {
    // views: typeIcon (normal) and the video, feidao, chuzhen and shuzhong icons
    @NonNull
    private final View[] mboundIcons;

    public HhExpertTypeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private HhExpertTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per flag, matching the five icons.
        super(bindingComponent, root, 5, (ImageView) bindings[1]);
        // Icon order must match the flag order in executeBindings: normal, video, feidao, chuzhen,
        // shuzhong.
        this.mboundIcons = new View[] {typeIcon, (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5]};
        // Clears the tag on every mapped view, the root included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit, above 0x20 for the model and 0x1 to 0x10 for the
            // flags.
            mDirtyFlags = 0x40L;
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
            setModel((HHExpertTypeView.TypeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable HHExpertTypeView.TypeViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /** Local fields 0-4 are the model's mNormal, mVideo, mFeidao, mChuzhen and mShuzhong. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // The slot number maps to a bit: a change in mChuzhen (slot 3) sets 1L << 3 = 0x8.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HHExpertTypeView.TypeViewModel model = mModel;
        // With no model every entry is null, so each slot's registration is dropped and every icon
        // becomes GONE.
        ObservableBoolean[] flags = model == null ? new ObservableBoolean[5]
                : new ObservableBoolean[] {model.mNormal, model.mVideo, model.mFeidao, model.mChuzhen, model.mShuzhong};
        for (int i = 0; i < flags.length; i++) {
            updateRegistration(i, flags[i]);
            // A missing flag counts as false. For example, a model with only mVideo true shows
            // just the second icon.
            mboundIcons[i].setVisibility(flags[i] != null && flags[i].get() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All bits start set until the constructor's invalidateAll leaves only 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
