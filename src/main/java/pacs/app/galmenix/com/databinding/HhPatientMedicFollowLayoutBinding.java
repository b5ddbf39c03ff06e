/*
 * Typed binding for the medic follow layout, adding nothing to PlainBinding beyond its
 * constructor.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhPatientMedicFollowLayoutBinding extends PlainBinding {
    protected HhPatientMedicFollowLayoutBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
