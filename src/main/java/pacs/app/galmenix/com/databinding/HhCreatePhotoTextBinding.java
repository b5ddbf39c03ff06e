package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

/**
 * The photo binding with the text of a photo-text component (variable viewModel: an
 * HHPhotoTextViewModel).
 */
public abstract class HhCreatePhotoTextBinding extends HhCreatePhotoBinding {
    public final EditText content;

    protected HhCreatePhotoTextBinding(Object component, View root) {
        super(component, root, 3);
        content = root.findViewById(pacs.app.galmenix.com.R.id.content);
    }
}
