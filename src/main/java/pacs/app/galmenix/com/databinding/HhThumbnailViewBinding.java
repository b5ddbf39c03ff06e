package pacs.app.galmenix.com.databinding;

public abstract class HhThumbnailViewBinding extends PlainBinding {
    protected HhThumbnailViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
