/*
 * Binds one thumbnail in a drawer strip. It sizes the image as a square, shows the video and PDF
 * markers, and either sets a fixed icon or loads the remote picture depending on the item's flags.
 */
package pacs.app.galmenix.com.avchat.wiget.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.utils.HHImageLoader;

public class HHBottomDrawerImagesAdapter extends BaseQuickAdapter<HHCaseImageModel, BaseViewHolder> {

    /**
     * Zero means the width is not yet measured; the first bind computes it and later binds reuse
     * it.
     */
    private int itemWidth = 0;

    public HHBottomDrawerImagesAdapter( ArrayList<HHCaseImageModel> data) {
        super(R.layout.hh_bottom_drawer_item_images_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder,HHCaseImageModel item) {
        if(itemWidth == 0) {
            // Fits 3.5 items across the screen after 45dp of padding. For a 1080px screen at
            // density 3, 45dp is 135px, and (1080 - 135) / 3.5 gives 270px.
            itemWidth = (int) ((QMUIDisplayHelper.getScreenWidth(getContext())
                    - QMUIDisplayHelper.dp2px(getContext(), 45)) / 3.5);
        }
        QMUIRadiusImageView imageView = holder.getView(R.id.image);
        TextView hint = holder.getView(R.id.hint);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams)hint.getLayoutParams();
        // The square size is applied only when the image has layout params, and the hint takes the
        // same width.
        if(lp !=null) {
            lp.height = itemWidth;
            lp.width = itemWidth;
            hintParams.width = itemWidth;
        }
        holder.setVisible(R.id.video_icon,item.isVideo());
        holder.setVisible(R.id.hint,item.isPdf());
        // The checks run in this order, so a PDF gets the PDF icon even if other flags are set.
        // Only items that match none of the checks load a picture.
        if (item.isPdf()){
            holder.setImageResource(R.id.image,R.drawable.hh_icon_pdf);
            holder.setText(R.id.hint,item.imagedesc);
        }else if (item.isDicom || ( item.isMeter && item.nameContainDicom)){
            holder.setImageResource(R.id.image,R.drawable.hh_consulation_dicom_icon);
        }else if (item.isMeter && !item.nameContainDicom){
            holder.setImageResource(R.id.image,R.drawable.hh_meter_icon);
        }else if (item.isBingLi){
            holder.setImageResource(R.id.image,R.drawable.hh_icon_bingli);
        }else {
            if (item.isVideo()){
                // For a video, the query asks the storage service for a JPEG frame at time 0
                // instead of the video itself.
                HHImageLoader.INSTANCE.commonLoad(item.getOrgUrl() + "?x-oss-process=video/snapshot,t_0,f_jpg", imageView,R.drawable.hh_loading_icon);
            }else {
                HHImageLoader.INSTANCE.commonLoad(item.getOrgUrl(), imageView,R.drawable.hh_loading_icon);
            }
        }
    }

}
