/*
 * Abstract layout binding that adds no fields; it passes component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivityItemDetailLayoutBinding extends PlainBinding {
    protected ActivityItemDetailLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
