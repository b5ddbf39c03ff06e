package pacs.app.galmenix.com.databinding;

public class HhCreateTextInfoBindingImpl extends HhCreateTextInfoBinding {
    public HhCreateTextInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
