package pacs.app.galmenix.com.databinding;

public class HhCreateHeaderInfoBindingImpl extends HhCreateHeaderInfoBinding {
    public HhCreateHeaderInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
