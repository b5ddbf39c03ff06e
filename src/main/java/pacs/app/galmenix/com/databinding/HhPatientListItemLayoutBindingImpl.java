/*
 * Fills a record list item from a MedicRecordModel, putting the patient name, a state label, the
 * title and the creation time into four text views. The state number picks an entry from the
 * hh_medic_state string array. setModel sets 0x1 and requests a rebind, invalidateAll sets 0x2,
 * and no observables are registered.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.patient.data.model.MedicRecordModel;

public class HhPatientListItemLayoutBindingImpl extends HhPatientListItemLayoutBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public HhPatientListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private HhPatientListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Tags are cleared above before the first refresh is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; setModel uses 0x1.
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
            setModel((MedicRecordModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable MedicRecordModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MedicRecordModel model = mModel;
        // The labels are read from the view's own resources on every pass.
        String[] states = mboundView2.getResources().getStringArray(pacs.app.galmenix.com.R.array.hh_medic_state);
        // A model without a patient leaves the name empty rather than throwing.
        TextViewBindingAdapter.setText(this.mboundView1, model == null || model.getPatient() == null ? null : model.getPatient().getName());
        // States outside the array give no label. With three entries, state 2 shows states[2],
        // while -1 or 3 shows nothing.
        TextViewBindingAdapter.setText(this.mboundView2, model == null || model.getState() < 0 || model.getState() >= states.length ? null : states[model.getState()]);
        TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getTitle());
        // The creation time is shown exactly as the model returns it, with no formatting here.
        TextViewBindingAdapter.setText(this.mboundView4, model == null ? null : model.getCreateTime());
    }

    /**
     * All bits start set until the constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
