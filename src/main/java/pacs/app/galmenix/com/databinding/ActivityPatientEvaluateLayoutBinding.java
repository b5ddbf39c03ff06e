/*
 * Abstract binding for a screen made of a recycler view and an included toolbar layout. It exposes
 * both as non-null final fields, which the constructor sets once from what its subclass maps.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPatientEvaluateLayoutBinding extends PlainBinding {
    @NonNull
    public final RecyclerView hhEvaluateRecycler;

    @NonNull
    public final HhSystemBindToolbarLayoutBinding toolbarLayout;

    protected ActivityPatientEvaluateLayoutBinding(Object bindingComponent, View root, RecyclerView hhEvaluateRecycler, HhSystemBindToolbarLayoutBinding toolbarLayout) {
        super(bindingComponent, root);
        this.hhEvaluateRecycler = hhEvaluateRecycler;
        this.toolbarLayout = toolbarLayout;
    }
}
