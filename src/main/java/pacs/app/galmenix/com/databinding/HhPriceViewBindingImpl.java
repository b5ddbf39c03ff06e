package pacs.app.galmenix.com.databinding;

public class HhPriceViewBindingImpl extends HhPriceViewBinding {
    public HhPriceViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
