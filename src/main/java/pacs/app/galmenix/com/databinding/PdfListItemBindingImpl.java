/*
 * The concrete row binding, which takes the name text to be the root view itself.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PdfListItemBindingImpl extends PdfListItemBinding {
    public PdfListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is cast to TextView, so the layout's root must be a TextView or construction
        // throws ClassCastException.
        super(bindingComponent, root, (TextView) root);
    }
}
