/*
 * Abstract layout binding with no view fields that passes its component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivityHhconsulationFeedbackBinding extends PlainBinding {
    protected ActivityHhconsulationFeedbackBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
