/*
 * The binding of a list row whose only view, the name text, is exposed as a field.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PdfListItemBinding extends PlainBinding {
    @NonNull
    public final TextView name;

    protected PdfListItemBinding(Object bindingComponent, View root, TextView name) {
        super(bindingComponent, root);
        this.name = name;
    }
}
