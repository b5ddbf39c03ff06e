/*
 * Concrete binding that only passes the component and root view upward.
 */
package pacs.app.galmenix.com.databinding;

public class HhDoctorAuthPicBindingImpl extends HhDoctorAuthPicBinding {
    public HhDoctorAuthPicBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
