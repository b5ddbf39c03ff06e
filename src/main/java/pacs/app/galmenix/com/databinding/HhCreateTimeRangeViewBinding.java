/*
 * Declares the time-range binding: a start and an end EditText backed by an HHTimeRangeVM.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

public abstract class HhCreateTimeRangeViewBinding extends VarBinding {
    public final EditText rangeStart;
    public final EditText rangeEnd;

    @Bindable
    protected HHTimeRangeVM mViewModel;

    protected HhCreateTimeRangeViewBinding(Object component, View root, EditText rangeStart, EditText rangeEnd) {
        // Two local fields: slot 0 for mStart, slot 1 for mEnd.
        super(component, root, 2);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public abstract void setViewModel(HHTimeRangeVM viewModel);
}
