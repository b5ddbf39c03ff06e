/*
 * Binds the start and end EditTexts to the model's mStart and mEnd in both directions. bind
 * observes each field in its own slot and writes it into its box; nothing here parses the text or
 * checks that the start comes before the end.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

public class HhCreateTimeRangeViewBindingImpl extends HhCreateTimeRangeViewBinding {
    public HhCreateTimeRangeViewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.range_start), root.findViewById(R.id.range_end));
        // Both suppliers read mViewModel on each call, so they follow a model set later.
        twoWayText(rangeStart, () -> mViewModel == null ? null : mViewModel.mStart);
        twoWayText(rangeEnd, () -> mViewModel == null ? null : mViewModel.mEnd);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false.
        if (BR.viewModel != variableId) return false;
        setViewModel((HHTimeRangeVM) variable);
        return true;
    }

    @Override
    public void setViewModel(HHTimeRangeVM viewModel) {
        // Swapping the model causes a full rebind, which moves both registrations to the new
        // model's fields.
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHTimeRangeVM model = mViewModel;
        // Slots 0 and 1 must stay within the two local fields declared by the parent.
        updateRegistration(0, model == null ? null : model.mStart);
        updateRegistration(1, model == null ? null : model.mEnd);
        text(rangeStart, model == null ? null : model.mStart);
        text(rangeEnd, model == null ? null : model.mEnd);
    }
}
