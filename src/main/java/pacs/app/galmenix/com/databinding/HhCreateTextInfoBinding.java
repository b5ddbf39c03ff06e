/*
 * Declares the binding of one content EditText to an HHTextViewModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTextViewModel;

public abstract class HhCreateTextInfoBinding extends VarBinding {
    /**
     * Two-way bound to mContent by the Impl; its hint comes from mHold.
     */
    public final EditText content;

    @Bindable
    protected HHTextViewModel mTextViewModel;

    protected HhCreateTextInfoBinding(Object component, View root, EditText content) {
        // One local field, for mContent.
        super(component, root, 1);
        this.content = content;
    }

    public abstract void setTextViewModel(HHTextViewModel textViewModel);
}
