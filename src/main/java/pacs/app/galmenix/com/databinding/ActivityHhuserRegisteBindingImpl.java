/*
 * Concrete binding whose constructor passes the component and root view straight to the abstract
 * binding.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityHhuserRegisteBindingImpl extends ActivityHhuserRegisteBinding {
    public ActivityHhuserRegisteBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
