package pacs.app.galmenix.com.databinding;

public class HhCreatePatientInfoBindingImpl extends HhCreatePatientInfoBinding {
    public HhCreatePatientInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
