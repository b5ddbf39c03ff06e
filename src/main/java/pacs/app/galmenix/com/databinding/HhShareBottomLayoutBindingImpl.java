/*
 * Builds the share bottom binding by having mapBindings find the two share text views by id, then
 * passes them to the parent.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class HhShareBottomLayoutBindingImpl extends HhShareBottomLayoutBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // These are indices 1 and 2 in the mapBindings result, with the root at 0, which is why
        // the size is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.share_message, 1);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.share_timeline, 2);
    }

    public HhShareBottomLayoutBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private HhShareBottomLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
    }
}
