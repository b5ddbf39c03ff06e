package pacs.app.galmenix.com.databinding;

public abstract class HhPatientListItemLayoutBinding extends PlainBinding {
    protected HhPatientListItemLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
