package pacs.app.galmenix.com.databinding;

public abstract class HhCreateGeneSimpleInfoBinding extends PlainBinding {
    protected HhCreateGeneSimpleInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
