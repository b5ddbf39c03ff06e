/*
 * Abstract binding without variables, forwarding its component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhExpertInfoHeaderBinding extends PlainBinding {
    protected HhExpertInfoHeaderBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
