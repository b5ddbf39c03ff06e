/*
 * Declares the binding for the expert type badge: the typeIcon ImageView and a bindable
 * HHExpertTypeView.TypeViewModel, whose flags the subclass uses to show or hide icons. Callers set
 * the model with setModel and read it with getModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public abstract class HhExpertTypeViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView typeIcon;

    @Bindable
    protected HHExpertTypeView.TypeViewModel mModel;

    protected HhExpertTypeViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView typeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.typeIcon = typeIcon;
    }

    public abstract void setModel(@Nullable HHExpertTypeView.TypeViewModel model);

    @Nullable
    public HHExpertTypeView.TypeViewModel getModel() {
        return mModel;
    }
}
