/*
 * Maps the layout into a five-slot array and passes slots 1 to 4 to the abstract binding. Slots 1
 * to 3 hold the bottom layout, the recycler and the submit button, all found by resource id; slot
 * 4 holds the included toolbar's binding. No variable is bound, so these fields are fixed after
 * construction.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pacs.app.galmenix.com.R;

public class ActivityPatientWriteMedicLayoutBindingImpl extends ActivityPatientWriteMedicLayoutBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 receives the include's binding, not a view; the index here, the slot count of 5
        // and the cast in the private constructor must stay in step.
        sIncludes.setIncludes(0, new String[] {"hh_system_bind_toolbar_layout"}, new int[] {4}, new int[] {R.layout.hh_system_bind_toolbar_layout});
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.hh_write_recycler, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    public ActivityPatientWriteMedicLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPatientWriteMedicLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3], (HhSystemBindToolbarLayoutBinding) bindings[4]);
    }
}
