/*
 * Concrete binding that only forwards the DataBindingComponent and root to
 * ActivityHhCommitSignBinding and maps no views.
 */
package pacs.app.galmenix.com.databinding;

public class ActivityHhCommitSignBindingImpl extends ActivityHhCommitSignBinding {
    public ActivityHhCommitSignBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root) {
        super(component, root);
    }
}
