/*
 * Wires a HHDicomTimeViewModel into the two EditTexts. The constructor finds the fields by id and
 * links each one to a model field. setViewModel swaps the model and forces a full refresh, and
 * bind copies mDate, mNumber and the number hint onto the views.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomTimeViewModel;

public class HhDicomTimeNumberBindingImpl extends HhDicomTimeNumberBinding {
    public HhDicomTimeNumberBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.time_date), root.findViewById(R.id.time_number));
        // The lambda reads mViewModel each time it runs, so it follows later setViewModel calls
        // and gives null while no model is set.
        twoWayText(timeDate, () -> mViewModel == null ? null : mViewModel.mDate);
        twoWayText(timeNumber, () -> mViewModel == null ? null : mViewModel.mNumber);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the model unchanged.
        if (BR.viewModel != variableId) return false;
        setViewModel((HHDicomTimeViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHDicomTimeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        HHDicomTimeViewModel model = mViewModel;
        updateRegistration(0, model == null ? null : model.mDate);
        updateRegistration(1, model == null ? null : model.mNumber);
        text(timeDate, model == null ? null : model.mDate);
        text(timeNumber, model == null ? null : model.mNumber);
        // The hint has no registration slot, so it is picked up only when bind runs for another
        // reason.
        timeNumber.setHint(model == null ? null : model.mNumberHint);
    }
}
