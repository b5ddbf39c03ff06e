/*
 * Abstract binding for the PDF reader layout. It holds the RecyclerView and the nested binding of
 * the included toolbar layout, both set once by the protected constructor.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHhPdfReaderBinding extends PlainBinding {
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final HhSystemBindToolbarLayoutBinding toolbarLayout;

    protected ActivityHhPdfReaderBinding(Object bindingComponent, View root, RecyclerView recyclerview, HhSystemBindToolbarLayoutBinding toolbarLayout) {
        super(bindingComponent, root);
        this.recyclerview = recyclerview;
        this.toolbarLayout = toolbarLayout;
    }
}
