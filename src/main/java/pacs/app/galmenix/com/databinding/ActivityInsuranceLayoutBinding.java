package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class ActivityInsuranceLayoutBinding extends PlainBinding {
    @NonNull
    public final Toolbar toolbar;

    protected ActivityInsuranceLayoutBinding(Object bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
    }
}
