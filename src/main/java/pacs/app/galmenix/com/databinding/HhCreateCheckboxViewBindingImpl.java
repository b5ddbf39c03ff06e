package pacs.app.galmenix.com.databinding;

public class HhCreateCheckboxViewBindingImpl extends HhCreateCheckboxViewBinding {
    public HhCreateCheckboxViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
