/*
 * Concrete binding whose constructor passes the component and root view it receives straight to
 * the abstract binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivitySubmitItemDataSuccessLayoutBindingImpl extends ActivitySubmitItemDataSuccessLayoutBinding {
    public ActivitySubmitItemDataSuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
