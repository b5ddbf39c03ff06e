package pacs.app.galmenix.com.databinding;

public abstract class HhCreateTextInfoBinding extends PlainBinding {
    protected HhCreateTextInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
