package pacs.app.galmenix.com.databinding;

public abstract class ActivityHhPdfReaderBinding extends PlainBinding {
    protected ActivityHhPdfReaderBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
