package pacs.app.galmenix.com.databinding;

public abstract class ActivityPatientEvaluateLayoutBinding extends PlainBinding {
    protected ActivityPatientEvaluateLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
