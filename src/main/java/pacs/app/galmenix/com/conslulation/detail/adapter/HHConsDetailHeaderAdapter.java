/*
 * Renders the header of the consultation detail page as a multi-type list. View type 0 draws an
 * info block with a title, an optional voice player and optional text. Type 1 draws the patient
 * text, and type 2 draws a four-column grid whose adapter comes from the item's view model. Taps
 * on grid tiles are turned into HHConsulationEvent objects posted on the default EventBus, so the
 * screen that subscribes handles them.
 */
package pacs.app.galmenix.com.conslulation.detail.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailHeaderViewModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderMultiEntity;
import pacs.app.galmenix.com.conslulation.detail.model.HHContentInfo;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.event.HHConsulationEvent;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;
import pacs.app.galmenix.com.message.BaseViewHolderEx;
import pacs.app.galmenix.com.uikit.HHCommonUI;

public class HHConsDetailHeaderAdapter extends BaseMultiItemQuickAdapter<HHConsHeaderMultiEntity, BaseViewHolderEx> {

    /**
     * Grid column count; HHConsHeaderImageAdapter also divides the usable width by 4, so tile
     * height matches this column width.
     */
    private static final int COLUMN = 4;

    public HHConsDetailHeaderAdapter(ArrayList<HHConsHeaderMultiEntity> data) {
        super(data);
        // These type numbers must match the values the entities report and the cases in convert; a
        // type with no case is bound with nothing.
        addItemType(0, R.layout.hh_consulation_detail_header_info);
        addItemType(1, R.layout.hh_consulation_detail_header_patient);
        addItemType(2, R.layout.hh_consulation_detail_header_image);
    }

    @Override
    protected void convert(BaseViewHolderEx helper, HHConsHeaderMultiEntity item) {
        HHConsDetailHeaderViewModel vm = item.getModel();
        switch (helper.itemViewType()) {
            case 0:
                setContentInfo(helper, vm.mInfo);
                break;
            case 1:
                helper.setText(R.id.hh_cons_detail_header_patient_text, vm.mText);
                break;
            case 2:
                convertGroup(helper, vm);
                break;
        }
    }

    private void setContentInfo(BaseViewHolder helper, HHContentInfo info) {
        // A null info returns before any view is touched, so the row keeps whatever it showed
        // last.
        if (info == null) return;
        helper.setText(R.id.title, info.mTitle);
        if (info.haveVoice()) {
            // Both branches set visibility explicitly because holders are recycled, and a row that
            // showed a voice view must hide it for an item without one.
            helper.setGone(R.id.voiceView, false);
            HHVoiceView voiceView = helper.getView(R.id.voiceView);
            voiceView.loadVoiceUrl(info.mVoice);
            voiceView.setLeftBlue();
        } else {
            helper.setGone(R.id.voiceView, true);
        }

        if (info.haveContent()) {
            helper.setGone(R.id.content, false);
            helper.setText(R.id.content, info.mContent);
            // Link handling is applied on every bind, after the new text is set on the content
            // view.
            HHCommonUI.interceptHyperLink(getContext(), helper.getView(R.id.content));
        } else {
            helper.setGone(R.id.content, true);
        }
    }

    private void convertGroup(BaseViewHolder helper, HHConsDetailHeaderViewModel vm) {
        RecyclerView list = helper.getView(R.id.hh_detail_header_image_recycleView);
        // A new layout manager and click listener are attached on each bind, while the adapter
        // itself is the one kept by the view model, so its state survives rebinding.
        list.setLayoutManager(new GridLayoutManager(getContext(), COLUMN));
        HHConsHeaderImageAdapter adapter = vm.getAdapter();
        // The tapped tile is read from the adapter passed to the callback, and its position within
        // the grid is forwarded to clickGroup.
        adapter.setOnItemClickListener((a, view, position) -> clickGroup((HHConsHeaderImageModel) a.getItem(position), position));
        list.setAdapter(adapter);
    }

    /**
     * Types other than DICOM, BINGLI, METER and HISINFO post Group; position is the tile's position
     * inside the grid.
     */
    private void clickGroup(HHConsHeaderImageModel item, int position) {
        // Group stays the event type for the NORMAl and PDF tiles, the two enum values with no
        // case below.
        HHCEventType type = HHCEventType.Group;
        switch (item.mType) {
            case DICOM:
                type = HHCEventType.Dicom;
                break;
            case BINGLI:
                type = HHCEventType.Pathology;
                break;
            case METER:
                type = HHCEventType.Meter;
                break;
            case HISINFO:
                type = HHCEventType.HisInfo;
                break;
        }
        HHConsulationEvent event = new HHConsulationEvent(type, position);
        EventBus.getDefault().post(event);
    }

}
