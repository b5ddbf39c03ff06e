/*
 * Concrete binding whose constructor passes the component and root view straight to the abstract
 * binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityHhvisitConfirmBindingImpl extends ActivityHhvisitConfirmBinding {
    public ActivityHhvisitConfirmBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
