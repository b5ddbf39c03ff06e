package pacs.app.galmenix.com.databinding;

public abstract class HhSelectDicomBinding extends PlainBinding {
    protected HhSelectDicomBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
