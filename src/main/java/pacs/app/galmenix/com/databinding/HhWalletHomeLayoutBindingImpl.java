/*
 * The concrete binding, passing the component and root view up unchanged.
 */
package pacs.app.galmenix.com.databinding;

public class HhWalletHomeLayoutBindingImpl extends HhWalletHomeLayoutBinding {
    public HhWalletHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
