/*
 * Concrete binding that only forwards the DataBindingComponent and root to
 * ActivityEditPasswordBinding and maps no views.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityEditPasswordBindingImpl extends ActivityEditPasswordBinding {
    public ActivityEditPasswordBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
