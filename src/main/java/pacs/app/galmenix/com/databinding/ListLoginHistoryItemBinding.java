/*
 * The abstract binding type for one login history list row.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ListLoginHistoryItemBinding extends PlainBinding {
    protected ListLoginHistoryItemBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
