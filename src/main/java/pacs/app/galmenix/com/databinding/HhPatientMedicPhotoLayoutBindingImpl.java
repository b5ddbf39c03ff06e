package pacs.app.galmenix.com.databinding;

public class HhPatientMedicPhotoLayoutBindingImpl extends HhPatientMedicPhotoLayoutBinding {
    public HhPatientMedicPhotoLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
