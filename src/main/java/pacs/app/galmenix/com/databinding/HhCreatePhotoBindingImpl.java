package pacs.app.galmenix.com.databinding;

public class HhCreatePhotoBindingImpl extends HhCreatePhotoBinding {
    public HhCreatePhotoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
