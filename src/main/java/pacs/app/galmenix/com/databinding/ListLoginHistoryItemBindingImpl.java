/*
 * The concrete login history row binding, passing the component and root up unchanged.
 */
package pacs.app.galmenix.com.databinding;

public class ListLoginHistoryItemBindingImpl extends ListLoginHistoryItemBinding {
    public ListLoginHistoryItemBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
