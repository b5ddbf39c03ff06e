package pacs.app.galmenix.com.databinding;

public abstract class HhCreatePhotoBinding extends PlainBinding {
    protected HhCreatePhotoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
