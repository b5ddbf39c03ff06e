package pacs.app.galmenix.com.conslulation.detail;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

/**
 * An expert's visit (surgery at the requester's hospital): accepted, it is replied to; once the
 * expert has written in it, "more" (reply, invite) too.
 */
public class HHVisitMenuControl extends HHConsDetailMenuControl {
    private final boolean haveConsult;

    public HHVisitMenuControl(int state, boolean haveConsult) {
        super(state, false);
        this.haveConsult = haveConsult;
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        if (haveConsult) menus.add(new HHDetailMenuViewModel("更多", HHCEventType.VideoMore));
        menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.Reply));
        return expertMenus(menus);
    }
}
