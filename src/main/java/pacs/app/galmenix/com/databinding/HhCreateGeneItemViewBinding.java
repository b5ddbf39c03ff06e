/*
 * Abstract binding with no variables or views; it only forwards component and root to
 * PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhCreateGeneItemViewBinding extends PlainBinding {
    protected HhCreateGeneItemViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
