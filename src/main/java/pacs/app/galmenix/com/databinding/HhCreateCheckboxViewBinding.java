package pacs.app.galmenix.com.databinding;

public abstract class HhCreateCheckboxViewBinding extends PlainBinding {
    protected HhCreateCheckboxViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
