package pacs.app.galmenix.com.databinding;

public class HhThumbnailViewBindingImpl extends HhThumbnailViewBinding {
    public HhThumbnailViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
