package pacs.app.galmenix.com.databinding;

public abstract class HhShareBottomLayoutBinding extends PlainBinding {
    protected HhShareBottomLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
