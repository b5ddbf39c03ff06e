/*
 * Declares the binding contract for the price view: a bindable HHPriceViewModel kept in mModel,
 * read with getModel and set through the abstract setModel that the generated subclass fills in.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

public abstract class HhPriceViewBinding extends ViewDataBinding {
    @Bindable
    protected HHPriceViewModel mModel;

    protected HhPriceViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable HHPriceViewModel model);

    @Nullable
    public HHPriceViewModel getModel() {
        return mModel;
    }
}
