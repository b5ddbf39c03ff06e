/*
 * Concrete binding with no state of its own, forwarding the component and root view.
 */
package pacs.app.galmenix.com.databinding;

public class HhImmunoSelectedViewBindingImpl extends HhImmunoSelectedViewBinding {
    public HhImmunoSelectedViewBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
