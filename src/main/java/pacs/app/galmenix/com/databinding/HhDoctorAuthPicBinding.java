/*
 * Abstract binding with no variables; its constructor hands component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhDoctorAuthPicBinding extends PlainBinding {
    protected HhDoctorAuthPicBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
