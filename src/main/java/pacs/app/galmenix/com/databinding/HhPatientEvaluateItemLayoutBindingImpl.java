package pacs.app.galmenix.com.databinding;

public class HhPatientEvaluateItemLayoutBindingImpl extends HhPatientEvaluateItemLayoutBinding {
    public HhPatientEvaluateItemLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
