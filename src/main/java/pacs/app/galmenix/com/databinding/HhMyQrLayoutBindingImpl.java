/*
 * Concrete binding whose only code forwards component and root to its parent.
 */
package pacs.app.galmenix.com.databinding;

public class HhMyQrLayoutBindingImpl extends HhMyQrLayoutBinding {
    public HhMyQrLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
