package pacs.app.galmenix.com.databinding;

public class HhPatientMedicInputBindingImpl extends HhPatientMedicInputBinding {
    public HhPatientMedicInputBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
