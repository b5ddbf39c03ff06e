package pacs.app.galmenix.com.databinding;

public class HhCreateGeneInfoBindingImpl extends HhCreateGeneInfoBinding {
    public HhCreateGeneInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
