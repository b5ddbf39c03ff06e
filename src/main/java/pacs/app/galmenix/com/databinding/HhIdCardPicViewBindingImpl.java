/*
 * Concrete binding whose constructor only hands the component and root upward.
 */
package pacs.app.galmenix.com.databinding;

public class HhIdCardPicViewBindingImpl extends HhIdCardPicViewBinding {
    public HhIdCardPicViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
