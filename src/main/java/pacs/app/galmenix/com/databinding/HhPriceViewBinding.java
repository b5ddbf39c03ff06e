package pacs.app.galmenix.com.databinding;

public abstract class HhPriceViewBinding extends PlainBinding {
    protected HhPriceViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
