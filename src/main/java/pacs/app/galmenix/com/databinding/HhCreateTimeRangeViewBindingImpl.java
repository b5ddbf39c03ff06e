package pacs.app.galmenix.com.databinding;

public class HhCreateTimeRangeViewBindingImpl extends HhCreateTimeRangeViewBinding {
    public HhCreateTimeRangeViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
