/*
 * Binds the gene form to an HHGeneViewModel. Three observable flags drive the type boxes and their
 * click listeners, and seven observable fields feed the texts and two box labels. The model's
 * isHiddenBlood decides whether the blood and EDTA views show. The constructor also passes four
 * edit texts to twoWayText, each with a supplier of the matching model field.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.chad.library.BR;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public class HhCreateGeneInfoBindingImpl extends HhCreateGeneInfoBinding {
    public HhCreateGeneInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        super(component, root);
        // Each supplier reads mViewModel when called, so it follows the current model and yields
        // null when none is set.
        twoWayText(geneBody, () -> mViewModel == null ? null : mViewModel.mBodyNumber);
        twoWayText(geneHe, () -> mViewModel == null ? null : mViewModel.mHeNumber);
        twoWayText(geneEdta, () -> mViewModel == null ? null : mViewModel.mEdtaNumber);
        twoWayText(geneOrgan, () -> mViewModel == null ? null : mViewModel.mOrgan);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((HHGeneViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHGeneViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    /** The sample type boxes choose one type; the blood fields hide where no blood is asked. */
    @Override
    protected void bind() {
        HHGeneViewModel model = mViewModel;
        CheckBox[] types = {typeFirst, typeSecond, typeThird};
        // Without a model the arrays stay all null, so the loop clears registrations 0 to 2,
        // unchecks every box and removes every click listener.
        ObservableBoolean[] checked = model == null ? new ObservableBoolean[3]
                : new ObservableBoolean[] {model.mTypeFirst, model.mTypeSecond, model.mTypeThird};
        View.OnClickListener[] clicks = model == null ? new View.OnClickListener[3]
                : new View.OnClickListener[] {model.mTypeFirstClick, model.mTypeSecondClick, model.mTypeThirdClick};
        for (int i = 0; i < 3; i++) {
            updateRegistration(i, checked[i]);
            types[i].setChecked(checked[i] != null && checked[i].get());
            types[i].setOnClickListener(clicks[i]);
        }
        // Registrations 3 to 9 follow this order: body, HE, EDTA, organ, wax block, puncture
        // block, blood. Three plus these seven must equal the 10 given to VarBinding.
        ObservableField<?>[] fields = model == null ? new ObservableField<?>[7] : new ObservableField<?>[] {model.mBodyNumber,
                model.mHeNumber, model.mEdtaNumber, model.mOrgan, model.mWaxblock, model.mPunctureblock, model.mBlood};
        for (int i = 0; i < fields.length; i++) updateRegistration(3 + i, fields[i]);
        // With no model the texts keep whatever they last showed; only the checks and listeners
        // were reset above.
        if (model == null) return;
        text(geneBody, model.mBodyNumber);
        text(geneHe, model.mHeNumber);
        text(geneEdta, model.mEdtaNumber);
        text(geneOrgan, model.mOrgan);
        // The second and third boxes take their labels from the model; the first box gets no text
        // here.
        text(typeSecond, model.mWaxblock);
        text(typeThird, model.mPunctureblock);
        text(geneBlood, model.mBlood);
        // isHiddenBlood is read but not registered, and it hides the EDTA field together with the
        // blood field: when it is true, both geneBlood and geneEdta receive false.
        show(geneBlood, !model.isHiddenBlood);
        show(geneEdta, !model.isHiddenBlood);
    }
}
