package pacs.app.galmenix.com.databinding;

public class HhDicomTimeNumberBindingImpl extends HhDicomTimeNumberBinding {
    public HhDicomTimeNumberBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
