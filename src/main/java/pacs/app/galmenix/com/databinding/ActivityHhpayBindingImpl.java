/*
 * Concrete binding that only passes the component and root view to the abstract binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityHhpayBindingImpl extends ActivityHhpayBinding {
    public ActivityHhpayBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
