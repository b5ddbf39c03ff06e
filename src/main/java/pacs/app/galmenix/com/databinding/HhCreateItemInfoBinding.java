package pacs.app.galmenix.com.databinding;

public abstract class HhCreateItemInfoBinding extends PlainBinding {
    protected HhCreateItemInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
