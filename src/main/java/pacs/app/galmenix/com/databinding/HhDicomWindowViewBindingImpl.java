package pacs.app.galmenix.com.databinding;

public class HhDicomWindowViewBindingImpl extends HhDicomWindowViewBinding {
    public HhDicomWindowViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
