package pacs.app.galmenix.com.databinding;

public abstract class HhPatientMedicPhotoLayoutBinding extends PlainBinding {
    protected HhPatientMedicPhotoLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
