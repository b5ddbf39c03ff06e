/*
 * Abstract layout binding with no fields; it passes component and root up.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhCerPicViewBinding extends PlainBinding {
    protected HhCerPicViewBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
