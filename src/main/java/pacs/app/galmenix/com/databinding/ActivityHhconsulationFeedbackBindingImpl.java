/*
 * Concrete layout binding that only hands its component and root view to the abstract binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityHhconsulationFeedbackBindingImpl extends ActivityHhconsulationFeedbackBinding {
    public ActivityHhconsulationFeedbackBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
