/*
 * Shows an expert's price and works out how wide that price text will be, so that sibling views
 * can size themselves around it. setModel binds the model to the inflated layout and recomputes
 * the cached width at once. getShowWidth returns 0 until setModel has run.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhPriceViewBinding;
import pacs.app.galmenix.com.utils.HHDisplayHelper;

public class HHPriceView extends FrameLayout {
    HhPriceViewBinding mBindding;

    private int mShowWidth = 0;

    public HHPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setModel(HHPriceViewModel model) {
        mBindding.setModel(model);
        calculateWidth(model);
    }

    private void initView() {
        mBindding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_price_view, this, false);
        addView(mBindding.getRoot());
    }

    private void calculateWidth(HHPriceViewModel model) {
        mShowWidth = 0;
        String unit = "元";
        int unitWidth = HHDisplayHelper.getStringWidth(unit, 12, Typeface.NORMAL);
        // With a discount, the old price is also drawn, as 15sp bold text plus the 12sp unit, a
        // 2dp gap and 14dp of spacing.
        if (model.haveDiscountPrice) {
            mShowWidth += HHDisplayHelper.getStringWidth(model.mOldPrice, 15, Typeface.BOLD);
            mShowWidth += unitWidth;
            mShowWidth += QMUIDisplayHelper.dpToPx(2);
            mShowWidth += QMUIDisplayHelper.dpToPx(14);
        }
        unit = "元";
        // Minimum prices get the longer unit suffix, so its width is measured again.
        if (model.showMinPrice) {
            unit += "起";
        }
        unitWidth = HHDisplayHelper.getStringWidth(unit, 12, Typeface.NORMAL);
        mShowWidth += HHDisplayHelper.getStringWidth(model.mShowPrice, 15, Typeface.BOLD);
        // A hidden price still counts the width of mShowPrice but drops the unit and its 2dp gap.
        if (!model.hidePrice) {
            mShowWidth += unitWidth;
            mShowWidth += QMUIDisplayHelper.dpToPx(2);
        }
    }

    public int getShowWidth() {
        return mShowWidth;
    }
}
