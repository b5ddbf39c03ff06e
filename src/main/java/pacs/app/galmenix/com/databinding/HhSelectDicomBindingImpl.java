package pacs.app.galmenix.com.databinding;

public class HhSelectDicomBindingImpl extends HhSelectDicomBinding {
    public HhSelectDicomBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
