/*
 * Renders the bottom drawer's rows, where type 0 is a section title and type 1 is a horizontal
 * strip of thumbnails backed by the row model's own HHBottomDrawerImagesAdapter. A tap in a strip
 * goes to clickGroup together with that row's model, which picks the DICOM, PDF, meter or
 * image-browser route.
 */
package pacs.app.galmenix.com.avchat.wiget.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerMultiEntity;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerViewModel;
import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.conslulation.detail.widget.pdf.PdfListActivity;
import pacs.app.galmenix.com.message.BaseViewHolderEx;

public class HHBottomDrawerAdapter extends BaseMultiItemQuickAdapter<HHBottomDrawerMultiEntity, BaseViewHolderEx> {

    public HHBottomDrawerAdapter(ArrayList<HHBottomDrawerMultiEntity> data) {
        super(data);
        // These type numbers must match the ones HHBottomDrawerView gives
        // HHBottomDrawerMultiEntity; any other type binds nothing in convert.
        addItemType(0, R.layout.hh_bottom_drawer_item_title);
        addItemType(1, R.layout.hh_bottom_drawer_item_images);
    }

    @Override
    protected void convert( BaseViewHolderEx holder,  HHBottomDrawerMultiEntity item) {
        HHBottomDrawerViewModel model = item.getModel();
        switch (holder.itemViewType()){
            case 0:
                holder.setText(R.id.title,model.mText);
                break;
            case 1:
                convertImages(holder,model);
                break;
            default:
                break;
        }
    }

    private void convertImages( BaseViewHolder holder,HHBottomDrawerViewModel model) {
        RecyclerView recyclerView = holder.getView(R.id.hh_images_recycler);
        // Each bind sets a fresh horizontal layout manager and reattaches the model's adapter, so
        // a recycled row shows the current item's images.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        HHBottomDrawerImagesAdapter adapter = model.getAdapter();
        // The listener captures this row's model, so position indexes into that row's mImgList.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> clickGroup(model, position));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks run in this order. A DICOM model opens the order's DICOM view whatever position is. After
     * that, PDF wins over meter, and anything else opens the image browser at position.
     */
    private void clickGroup(HHBottomDrawerViewModel model,int position){
        if (model.isDicom){
            HHConsultationRoute.forward2Dicom(getContext(),model.orderId);

        }else if (model.mImgList.get(position).isPdf()){
            String url = model.mImgList.get(position).imageurl;
            // The tapped item's URL is opened on its own, with an empty string as the last
            // argument.
            PdfListActivity.Companion.read(getContext(),url,"");
        }else if (model.mImgList.get(position).isMeter){
            // A meter item opens the whole row list with the tapped item's nameContainDicom flag;
            // position itself is not passed.
            HHConsultationRoute.meterBrowser(getContext(),model.mImgList,model.mImgList.get(position).nameContainDicom);
        }else {
            forward2ImageBrowser(model.mImgList, position);
        }
    }

    public void forward2ImageBrowser(ArrayList<HHCaseImageModel> list, int position) {
        HHConsultationRoute.forwardImageBrowser(getContext(), list, position);
    }
}
