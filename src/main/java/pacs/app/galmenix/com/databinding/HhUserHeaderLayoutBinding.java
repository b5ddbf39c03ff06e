package pacs.app.galmenix.com.databinding;

public abstract class HhUserHeaderLayoutBinding extends PlainBinding {
    protected HhUserHeaderLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
