/*
 * Declares the binding for a patient evaluation list item with a bindable MedicEvaluateModel. It
 * has no public view fields, so the subclass keeps its text views private and writes the model's
 * name, content and time into them.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.patient.data.model.MedicEvaluateModel;

public abstract class HhPatientEvaluateItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected MedicEvaluateModel mModel;

    protected HhPatientEvaluateItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable MedicEvaluateModel model);

    @Nullable
    public MedicEvaluateModel getModel() {
        return mModel;
    }
}
