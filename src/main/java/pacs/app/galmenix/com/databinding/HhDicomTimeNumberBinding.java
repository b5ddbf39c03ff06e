package pacs.app.galmenix.com.databinding;

public abstract class HhDicomTimeNumberBinding extends PlainBinding {
    protected HhDicomTimeNumberBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
