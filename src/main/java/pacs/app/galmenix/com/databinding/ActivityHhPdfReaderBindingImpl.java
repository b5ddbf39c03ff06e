package pacs.app.galmenix.com.databinding;

public class ActivityHhPdfReaderBindingImpl extends ActivityHhPdfReaderBinding {
    public ActivityHhPdfReaderBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
