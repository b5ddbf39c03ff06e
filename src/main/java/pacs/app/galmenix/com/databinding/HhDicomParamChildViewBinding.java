package pacs.app.galmenix.com.databinding;

public abstract class HhDicomParamChildViewBinding extends PlainBinding {
    protected HhDicomParamChildViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
