package pacs.app.galmenix.com.databinding;

public class HhCreatePhotoTextBindingImpl extends HhCreatePhotoTextBinding {
    public HhCreatePhotoTextBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
