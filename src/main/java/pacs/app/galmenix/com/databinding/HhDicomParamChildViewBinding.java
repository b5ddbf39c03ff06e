/*
 * Declares the binding of a parameter view: title, window and number text views filled from an
 * HHDicomParamView.HHDicomParamModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;

public abstract class HhDicomParamChildViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView dicomTitle;
    @NonNull
    public final TextView dicomWindow;
    @NonNull
    public final TextView dicomNumber;

    /**
     * Stored by setParamModel in the Impl and returned by getParamModel.
     */
    @Bindable
    protected HHDicomParamView.HHDicomParamModel mParamModel;

    /**
     * Views arrive from the Impl's mapBindings result; the Impl passes a localFieldCount of 1, for
     * the model.
     */
    protected HhDicomParamChildViewBinding(Object bindingComponent, View root, int localFieldCount, TextView dicomTitle,
            TextView dicomWindow, TextView dicomNumber) {
        super(bindingComponent, root, localFieldCount);
        this.dicomTitle = dicomTitle;
        this.dicomWindow = dicomWindow;
        this.dicomNumber = dicomNumber;
    }

    public abstract void setParamModel(@Nullable HHDicomParamView.HHDicomParamModel paramModel);

    /**
     * May be null before a model is set.
     */
    @Nullable
    public HHDicomParamView.HHDicomParamModel getParamModel() {
        return mParamModel;
    }
}
