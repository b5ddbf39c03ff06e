package pacs.app.galmenix.com.databinding;

public abstract class HhPatientMedicInputBinding extends PlainBinding {
    protected HhPatientMedicInputBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
