package pacs.app.galmenix.com.databinding;

public abstract class HhCreateTimeRangeViewBinding extends PlainBinding {
    protected HhCreateTimeRangeViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
