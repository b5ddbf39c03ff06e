/*
 * Concrete binding for the medic follow layout; it only hands the component and the root view up
 * to its parent.
 */
package pacs.app.galmenix.com.databinding;

public class HhPatientMedicFollowLayoutBindingImpl extends HhPatientMedicFollowLayoutBinding {
    public HhPatientMedicFollowLayoutBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
