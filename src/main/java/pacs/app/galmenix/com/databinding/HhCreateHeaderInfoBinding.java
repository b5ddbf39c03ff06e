package pacs.app.galmenix.com.databinding;

public abstract class HhCreateHeaderInfoBinding extends PlainBinding {
    protected HhCreateHeaderInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
