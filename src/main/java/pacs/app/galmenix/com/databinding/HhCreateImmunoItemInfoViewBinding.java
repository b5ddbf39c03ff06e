/*
 * Declares the binding of an immuno item row: a tag list (selectItem) and an EditText tied to an
 * HHImmunoItemViewModel.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoItemViewModel;

public abstract class HhCreateImmunoItemInfoViewBinding extends VarBinding {
    /**
     * Only exposed as a field; the Impl's bind never touches it.
     */
    @NonNull
    public final RecyclerView selectItem;
    public final EditText itemText;

    @Bindable
    protected HHImmunoItemViewModel mViewModel;

    protected HhCreateImmunoItemInfoViewBinding(Object bindingComponent, View root, RecyclerView selectItem, EditText itemText) {
        // One local field, slot 0, for the item's mText.
        super(bindingComponent, root, 1);
        this.selectItem = selectItem;
        this.itemText = itemText;
    }

    public abstract void setViewModel(HHImmunoItemViewModel viewModel);
}
