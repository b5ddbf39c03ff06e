package pacs.app.galmenix.com.databinding;

public abstract class HhPatientMedicBaseInfoBinding extends PlainBinding {
    protected HhPatientMedicBaseInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
