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

/**
 * Lists the consultation groups from listForAv in a vertical list; a tap opens a viewer chosen by
 * the tapped group's mType.
 */
public class HHAvConsulationInfoView extends RecyclerView {
    private HHConsDetailDataSource mData;
    public HHAvConsulationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * i arrives as the adapter position and is rewritten for NORMAl groups before it is used.
     */
    private void clickGroup(int i){
        HHAvConsulationAdapter adapter = (HHAvConsulationAdapter) getAdapter();
        if (adapter != null) {
            HHConsHeaderImageModel model = adapter.getItem(i);
            switch (model.mType){
                case NORMAl:
                    ArrayList<HHConsHeaderImageModel> list = mData.imagesInfo();
                    Collection<HHConsHeaderImageModel> normal = Collections2.filter(list, t -> t.mType == HHConsHeaderImageModel.HHHeaderImageType.NORMAl);
                    // Counts the non-NORMAl entries of imagesInfo() that come before i. For
                    // example, with [PDF, NORMAl, NORMAl] and i = 2, index becomes 1.
                    int index = 0;
                    for(int j=0;j < i;j++){
                        HHConsHeaderImageModel con = list.get(j);
                        if(con.mType!= HHConsHeaderImageModel.HHHeaderImageType.NORMAl){
                            index++;
                        }
                    }
                    // position among the normal image groups only
                    i=i-index;
                    if (normal != null) {
                        ArrayList<HHConsHeaderImageModel> imagesModel = new ArrayList<>(normal);
                        forward2ImageBrowser(imagesModel,i);
                    }
                    break;
                case HISINFO:
                    // Passes the adapter position unchanged as the start index into caseImageList.
                    HHConsultationRoute.webBrowser(getContext(), mData.getPatientModel().caseImageList, i, false);
                    break;
                case PDF:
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
     * Flattens the mImages of every isImages() group into one list. The start position is the
     * number of images in the groups that come before group i. For example, with groups of 3 and 2
     * images and i = 1, the browser opens at 3.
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

    /**
     * A null model keeps the previous data and adapter. Each call builds a new data source and a
     * new adapter.
     */
    public void setData(HHConsulationModel model) {
        if(model == null) return;
        mData  = new HHConsDetailDataSource(getContext(), model);
        ArrayList<HHConsHeaderImageModel> data = mData.listForAv();

        HHAvConsulationAdapter adapter = new HHAvConsulationAdapter(data);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            clickGroup(position);
        });
        setAdapter(adapter);
    }
}
