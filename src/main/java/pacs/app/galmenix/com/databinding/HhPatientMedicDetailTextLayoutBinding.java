package pacs.app.galmenix.com.databinding;

public abstract class HhPatientMedicDetailTextLayoutBinding extends PlainBinding {
    protected HhPatientMedicDetailTextLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
