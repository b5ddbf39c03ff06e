package pacs.app.galmenix.com.databinding;

public abstract class HhDicomWindowViewBinding extends PlainBinding {
    protected HhDicomWindowViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
