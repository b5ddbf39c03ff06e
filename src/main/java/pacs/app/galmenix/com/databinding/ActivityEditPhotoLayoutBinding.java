/*
 * Abstract binding for the photo-editing layout, holding final references to its undo, close and
 * save buttons, edit panel, photo editor view and colour group. The Impl subclass finds these
 * views and hands them to the protected constructor, which only stores them. Callers then read the
 * fields directly.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import pacs.app.galmenix.com.ocr.widget.HHColorGroup;
import pacs.app.galmenix.com.ocr.widget.HHEditPanel;

public abstract class ActivityEditPhotoLayoutBinding extends PlainBinding {
    @NonNull
    public final Button btnUndo;

    @NonNull
    public final HHEditPanel editParent;

    @NonNull
    public final Button hhClose;

    @NonNull
    public final PhotoEditorView hhPhotoEdit;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final HHColorGroup selectColorGroup;

    protected ActivityEditPhotoLayoutBinding(Object bindingComponent, View root, Button btnUndo, HHEditPanel editParent, Button hhClose, PhotoEditorView hhPhotoEdit, Button saveBtn, HHColorGroup selectColorGroup) {
        super(bindingComponent, root);
        this.btnUndo = btnUndo;
        this.editParent = editParent;
        this.hhClose = hhClose;
        this.hhPhotoEdit = hhPhotoEdit;
        this.saveBtn = saveBtn;
        this.selectColorGroup = selectColorGroup;
    }
}
