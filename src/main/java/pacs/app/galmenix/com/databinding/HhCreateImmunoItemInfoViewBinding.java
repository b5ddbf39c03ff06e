package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HhCreateImmunoItemInfoViewBinding extends PlainBinding {
    @NonNull
    public final RecyclerView selectItem;

    protected HhCreateImmunoItemInfoViewBinding(Object bindingComponent, View root, RecyclerView selectItem) {
        super(bindingComponent, root);
        this.selectItem = selectItem;
    }
}
