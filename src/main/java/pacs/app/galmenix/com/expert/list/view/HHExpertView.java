/*
 * Lays out one expert entry: the avatar, name, type icons, price, tags and an optional today-reply
 * label. bindData fills these child views from an HHExpertInfo and then fixes the width of the
 * name text to whatever is left on a screen-wide row. The widths it subtracts come from
 * HHPriceView and HHExpertTypeView, which work them out from their models. For this reason the
 * price and type models have to be bound before the arithmetic runs.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.databinding.HhExpertInfoViewBinding;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.uikit.tagView.TagView;
import pacs.app.galmenix.com.utils.HHDisplayHelper;
import pacs.app.galmenix.com.utils.HImageUtils;

public class HHExpertView extends FrameLayout {
    HhExpertInfoViewBinding mBindding;

    public HHExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mBindding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hh_expert_info_view, this, false);
        addView(mBindding.getRoot());
    }

    public void bindData(HHExpertInfo model, boolean isOnlyShowNameAndLevel) {
        mBindding.setModel(model);
        ImageLoader.getInstance().displayImage(model.photoURL, mBindding.avator, HImageUtils.getUserOptions());
        mBindding.type.bindModel(model.getTypeViewmodel());
        // setModel computes the price width that is read further down, so this call must stay
        // ahead of the width calculation.
        mBindding.priceView.setModel(model.getPriceViewModel());

        model.initTags(getContext());
        // The tag view is capped at two tags before the tags are added.
        mBindding.tags.maxNumber = 2;
        mBindding.tags.addTags(model.getmTagModels());

        int todayTagWidth = 0;
        int todayDivder = 0;
        if (model.showToday) {
            todayTagWidth = HHDisplayHelper.getStringWidth(model.todayReply, 11, Typeface.NORMAL);
            todayDivder = QMUIDisplayHelper.dpToPx(16);
        }

        int nameWidth = HHDisplayHelper.getStringWidth(model.name, 15, Typeface.BOLD);
        // When only the name and level are shown, a fixed 8dp gap takes the place of the measured
        // type-icon width.
        int typeWidth = QMUIDisplayHelper.dpToPx(8);
        if (!isOnlyShowNameAndLevel) {
            typeWidth = mBindding.type.getShowWidth();
        }

        int paddingWidth = QMUIDisplayHelper.dpToPx(70);
        int dividerWidth = QMUIDisplayHelper.dpToPx(14);
        int segmentedLineWidth = QMUIDisplayHelper.dpToPx(14);
        int imageWidth = QMUIDisplayHelper.dpToPx(14);
        // The fixed gaps are 14dp for the image, 14dp for the segment line and 14dp for the
        // divider, plus 16dp more when today's reply is shown.
        int spacingWidth = imageWidth + segmentedLineWidth + todayDivder + dividerWidth;

        // For example, on a 1080px screen at density 3 with no today label, a 150px price and 68px
        // of icons: 1080 - 0 - 150 - 68 - 210 - 126 = 526px left for the name.
        int width = QMUIDisplayHelper.getScreenWidth(getContext()) - todayTagWidth - mBindding.priceView.getShowWidth()
                - typeWidth - paddingWidth - spacingWidth;

        // Names that fit keep their measured width; longer ones are clamped to the remaining
        // space.
        if (nameWidth >= width) {
            nameWidth = width;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(nameWidth, QMUIDisplayHelper.dpToPx(25));
        mBindding.hhExpertListNameText.setLayoutParams(layoutParams);
    }

    public void hiddenPrice() {
        mBindding.priceView.setVisibility(GONE);
    }
}
