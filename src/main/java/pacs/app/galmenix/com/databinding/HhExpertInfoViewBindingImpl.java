/*
 * Fills an expert card from a HHExpertInfo. The constructor maps the layout into eight slots and
 * clears the tags of the root and of the three text views it writes. executeBindings sets the
 * name, the hospital line and the hospital from name, mHospitalPro and mHospital. The avatar,
 * type, price and tag views are exposed but not written here. With no registered observables,
 * updates come only from setModel or invalidateAll.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;
import pacs.app.galmenix.com.uikit.tagView.TagView;

public class HhExpertInfoViewBindingImpl extends HhExpertInfoViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views located by id go to slots 4 to 7; the text views in slots 1 to 3 are found through
        // their layout tags.
        sViewsWithIds.put(R.id.avator, 4);
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.price_view, 6);
        sViewsWithIds.put(R.id.tags, 7);
    }

    // views: the hospital line (department | title) and the hospital
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public HhExpertInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HhExpertInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the name text; slots 2 and 3 become the private text views below.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[1], (HHPriceView) bindings[6],
                (TagView) bindings[7], (HHExpertTypeView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.hhExpertListNameText.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full refresh; setModel uses 0x1 instead.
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
            setModel((HHExpertInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable HHExpertInfo model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HHExpertInfo model = mModel;
        // Each text becomes null when no model is set, which clears the view rather than leaving
        // stale text.
        TextViewBindingAdapter.setText(this.hhExpertListNameText, model == null ? null : model.name);
        TextViewBindingAdapter.setText(this.mboundView2, model == null ? null : model.mHospitalPro);
        TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.mHospital);
    }

    /**
     * All bits start set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
