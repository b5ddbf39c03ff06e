/*
 * Wires the add and remove buttons to click listeners supplied by an HHDetectionView.
 * setMainContext stores the view and calls invalidateAll, and bind asks it for both listeners.
 * With no context set, both buttons lose their listeners.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.widget.detection.HHDetectionView;

/**
 * android:onClick="@{mainContext.onAddItemClick}" on add_item, onRemoveItemClick on remove_item.
 */
public class HhCreateDetectionLayoutBindingImpl extends HhCreateDetectionLayoutBinding {
    public HhCreateDetectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.items_layout), root.findViewById(R.id.remove_item),
                root.findViewById(R.id.add_item));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.mainContext != variableId) return false;
        setMainContext((HHDetectionView) variable);
        return true;
    }

    @Override
    public void setMainContext(HHDetectionView mainContext) {
        mMainContext = mainContext;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // The getters are called only here, and nothing is registered, so a listener the context
        // swaps later is picked up only after setMainContext or invalidateAll runs again.
        addItem.setOnClickListener(mMainContext == null ? null : mMainContext.getOnAddItemClick());
        removeItem.setOnClickListener(mMainContext == null ? null : mMainContext.getOnRemoveItemClick());
    }
}
