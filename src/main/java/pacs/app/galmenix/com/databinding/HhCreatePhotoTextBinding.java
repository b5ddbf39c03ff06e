package pacs.app.galmenix.com.databinding;

public abstract class HhCreatePhotoTextBinding extends PlainBinding {
    protected HhCreatePhotoTextBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
