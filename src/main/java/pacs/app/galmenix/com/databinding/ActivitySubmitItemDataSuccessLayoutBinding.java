/*
 * Abstract layout binding that adds no fields or variables; it passes component and root to
 * PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivitySubmitItemDataSuccessLayoutBinding extends PlainBinding {
    protected ActivitySubmitItemDataSuccessLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
