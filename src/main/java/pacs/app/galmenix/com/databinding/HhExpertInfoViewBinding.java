package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;

public abstract class HhExpertInfoViewBinding extends PlainBinding {
    @NonNull
    public final ImageView avator;

    @NonNull
    public final TextView hhExpertListNameText;

    @NonNull
    public final HHExpertTypeView type;

    protected HhExpertInfoViewBinding(Object bindingComponent, View root, ImageView avator, TextView hhExpertListNameText, HHExpertTypeView type) {
        super(bindingComponent, root);
        this.avator = avator;
        this.hhExpertListNameText = hhExpertListNameText;
        this.type = type;
    }
}
