/*
 * Declares the binding of one editable organ field to an HHGeneViewModel, leaving the wiring to
 * the Impl.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public abstract class HhCreateGeneSimpleInfoBinding extends VarBinding {
    /**
     * The organ text box, kept in two-way sync with the model's mOrgan by the Impl.
     */
    public final EditText geneOrgan;

    @Bindable
    protected HHGeneViewModel mViewModel;

    protected HhCreateGeneSimpleInfoBinding(Object component, View root, EditText geneOrgan) {
        // One local field: slot 0 watches mOrgan.
        super(component, root, 1);
        this.geneOrgan = geneOrgan;
    }

    public abstract void setViewModel(HHGeneViewModel viewModel);
}
