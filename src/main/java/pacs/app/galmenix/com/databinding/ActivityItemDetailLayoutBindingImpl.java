/*
 * Concrete binding that only passes the component and root view it receives up to the abstract
 * binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityItemDetailLayoutBindingImpl extends ActivityItemDetailLayoutBinding {
    public ActivityItemDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
