/*
 * Declares a binding whose only member is the Toolbar of the system bind toolbar layout, given by
 * the subclass and exposed as a public field.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class HhSystemBindToolbarLayoutBinding extends PlainBinding {
    @NonNull
    public final Toolbar toolbar;

    protected HhSystemBindToolbarLayoutBinding(Object bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
    }
}
