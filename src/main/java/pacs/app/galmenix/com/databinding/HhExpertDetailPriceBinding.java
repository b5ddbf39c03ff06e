/*
 * Declares the binding for an expert's price details. It exposes three HHPriceView fields, for the
 * normal, video and feidao prices. A bindable HHDetailPriceViewModel holds the data that the
 * subclass spreads across them.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pacs.app.galmenix.com.expert.list.view.HHDetailPriceViewModel;
import pacs.app.galmenix.com.expert.list.view.HHPriceView;

public abstract class HhExpertDetailPriceBinding extends ViewDataBinding {
    @NonNull
    public final HHPriceView priceFeidao;

    @NonNull
    public final HHPriceView priceNormal;

    @NonNull
    public final HHPriceView priceVideo;

    @Bindable
    protected HHDetailPriceViewModel mModel;

    /**
     * The views arrive as feidao, normal, video; the subclass pulls them from binding slots 6, 4
     * and 5 in that order.
     */
    protected HhExpertDetailPriceBinding(Object bindingComponent, View root, int localFieldCount, HHPriceView priceFeidao,
            HHPriceView priceNormal, HHPriceView priceVideo) {
        super(bindingComponent, root, localFieldCount);
        this.priceFeidao = priceFeidao;
        this.priceNormal = priceNormal;
        this.priceVideo = priceVideo;
    }

    public abstract void setModel(@Nullable HHDetailPriceViewModel model);

    @Nullable
    public HHDetailPriceViewModel getModel() {
        return mModel;
    }
}
