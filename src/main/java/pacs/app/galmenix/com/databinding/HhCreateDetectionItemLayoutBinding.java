/*
 * Abstract binding for one detection group row: a recycler view (selectItem), an edit text
 * (itemText) and an HHDetectionGroupVM variable, which callers read back through getViewModel. One
 * registration slot is reserved, and the subclass uses it for the model's text.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import pacs.app.galmenix.com.conslulation.create.viewModel.detection.HHDetectionGroupVM;

public abstract class HhCreateDetectionItemLayoutBinding extends VarBinding {
    @NonNull
    public final RecyclerView selectItem;
    public final EditText itemText;

    @Bindable
    protected HHDetectionGroupVM mViewModel;

    protected HhCreateDetectionItemLayoutBinding(Object bindingComponent, View root, RecyclerView selectItem, EditText itemText) {
        super(bindingComponent, root, 1);
        this.selectItem = selectItem;
        this.itemText = itemText;
    }

    public abstract void setViewModel(HHDetectionGroupVM viewModel);

    public HHDetectionGroupVM getViewModel() {
        return mViewModel;
    }
}
