/*
 * Declares the binding for a loading layout: a public tips text view and the bindable
 * HHDicomLoadingView.HHDicomLoadingViewModel. Unlike the HhCreate bindings it extends
 * ViewDataBinding directly and leaves the dirty-flag handling to its Impl.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;

public abstract class HhDicomLoadingLayoutBinding extends ViewDataBinding {
    /**
     * Shows the model's mError and is hidden when there is none.
     */
    @NonNull
    public final TextView loadingTips;

    @Bindable
    protected HHDicomLoadingView.HHDicomLoadingViewModel mLoadingModel;

    /**
     * localFieldCount comes from the Impl, which passes 1 for the observed model.
     */
    protected HhDicomLoadingLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView loadingTips) {
        super(bindingComponent, root, localFieldCount);
        this.loadingTips = loadingTips;
    }

    public abstract void setLoadingModel(@Nullable HHDicomLoadingView.HHDicomLoadingViewModel loadingModel);

    /**
     * Returns whatever setLoadingModel last stored, possibly null.
     */
    @Nullable
    public HHDicomLoadingView.HHDicomLoadingViewModel getLoadingModel() {
        return mLoadingModel;
    }
}
