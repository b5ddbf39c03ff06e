/*
 * Ties itemText to the model's mText both ways and rebinds whenever a new item model is set. Each
 * bind observes mText in slot 0 and copies it into the box; the tag list is left alone.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoItemViewModel;

/**
 * The names the doctor writes (itemText) go into the item, whose tags the view shows in selectItem.
 */
public class HhCreateImmunoItemInfoViewBindingImpl extends HhCreateImmunoItemInfoViewBinding {
    public HhCreateImmunoItemInfoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.select_item), root.findViewById(R.id.item_text));
        // The supplier reads the current mViewModel on each call, so swapping models needs no new
        // registration.
        twoWayText(itemText, () -> mViewModel == null ? null : mViewModel.mText);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id but BR.viewModel; a value of another type throws on the cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((HHImmunoItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HHImmunoItemViewModel viewModel) {
        // The new model takes effect only through the full invalidate that follows.
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Follows the current model's mText; a null model clears the slot.
        updateRegistration(0, mViewModel == null ? null : mViewModel.mText);
        text(itemText, mViewModel == null ? null : mViewModel.mText);
    }
}
