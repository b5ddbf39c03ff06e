/*
 * Bottom drawer that lists a consultation's material and, when opened, puts recently uploaded
 * images at the top. initView inflates the layout and finds the close button, the list and the
 * spinner. setData builds the base rows from HHConsDetailDataSource and sets the adapter. onOpen
 * fetches the recent images, converts them to HHCaseImageModel and passes a non-empty list to
 * setNearlyImage. setNearlyImage reads both mData and the adapter, so setData has to have run
 * first.
 */
package pacs.app.galmenix.com.avchat.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.datacontroller.HHDataControllerListener;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import butterknife.ButterKnife;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.data.HHAvChatNearlyImgApi;
import pacs.app.galmenix.com.avchat.data.model.HHChatNearlyImgModel;
import pacs.app.galmenix.com.avchat.wiget.adapter.HHBottomDrawerAdapter;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerMultiEntity;
import pacs.app.galmenix.com.avchat.wiget.module.HHBottomDrawerViewModel;
import pacs.app.galmenix.com.conslulation.detail.HHConsDetailDataSource;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHBottomDrawerView extends FrameLayout {
    ImageView closeView;
    RecyclerView recyclerView;
    ProgressBar loadingView;

    HHConsDetailDataSource mData;

    public HHBottomDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(),R.layout.bottom_drawer_layout,this);
        ButterKnife.bind(this);
        closeView = findViewById(R.id.bottom_close);
        recyclerView = findViewById(R.id.bottom_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingView = findViewById(R.id.loading);
    }

    public void setCloseListener(OnClickListener listener){
        closeView.setOnClickListener(listener);
    }

    public void setData(HHConsulationModel model) {
        // A null model is ignored, leaving mData and the adapter from any earlier call in place.
        if(model == null) return;
        mData  = new HHConsDetailDataSource(getContext(), model);
        ArrayList<HHBottomDrawerMultiEntity> data = mData.bottomDrawerData();

        HHBottomDrawerAdapter adapter = new HHBottomDrawerAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    public void onOpen(String orderId,String patientId) {
        HHAvChatNearlyImgApi imgApi = new HHAvChatNearlyImgApi(getContext());
        loading(true);
        imgApi.getNearlyImg(orderId,patientId, new HHDataControllerListener() {
            @Override
            public void onResult(boolean success, String message) {
                // The spinner is hidden before the success check, so it also clears when the
                // request fails.
                loading(false);
                if(success && imgApi.mData != null){
                    Log.i("avdrawer","imgApi data -  "+ imgApi.mData.toString() + " --- " + imgApi.mData.size());
                    ArrayList<HHCaseImageModel> models = new ArrayList<>();
                    for (HHChatNearlyImgModel image:imgApi.mData){
                        HHCaseImageModel model = new HHCaseImageModel();
                        model.imageurl = image.getFileUrl();
                        // The file name fills both content and imagedesc; the thumbnail strip
                        // shows imagedesc as the hint under PDF items.
                        model.content = image.getFileName();
                        model.imagedesc = image.getFileName();
                        models.add(model);
                    }

                    // An empty result keeps the current rows instead of adding an empty section.
                    if(!models.isEmpty()) {
                        setNearlyImage(models);
                    }
                }
                }
            });
    }

    private void loading(boolean show) {
        loadingView.setVisibility(show? VISIBLE:GONE);
    }

    public void setNearlyImage(ArrayList<HHCaseImageModel> models) {
        if(recyclerView == null) return;
        // The rows are rebuilt from the data source and then replace the adapter's list, rather
        // than being inserted into what the list already shows.
        ArrayList<HHBottomDrawerMultiEntity> data = mData.bottomDrawerData();
        HHBottomDrawerAdapter adapter = (HHBottomDrawerAdapter) recyclerView.getAdapter();
        // Both inserts go to index 0, so the title (type 0), added second, ends up first and the
        // images row (type 1) second. These match the view types HHBottomDrawerAdapter registers.
        data.add(0, new HHBottomDrawerMultiEntity(1,new HHBottomDrawerViewModel("",models)));
        data.add(0, new HHBottomDrawerMultiEntity(0,new HHBottomDrawerViewModel(getContext().getString(R.string.hh_bottom_drawer_images_now),null)));
        // The adapter's own list is cleared and refilled in place, and then a full refresh redraws
        // every row.
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }
}
