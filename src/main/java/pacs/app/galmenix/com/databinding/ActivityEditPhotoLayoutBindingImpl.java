/*
 * Concrete photo-editing binding that finds the layout's views by id and passes them to the
 * abstract binding's constructor.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.ocr.widget.HHColorGroup;
import pacs.app.galmenix.com.ocr.widget.HHEditPanel;

public class ActivityEditPhotoLayoutBindingImpl extends ActivityEditPhotoLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. The slots used are 1 through 6,
     * matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_undo, 1);
        sViewsWithIds.put(R.id.edit_parent, 2);
        sViewsWithIds.put(R.id.hh_close, 3);
        sViewsWithIds.put(R.id.hh_photo_edit, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.select_color_group, 6);
    }

    public ActivityEditPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for an array of 7 slots, one more than the highest index 6, with no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityEditPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type in the order the abstract constructor expects:
        // undo, edit panel, close, photo editor, save, then colour group.
        super(bindingComponent, root, (Button) bindings[1], (HHEditPanel) bindings[2], (Button) bindings[3], (PhotoEditorView) bindings[4], (Button) bindings[5], (HHColorGroup) bindings[6]);
    }
}
