/*
 * The concrete section title binding, passing the component and root up unchanged.
 */
package pacs.app.galmenix.com.databinding;

public class HhWidgetSectionTitleBindingImpl extends HhWidgetSectionTitleBinding {
    public HhWidgetSectionTitleBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
