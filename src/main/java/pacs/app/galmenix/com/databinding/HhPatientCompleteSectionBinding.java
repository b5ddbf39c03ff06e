/*
 * Abstract binding with no variables, forwarding component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhPatientCompleteSectionBinding extends PlainBinding {
    protected HhPatientCompleteSectionBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
