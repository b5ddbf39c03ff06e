package pacs.app.galmenix.com.databinding;

public class HhPatientListItemLayoutBindingImpl extends HhPatientListItemLayoutBinding {
    public HhPatientListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
