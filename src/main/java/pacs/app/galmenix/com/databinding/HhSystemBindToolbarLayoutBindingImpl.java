/*
 * Binds the layout whose root view is itself the Toolbar; casting the root fails with a
 * ClassCastException for any other view.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class HhSystemBindToolbarLayoutBindingImpl extends HhSystemBindToolbarLayoutBinding {
    public HhSystemBindToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (Toolbar) root);
    }
}
