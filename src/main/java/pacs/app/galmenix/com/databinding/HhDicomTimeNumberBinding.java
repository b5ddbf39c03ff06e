/*
 * Declares the binding for a date field and a number field: two EditTexts exposed to callers and a
 * bindable HHDicomTimeViewModel that the subclass writes into them.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomTimeViewModel;

public abstract class HhDicomTimeNumberBinding extends VarBinding {
    public final EditText timeDate;
    public final EditText timeNumber;

    @Bindable
    protected HHDicomTimeViewModel mViewModel;

    protected HhDicomTimeNumberBinding(Object component, View root, EditText timeDate, EditText timeNumber) {
        // The count 2 matches the registration slots 0 and 1 that the subclass uses for mDate and
        // mNumber.
        super(component, root, 2);
        this.timeDate = timeDate;
        this.timeNumber = timeNumber;
    }

    public abstract void setViewModel(HHDicomTimeViewModel viewModel);
}
