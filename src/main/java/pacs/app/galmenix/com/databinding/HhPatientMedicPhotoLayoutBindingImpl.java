/*
 * Binds a MedicPhotoVM to a label, a MedicPhotoGroup of images and the select-photo button.
 * vm.getImages() is watched as local field 0, so adding or removing a photo also causes a rebind,
 * besides setVm and invalidateAll. Each executeBindings pass rewrites all three views from the
 * current vm without checking which dirty bit was set.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.patient.viewModel.MedicPhotoVM;
import pacs.app.galmenix.com.patient.widget.MedicPhotoGroup;

public class HhPatientMedicPhotoLayoutBindingImpl extends HhPatientMedicPhotoLayoutBinding {
    /**
     * Maps R.id.select_photo to binding index 3, so mapBindings also returns that button, which
     * has an id but no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select_photo, 3);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final MedicPhotoGroup mboundView2;

    public HhPatientMedicPhotoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 is the root, 1 the label, 2 the photo group and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HhPatientMedicPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[3]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (MedicPhotoGroup) bindings[2];
        // Only indices 0 to 2 carried binding tags; the button at index 3 was found by its id and
        // keeps its own tag.
        for (int i = 0; i <= 2; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((MedicPhotoVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable MedicPhotoVM vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // vm.images changing (a photo added or removed) binds again
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            mDirtyFlags = 0;
        }
        MedicPhotoVM vm = mVm;
        ObservableArrayList<HHCaseImageModel> images = vm == null ? null : vm.getImages();
        // Registering null when there is no vm drops the listener on the previous list.
        updateRegistration(0, images);
        // A null photo type leaves the label empty, just as a null vm does.
        TextViewBindingAdapter.setText(this.mboundView1, vm == null || vm.getPhotoType() == null ? null : vm.getPhotoType().getName());
        this.mboundView2.setImages(images);
        // The button shows only for a vm whose getCanAdd is true; otherwise it is GONE and takes
        // no space.
        this.selectPhoto.setVisibility(vm != null && vm.getCanAdd() ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
