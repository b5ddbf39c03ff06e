/*
 * Abstract layout binding with no fields; it passes component and root up.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivityHhpayBinding extends PlainBinding {
    protected ActivityHhpayBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
