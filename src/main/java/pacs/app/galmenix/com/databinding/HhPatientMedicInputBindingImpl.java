/*
 * Binds a MedicTextVM both ways: a TextView shows the model's name, and an EditText shows
 * vm.getContent() and writes edits back to it. The content ObservableField is registered as local
 * field 0, so its changes set dirty bit 0x1 and trigger executeBindings. setVm sets bit 0x2 and
 * invalidateAll sets bit 0x4. Each pass re-registers the content field of the current vm, so
 * swapping the vm moves the listener to the new field.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.patient.viewModel.MedicTextVM;

public class HhPatientMedicInputBindingImpl extends HhPatientMedicInputBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;

    // android:text="@={vm.content}": what is typed goes back to vm.content
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The vm is read when the user types, not when the listener was made, so a later setVm
            // is followed. With no vm the typed text is dropped.
            MedicTextVM vm = mVm;
            if (vm != null) {
                vm.getContent().set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public HhPatientMedicInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private HhPatientMedicInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, vm.getContent(), registered at index 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (EditText) bindings[2];
        for (Object view : bindings) {
            ((View) view).setTag(null);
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
            setVm((MedicTextVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable MedicTextVM vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set reports BR._all, so any new content value marks bit 0x1 and asks for
        // a rebind.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedicTextVM vm = mVm;
        ObservableField<String> content = vm == null ? null : vm.getContent();
        // Passing null when there is no vm unregisters the previous field, so no listener is left
        // on it.
        updateRegistration(0, content);
        // The name is written only in passes where setVm ran (bit 0x2).
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vm == null ? null : vm.getModel().getName());
        }
        // This runs in every pass, and TextViewBindingAdapter.setText skips text equal to what is
        // shown. So when the user types "ab", content becomes "ab", the rebind writes "ab" back as
        // a no-op, and the cursor stays in place.
        TextViewBindingAdapter.setText(this.mboundView2, content == null ? null : content.get());
        // The text watcher is installed only in passes after invalidateAll (bit 0x4), such as the
        // first pass started by the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
