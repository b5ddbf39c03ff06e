/*
 * Shows a consultation's attachment groups as a vertical list and opens the matching viewer when a
 * group is tapped. setData wraps the model in HHConsDetailDataSource, fills an
 * HHAvConsulationAdapter from listForAv() and sends each click to clickGroup. clickGroup reads
 * mData again, so setData must run before any click can arrive. NORMAl image groups are flattened
 * by forward2ImageBrowser into one image list with a start offset, while HISINFO, PDF and DICOM
 * groups go straight to their own routes.
 */
package pacs.app.galmenix.com.avchat.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;

import pacs.app.galmenix.com.conslulation.HHConsultationRoute;
import pacs.app.galmenix.com.conslulation.detail.HHConsDetailDataSource;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.widget.pdf.PdfListActivity;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHAvConsulationInfoView extends RecyclerView {
    /**
     * Set only by setData, and stays null until a non-null model arrives.
     */
    private HHConsDetailDataSource mData;
    public HHAvConsulationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * position arrives as the adapter position and is rewritten for NORMAl groups before it is used.
     */
    private void clickGroup(int position){
        HHAvConsulationAdapter adapter = (HHAvConsulationAdapter) getAdapter();
        if (adapter != null) {
            HHConsHeaderImageModel model = adapter.getItem(position);
            switch (model.mType){
                case NORMAl:
                    ArrayList<HHConsHeaderImageModel> list = mData.imagesInfo();
                    // Keeps only the NORMAl groups, in their original order; this is the list
                    // forward2ImageBrowser receives, so the rewritten position must index into it.
                    Collection<HHConsHeaderImageModel> normal = Collections2.filter(list, t -> t.mType == HHConsHeaderImageModel.HHHeaderImageType.NORMAl);
                    // Counts the non-NORMAl entries of imagesInfo() that come before position. For
                    // example, with [PDF, NORMAl, NORMAl] and position = 2, index becomes 1.
                    int index = 0;
                    for(int j=0;j < position;j++){
                        HHConsHeaderImageModel group = list.get(j);
                        if(group.mType!= HHConsHeaderImageModel.HHHeaderImageType.NORMAl){
                            index++;
                        }
                    }
                    // position among the normal image groups only
                    position=position-index;
                    if (normal != null) {
                        ArrayList<HHConsHeaderImageModel> imagesModel = new ArrayList<>(normal);
                        forward2ImageBrowser(imagesModel,position);
                    }
                    break;
                case HISINFO:
                    // HISINFO passes the adapter position unchanged, together with the patient's
                    // caseImageList rather than the group's own images.
                    HHConsultationRoute.webBrowser(getContext(), mData.getPatientModel().caseImageList, position, false);
                    break;
                case PDF:
                    // A PDF group opens its own image list, and position is not used.
                    PdfListActivity.Companion.forwardPdfList(getContext(), model.mImages);
                    break;
                case DICOM:
                    HHConsultationRoute.forward2Dicom(getContext(), mData.getOrderId());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Joins the images of every group where isImages() holds into one list, and starts at the
     * count of images in such groups placed before group i. For example, group sizes [3, 2, 4]
     * with i = 2 give position 5, which is the first image of the third group. Groups that fail
     * isImages() add nothing to the list or to the offset.
     */
    public void forward2ImageBrowser(ArrayList<HHConsHeaderImageModel> list,int i) {
        ArrayList<HHCaseImageModel> models = new ArrayList<>();
        int position = 0;
        for (HHConsHeaderImageModel model:list){
            if(model.isImages()){
                if(list.indexOf(model) < i) {
                    position += model.mImages.size();
                }
                models.addAll(model.mImages);
            }
        }
        HHConsultationRoute.forwardImageBrowser(getContext(), models, position);
    }

    public void setData(HHConsulationModel model) {
        // A null model leaves mData and any earlier adapter as they were.
        if(model == null) return;
        mData  = new HHConsDetailDataSource(getContext(), model);
        ArrayList<HHConsHeaderImageModel> data = mData.listForAv();

        HHAvConsulationAdapter adapter = new HHAvConsulationAdapter(data);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            clickGroup(position);
        });
        setAdapter(adapter);
    }
}
