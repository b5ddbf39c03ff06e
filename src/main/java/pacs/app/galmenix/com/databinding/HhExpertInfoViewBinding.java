/*
 * Declares the binding for an expert info card. The avatar, name text, price view, tag view and
 * type view are exposed as fields. A bindable HHExpertInfo holds the data the subclass writes into
 * them. Callers set it through setModel and read it back with getModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;
import pacs.app.galmenix.com.uikit.tagView.TagView;

public abstract class HhExpertInfoViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avator;

    @NonNull
    public final TextView hhExpertListNameText;

    @NonNull
    public final HHPriceView priceView;

    @NonNull
    public final TagView tags;

    @NonNull
    public final HHExpertTypeView type;

    @Bindable
    protected HHExpertInfo mModel;

    /**
     * The view parameters come in alphabetical order of their field names, not layout order; the
     * subclass takes them from slots 4, 1, 6, 7 and 5.
     */
    protected HhExpertInfoViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView avator,
            TextView hhExpertListNameText, HHPriceView priceView, TagView tags, HHExpertTypeView type) {
        super(bindingComponent, root, localFieldCount);
        this.avator = avator;
        this.hhExpertListNameText = hhExpertListNameText;
        this.priceView = priceView;
        this.tags = tags;
        this.type = type;
    }

    public abstract void setModel(@Nullable HHExpertInfo model);

    @Nullable
    public HHExpertInfo getModel() {
        return mModel;
    }
}
