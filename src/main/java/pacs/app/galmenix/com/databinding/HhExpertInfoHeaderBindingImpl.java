/*
 * Concrete binding that adds nothing beyond passing the component and root to its parent.
 */
package pacs.app.galmenix.com.databinding;

public class HhExpertInfoHeaderBindingImpl extends HhExpertInfoHeaderBinding {
    public HhExpertInfoHeaderBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
