/*
 * Abstract binding with no variables or views; it just forwards component and root to
 * PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhCreatePathologyInfoBinding extends PlainBinding {
    protected HhCreatePathologyInfoBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
