/*
 * The abstract binding type for a layout that declares no variables.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhWalletHomeLayoutBinding extends PlainBinding {
    protected HhWalletHomeLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
