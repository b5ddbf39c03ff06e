/*
 * The abstract binding type for a section title layout with no variables.
 */
package pacs.app.galmenix.com.databinding;

public abstract class HhWidgetSectionTitleBinding extends PlainBinding {
    protected HhWidgetSectionTitleBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
