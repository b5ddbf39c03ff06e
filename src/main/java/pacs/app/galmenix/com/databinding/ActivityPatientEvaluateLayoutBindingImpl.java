package pacs.app.galmenix.com.databinding;

public class ActivityPatientEvaluateLayoutBindingImpl extends ActivityPatientEvaluateLayoutBinding {
    public ActivityPatientEvaluateLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
