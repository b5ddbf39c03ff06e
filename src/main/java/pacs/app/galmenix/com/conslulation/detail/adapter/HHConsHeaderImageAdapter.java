/*
 * Binds each tile of the header image grid. Tile height is derived once from the screen width and
 * reused for every tile. A tile with a local drawable shows that drawable with either its count
 * text or a "tap open" label. Otherwise the first remote thumbnail is loaded through
 * HHImageLoader, with the count text shown as is.
 */
package pacs.app.galmenix.com.conslulation.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.utils.HHImageLoader;

public class HHConsHeaderImageAdapter extends BaseQuickAdapter<HHConsHeaderImageModel, BaseViewHolder> {

    /**
     * Cached tile size in pixels; 0 means it has not been computed yet.
     */
    private int itemWidth = 0;

    public HHConsHeaderImageAdapter(ArrayList<HHConsHeaderImageModel> data) {
        super(R.layout.hh_consulation_image_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HHConsHeaderImageModel item) {
        // For example, a 1080px screen at density 3 takes off 270px for 90dp, so (1080 - 270) / 4
        // gives 202px with integer division.
        if (itemWidth == 0)
            itemWidth = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 90)) / 4;
        QMUIRelativeLayout linear = helper.getView(R.id.hh_header_liner);
        linear.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Only the height is set, to the computed column width, so each tile is as tall as a
        // quarter of the usable width.
        if (params != null) {
            params.height = itemWidth;
        }
        helper.setText(R.id.hh_cons_header_image_name_text, item.mTitle);
        if (item.mLocalImage != 0) {
            String tapOpen = getContext().getString(R.string.hh_tap_open);
            boolean showTapOpen;
            // The tap-open label is shown when mNumberStr is null, empty or equal to that label
            // ignoring case; any other count text is shown instead.
            showTapOpen = item.mNumberStr == null ? true :
                    TextUtils.isEmpty(item.mNumberStr) || item.mNumberStr.equalsIgnoreCase(tapOpen) ? true : false;
            helper.setText(R.id.hh_cons_header_image_count_text, showTapOpen ? tapOpen : item.mNumberStr);
            helper.setImageResource(R.id.hh_cons_header_imageView, item.mLocalImage);
        } else {
            // On the remote path the count text is set unchanged, even when it is null.
            helper.setText(R.id.hh_cons_header_image_count_text, item.mNumberStr);
            ImageView image = helper.getView(R.id.hh_cons_header_imageView);
            HHImageLoader.INSTANCE.commonLoad(item.firstImage, image, R.drawable.hh_loading_icon);
        }
    }
}
