/*
 * Shows up to three price rows from a HHDetailPriceViewModel. The constructor maps the layout into
 * seven slots, keeps the three row containers and clears their tags. executeBindings pairs each
 * price model with its row and HHPriceView, hiding rows whose price is null. No observable fields
 * are registered, so the view refreshes only when setModel or invalidateAll runs.
 */
package pacs.app.galmenix.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.chad.library.BR;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHDetailPriceViewModel;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

public class HhExpertDetailPriceBindingImpl extends HhExpertDetailPriceBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by tag get fixed slots: 4, 5 and 6 for the normal, video
        // and feidao price views.
        sViewsWithIds.put(R.id.price_normal, 4);
        sViewsWithIds.put(R.id.price_video, 5);
        sViewsWithIds.put(R.id.price_feidao, 6);
    }

    // views: the rows of the normal, video and feidao prices
    @NonNull
    private final View[] mboundRows;

    public HhExpertDetailPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HhExpertDetailPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HHPriceView) bindings[6], (HHPriceView) bindings[4], (HHPriceView) bindings[5]);
        // The row order normal, video, feidao must match the prices and views arrays in
        // executeBindings, since all three are walked by the same index.
        this.mboundRows = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[3]};
        ((View) bindings[0]).setTag(null);
        for (View row : mboundRows) {
            row.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; setModel uses 0x1.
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
            setModel((HHDetailPriceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable HHDetailPriceViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered, so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HHDetailPriceViewModel model = mModel;
        // A null model gives an array of three nulls, which hides every row.
        HHPriceViewModel[] prices = model == null ? new HHPriceViewModel[3] : new HHPriceViewModel[] {model.normal, model.video, model.feidao};
        HHPriceView[] views = {priceNormal, priceVideo, priceFeidao};
        for (int i = 0; i < prices.length; i++) {
            mboundRows[i].setVisibility(prices[i] != null ? View.VISIBLE : View.GONE);
            // A null price leaves its HHPriceView untouched. For example, when model.video is
            // null, the video row is GONE and priceVideo keeps whatever model it had before.
            if (prices[i] != null) {
                views[i].setModel(prices[i]);
            }
        }
    }

    /**
     * All bits start set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
