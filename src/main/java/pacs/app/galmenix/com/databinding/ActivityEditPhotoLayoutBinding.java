package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

public abstract class ActivityEditPhotoLayoutBinding extends PlainBinding {
    @NonNull
    public final Button btnUndo;

    @NonNull
    public final Button hhClose;

    @NonNull
    public final Button saveBtn;

    protected ActivityEditPhotoLayoutBinding(Object bindingComponent, View root, Button btnUndo, Button hhClose, Button saveBtn) {
        super(bindingComponent, root);
        this.btnUndo = btnUndo;
        this.hhClose = hhClose;
        this.saveBtn = saveBtn;
    }
}
