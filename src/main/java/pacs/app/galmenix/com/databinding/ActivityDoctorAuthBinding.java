/*
 * Abstract layout binding with no view fields that passes its component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivityDoctorAuthBinding extends PlainBinding {
    protected ActivityDoctorAuthBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
