package pacs.app.galmenix.com.databinding;

public abstract class HhCreateGeneInfoBinding extends PlainBinding {
    protected HhCreateGeneInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
