package pacs.app.galmenix.com.databinding;

public class HhShareBottomLayoutBindingImpl extends HhShareBottomLayoutBinding {
    public HhShareBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
