/*
 * Keeps the organ EditText and the model's mOrgan in step both ways: twoWayText carries the user's
 * edits back, and each bind observes mOrgan and writes its value into the box. Setting a new model
 * invalidates the whole binding, so bind runs again against it.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public class HhCreateGeneSimpleInfoBindingImpl extends HhCreateGeneSimpleInfoBinding {
    public HhCreateGeneSimpleInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.gene_organ));
        // The lambda reads mViewModel each time it runs, so a model set later is picked up without
        // registering again; with no model it yields null.
        twoWayText(geneOrgan, () -> mViewModel == null ? null : mViewModel.mOrgan);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false; a value of the wrong type fails the cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((HHGeneViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHGeneViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Re-registered on every bind so slot 0 follows the current model's mOrgan; a null model
        // leaves the slot empty.
        updateRegistration(0, mViewModel == null ? null : mViewModel.mOrgan);
        text(geneOrgan, mViewModel == null ? null : mViewModel.mOrgan);
    }
}
