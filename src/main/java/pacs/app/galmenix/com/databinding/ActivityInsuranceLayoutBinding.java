/*
 * Declares what the insurance screen's binding exposes: the toolbar as a public final field, and
 * an InsuranceVM variable. The subclass sets that variable through setViewModel, and callers read
 * it back with getViewModel. The local field count is handed unchanged to ViewDataBinding.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.insurance.InsuranceVM;

public abstract class ActivityInsuranceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected InsuranceVM mViewModel;

    protected ActivityInsuranceLayoutBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable InsuranceVM viewModel);

    @Nullable
    public InsuranceVM getViewModel() {
        return mViewModel;
    }
}
