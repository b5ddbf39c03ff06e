/*
 * Declares the header binding: a title and a description text view filled from an
 * HHeaderViewModel, with no observed fields.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHeaderViewModel;

public abstract class HhCreateHeaderInfoBinding extends VarBinding {
    public final TextView headerTitle;
    public final TextView headerDes;

    @Bindable
    protected HHeaderViewModel mHeaderModel;

    protected HhCreateHeaderInfoBinding(Object component, View root, TextView headerTitle, TextView headerDes) {
        // Zero local fields: nothing in the model is observed.
        super(component, root, 0);
        this.headerTitle = headerTitle;
        this.headerDes = headerDes;
    }

    public abstract void setHeaderModel(HHeaderViewModel headerModel);
}
