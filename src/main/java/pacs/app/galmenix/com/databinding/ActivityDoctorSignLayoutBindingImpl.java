/*
 * Concrete binding that only forwards the DataBindingComponent and root to
 * ActivityDoctorSignLayoutBinding and maps no views.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityDoctorSignLayoutBindingImpl extends ActivityDoctorSignLayoutBinding {
    public ActivityDoctorSignLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
