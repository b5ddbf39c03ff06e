/*
 * Concrete binding that only forwards the DataBindingComponent and root to
 * ActivityDoctorAuthBinding and maps no views.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityDoctorAuthBindingImpl extends ActivityDoctorAuthBinding {
    public ActivityDoctorAuthBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
