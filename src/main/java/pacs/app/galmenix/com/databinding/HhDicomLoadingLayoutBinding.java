package pacs.app.galmenix.com.databinding;

public abstract class HhDicomLoadingLayoutBinding extends PlainBinding {
    protected HhDicomLoadingLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
