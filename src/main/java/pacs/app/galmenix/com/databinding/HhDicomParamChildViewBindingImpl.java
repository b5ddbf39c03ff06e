package pacs.app.galmenix.com.databinding;

public class HhDicomParamChildViewBindingImpl extends HhDicomParamChildViewBinding {
    public HhDicomParamChildViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
