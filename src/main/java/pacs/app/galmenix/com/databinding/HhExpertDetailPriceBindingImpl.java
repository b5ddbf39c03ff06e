package pacs.app.galmenix.com.databinding;

public class HhExpertDetailPriceBindingImpl extends HhExpertDetailPriceBinding {
    public HhExpertDetailPriceBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
