/*
 * Concrete binding that holds nothing itself and passes the component and root view upward.
 */
package pacs.app.galmenix.com.databinding;

public class HhPatientCompleteSectionBindingImpl extends HhPatientCompleteSectionBinding {
    public HhPatientCompleteSectionBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
