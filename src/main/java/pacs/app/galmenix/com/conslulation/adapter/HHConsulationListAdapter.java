/*
 * Sectioned list adapter for consultation entries whose section headers also serve as a sticky
 * header. Header rows show a section title and a "more" button hidden by isHiddenHistory, and taps
 * on that button are delivered as child clicks. Entry rows show patient, doctor, a status badge, a
 * provide-type icon and tip lines. For the sticky header, getHeaderPositionForItem walks back to
 * the nearest header row, bindHeaderData fills the pinned view from that row, and getHeaderLayout
 * supplies the same layout used for headers in the list.
 */
package pacs.app.galmenix.com.conslulation.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHProvideType;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationTips;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.uikit.widget.StickHeaderItemDecoration;

public class HHConsulationListAdapter extends BaseSectionQuickAdapter<HHConsListSectionModel,BaseViewHolder> implements
        StickHeaderItemDecoration.StickyHeaderInterface {

    public HHConsulationListAdapter(List<HHConsListSectionModel> data) {
        super(R.layout.hh_consulation_list_section, data);
        setNormalLayout(R.layout.hh_consulation_list_item);
        // Registers the header's more view so that its taps reach the child-click listener.
        addChildClickViewIds(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHConsListSectionModel item) {
        helper.setText(R.id.cons_list_name, item.t.patientName);
        helper.setText(R.id.cons_list_detail, item.t.doctorInfo);
        // The badge gets a cached rounded background in the item's status colour; when status tips
        // are hidden, the badge is hidden instead.
        if(!item.t.isHiddenStatusTips()) {
            int color = item.t.statusColor();
            GradientDrawable drawable = HHConsulationTips.Background.getBackground(color);
            helper.getView(R.id.cons_list_status).setBackground(drawable);
            helper.setGone(R.id.cons_list_status, false);
        } else helper.setGone(R.id.cons_list_status, true);
        // A type with no icon maps to 0, which hides the icon view instead of setting a resource.
        int icon = HHProvideType.getTypeIcon(item.t.provideType);
        helper.setGone(R.id.icon, icon == 0);
        if(icon != 0) helper.setImageResource(R.id.icon, icon);
        helper.setText(R.id.cons_list_status,item.t.statusTips);
        helper.setText(R.id.tips, item.t.provideTips);
        helper.setGone(R.id.tips, !item.t.needProvideTips);
        // The message tip replaces the doctor line: haveMessageTips true shows msg_tips and hides
        // cons_list_detail, and false does the reverse.
        helper.setGone(R.id.msg_tips, !item.t.haveMessageTips);
        helper.setGone(R.id.cons_list_detail, item.t.haveMessageTips);
        helper.setGone(R.id.hh_mini_tips, !item.t.forwardToMini);
        helper.setText(R.id.msg_tips, item.t.messageTips);
        helper.setTextColor(R.id.msg_tips,item.t.colorRes);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, HHConsListSectionModel item) {
        helper.setText(R.id.cons_section_txt, item.header);
        helper.setGone(R.id.more, item.isHiddenHistory);
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Returns -1 when no header exists at or before itemPosition. Example: with headers at 0
        // and 4, position 6 checks 6, 5 and 4 and returns 4, while position 3 walks down to 0.
        int headerPosition = -1;
        int currentPosition = itemPosition;
        do {
            if (this.isHeader(currentPosition)) {
                headerPosition = currentPosition;
                break;
            }
            currentPosition -= 1;
        } while (currentPosition >= 0);
        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // A -1 from getHeaderPositionForItem leaves the pinned view unchanged.
        if (headerPosition < 0) {
            return;
        }
        // For a position past the end of the data, the more button is hidden and the previous
        // title stays.
        if (headerPosition < this.getData().size()) {
            HHConsListSectionModel section = this.getData().get(headerPosition);
            ((TextView) header.findViewById(R.id.cons_section_txt)).setText(section.header);
            header.findViewById(R.id.more).setVisibility(section.isHiddenHistory ? View.GONE : View.VISIBLE);
        } else {
            header.findViewById(R.id.more).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Positions at or beyond the data size count as non-headers instead of throwing.
        return itemPosition < this.getData().size() && this.getData().get(itemPosition).isHeader();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.hh_consulation_list_section;
    }
}
