package pacs.app.galmenix.com.databinding;

public abstract class HhPatientEvaluateItemLayoutBinding extends PlainBinding {
    protected HhPatientEvaluateItemLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
