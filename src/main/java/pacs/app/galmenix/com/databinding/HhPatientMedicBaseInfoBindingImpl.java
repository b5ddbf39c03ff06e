package pacs.app.galmenix.com.databinding;

public class HhPatientMedicBaseInfoBindingImpl extends HhPatientMedicBaseInfoBinding {
    public HhPatientMedicBaseInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
