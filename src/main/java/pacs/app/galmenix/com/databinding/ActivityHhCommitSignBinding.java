/*
 * Abstract layout binding with no view fields that passes its component and root to PlainBinding.
 */
package pacs.app.galmenix.com.databinding;

public abstract class ActivityHhCommitSignBinding extends PlainBinding {
    protected ActivityHhCommitSignBinding(Object component, android.view.View root) {
        super(component, root);
    }
}
