/*
 * Abstract binding for a screen with a bottom LinearLayout, a submit button, a recycler view and
 * an included toolbar layout. All four are public final fields, assigned once by the constructor
 * from what its subclass maps. The toolbar field holds the include's binding, not a view.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPatientWriteMedicLayoutBinding extends PlainBinding {
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView hhWriteRecycler;

    @NonNull
    public final Button submit;

    @NonNull
    public final HhSystemBindToolbarLayoutBinding toolbarLayout;

    protected ActivityPatientWriteMedicLayoutBinding(Object bindingComponent, View root, LinearLayout bottomLayout, RecyclerView hhWriteRecycler, Button submit, HhSystemBindToolbarLayoutBinding toolbarLayout) {
        super(bindingComponent, root);
        this.bottomLayout = bottomLayout;
        this.hhWriteRecycler = hhWriteRecycler;
        this.submit = submit;
        this.toolbarLayout = toolbarLayout;
    }
}
