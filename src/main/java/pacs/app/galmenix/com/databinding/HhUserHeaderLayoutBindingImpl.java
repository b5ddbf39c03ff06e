package pacs.app.galmenix.com.databinding;

public class HhUserHeaderLayoutBindingImpl extends HhUserHeaderLayoutBinding {
    public HhUserHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
