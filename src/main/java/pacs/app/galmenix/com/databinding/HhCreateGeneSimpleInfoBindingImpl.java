package pacs.app.galmenix.com.databinding;

public class HhCreateGeneSimpleInfoBindingImpl extends HhCreateGeneSimpleInfoBinding {
    public HhCreateGeneSimpleInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
