/*
 * Declares the binding for a patient record list item with a bindable MedicRecordModel and no
 * public view fields. The subclass keeps four private text views and fills them from the record.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.patient.data.model.MedicRecordModel;

public abstract class HhPatientListItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected MedicRecordModel mModel;

    protected HhPatientListItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable MedicRecordModel model);

    @Nullable
    public MedicRecordModel getModel() {
        return mModel;
    }
}
