/*
 * Shows an HHPriceViewModel as an optional old price, the shown price and an optional unit.
 * setModel marks bit 0x1 and requests a rebind. No observables are watched, so later edits to the
 * model's fields show only after setModel or invalidateAll. executeBindings derives two flags from
 * the model and uses each one for both a view's visibility and its text.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

public class HhPriceViewBindingImpl extends HhPriceViewBinding {
    // views: the old price, the price, its unit
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public HhPriceViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HhPriceViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((HHPriceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable HHPriceViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HHPriceViewModel model = mModel;
        // Both flags are false for a null model, which hides the old price and the unit.
        boolean discount = model != null && model.haveDiscountPrice;
        boolean unit = model != null && !model.hidePrice;
        this.mboundView1.setVisibility(discount ? View.VISIBLE : View.GONE);
        // The old price is formatted into R.string.hh_price_old only when discount is true, and
        // discount implies a non-null model.
        TextViewBindingAdapter.setText(this.mboundView1, discount ? mboundView1.getResources().getString(R.string.hh_price_old, model.mOldPrice) : null);
        // The shown price is written as it is, whatever the two flags say.
        TextViewBindingAdapter.setText(this.mboundView2, model == null ? null : model.mShowPrice);
        this.mboundView3.setVisibility(unit ? View.VISIBLE : View.GONE);
        // showMinPrice picks the unit string. With hidePrice false and showMinPrice true the view
        // shows hh_price_unit_from; with showMinPrice false it shows hh_price_unit.
        TextViewBindingAdapter.setText(this.mboundView3, unit ? mboundView3.getResources().getString(model.showMinPrice ? R.string.hh_price_unit_from : R.string.hh_price_unit) : null);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
