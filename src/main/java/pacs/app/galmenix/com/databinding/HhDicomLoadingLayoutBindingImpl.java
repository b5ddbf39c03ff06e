package pacs.app.galmenix.com.databinding;

public class HhDicomLoadingLayoutBindingImpl extends HhDicomLoadingLayoutBinding {
    public HhDicomLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
