/*
 * Builds the binding by letting mapBindings place the recycler and the included toolbar's binding
 * into a three-slot array. It then hands slots 1 and 2 to the abstract binding. No variable or
 * observable is bound here, so nothing changes after construction.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pacs.app.galmenix.com.R;

public class ActivityPatientEvaluateLayoutBindingImpl extends ActivityPatientEvaluateLayoutBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under slot 0, and its binding lands in slot 2, which the private
        // constructor casts to HhSystemBindToolbarLayoutBinding.
        sIncludes.setIncludes(0, new String[] {"hh_system_bind_toolbar_layout"}, new int[] {2}, new int[] {R.layout.hh_system_bind_toolbar_layout});
        sViewsWithIds.put(R.id.hh_evaluate_recycler, 1);
    }

    public ActivityPatientEvaluateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPatientEvaluateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (HhSystemBindToolbarLayoutBinding) bindings[2]);
    }
}
