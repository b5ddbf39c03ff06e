package pacs.app.galmenix.com.databinding;

public class HhPatientMedicDetailTextLayoutBindingImpl extends HhPatientMedicDetailTextLayoutBinding {
    public HhPatientMedicDetailTextLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
