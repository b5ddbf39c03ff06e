package pacs.app.galmenix.com.databinding;

public abstract class HhCreatePatientInfoBinding extends PlainBinding {
    protected HhCreatePatientInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
