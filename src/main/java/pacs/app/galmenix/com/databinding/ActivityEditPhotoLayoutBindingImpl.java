package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import pacs.app.galmenix.com.R;

public class ActivityEditPhotoLayoutBindingImpl extends ActivityEditPhotoLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_undo, 1);
        sViewsWithIds.put(R.id.hh_close, 2);
        sViewsWithIds.put(R.id.save_btn, 3);
    }

    public ActivityEditPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityEditPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]);
    }
}
