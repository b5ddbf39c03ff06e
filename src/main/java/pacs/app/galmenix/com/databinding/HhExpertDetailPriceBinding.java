package pacs.app.galmenix.com.databinding;

public abstract class HhExpertDetailPriceBinding extends PlainBinding {
    protected HhExpertDetailPriceBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
