package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public abstract class HhCreateDetectionLayoutBinding extends PlainBinding {
    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final Button removeItem;

    protected HhCreateDetectionLayoutBinding(Object bindingComponent, View root, LinearLayout itemsLayout, Button removeItem) {
        super(bindingComponent, root);
        this.itemsLayout = itemsLayout;
        this.removeItem = removeItem;
    }
}
