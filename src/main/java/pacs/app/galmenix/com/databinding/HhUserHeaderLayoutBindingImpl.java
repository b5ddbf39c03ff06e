/*
 * Fills the doctor header's name, title, hospital and department text from an HHDoctorInfo. No
 * observables are registered, so changes to the model's fields appear only after setModel or
 * invalidateAll, each of which marks a dirty bit and requests a rebind. The photo and share views
 * are found by id and are never written here.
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

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

public class HhUserHeaderLayoutBindingImpl extends HhUserHeaderLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // user_photo and user_share have ids but no bound expressions, so they take indices 5 and
        // 6, after the tagged text views at 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.user_photo, 5);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.user_share, 6);
    }

    public HhUserHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root, four text views, the photo and the share view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HhUserHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        // Only indices 0 to 4 held binding tags; the photo and share views were found by id.
        for (int i = 0; i <= 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setModel((HHDoctorInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable HHDoctorInfo model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HHDoctorInfo model = mModel;
        // A null model clears all four texts.
        TextViewBindingAdapter.setText(userName, model == null ? null : model.name);
        TextViewBindingAdapter.setText(userTitle, model == null ? null : model.title);
        TextViewBindingAdapter.setText(userHospital, model == null ? null : model.hospital);
        TextViewBindingAdapter.setText(userDepartment, model == null ? null : model.department);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
