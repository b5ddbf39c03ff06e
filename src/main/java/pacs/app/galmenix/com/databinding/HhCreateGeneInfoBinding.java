/*
 * Abstract binding for the gene form. It holds three sample-type check boxes, four edit texts, a
 * blood TextView and an HHGeneViewModel variable, and the constructor looks up every view by id
 * under the root. Ten registration slots are reserved, matching the three type flags and seven
 * fields the subclass watches.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

public abstract class HhCreateGeneInfoBinding extends VarBinding {
    /** The sample types: wax block, wax sections, puncture sections. */
    public final CheckBox typeFirst;
    public final CheckBox typeSecond;
    public final CheckBox typeThird;
    public final EditText geneBody;
    public final EditText geneHe;
    /**
     * geneBlood is a plain TextView; the subclass shows or hides it together with geneEdta.
     */
    public final TextView geneBlood;
    public final EditText geneEdta;
    public final EditText geneOrgan;

    @Bindable
    protected HHGeneViewModel mViewModel;

    protected HhCreateGeneInfoBinding(Object component, View root) {
        super(component, root, 10);
        typeFirst = root.findViewById(R.id.type_first);
        typeSecond = root.findViewById(R.id.type_second);
        typeThird = root.findViewById(R.id.type_third);
        geneBody = root.findViewById(R.id.gene_body);
        geneHe = root.findViewById(R.id.gene_he);
        geneBlood = root.findViewById(R.id.gene_blood);
        geneEdta = root.findViewById(R.id.gene_edta);
        geneOrgan = root.findViewById(R.id.gene_organ);
    }

    public abstract void setViewModel(HHGeneViewModel viewModel);
}
