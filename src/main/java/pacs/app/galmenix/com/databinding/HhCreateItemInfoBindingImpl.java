package pacs.app.galmenix.com.databinding;

public class HhCreateItemInfoBindingImpl extends HhCreateItemInfoBinding {
    public HhCreateItemInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
