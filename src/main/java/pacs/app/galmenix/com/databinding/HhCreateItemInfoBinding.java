/*
 * Declares the title-and-description row for one component type, fed from an
 * HHComponentTypeViewModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHComponentTypeViewModel;

public abstract class HhCreateItemInfoBinding extends VarBinding {
    public final TextView itemTitle;
    public final TextView itemDes;

    @Bindable
    protected HHComponentTypeViewModel mTypeViewModel;

    protected HhCreateItemInfoBinding(Object component, View root, TextView itemTitle, TextView itemDes) {
        // No local fields; the model is read only when bind runs.
        super(component, root, 0);
        this.itemTitle = itemTitle;
        this.itemDes = itemDes;
    }

    public abstract void setTypeViewModel(HHComponentTypeViewModel typeViewModel);
}
