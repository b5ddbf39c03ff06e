/*
 * Concrete binding that adds nothing and passes component and root to its abstract parent.
 */
package pacs.app.galmenix.com.databinding;

public class HhCreatePathologyInfoBindingImpl extends HhCreatePathologyInfoBinding {
    public HhCreatePathologyInfoBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
