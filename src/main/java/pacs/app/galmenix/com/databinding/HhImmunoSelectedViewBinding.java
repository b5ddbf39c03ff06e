/*
 * Abstract binding without variables, passing component and root on to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhImmunoSelectedViewBinding extends PlainBinding {
    protected HhImmunoSelectedViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
