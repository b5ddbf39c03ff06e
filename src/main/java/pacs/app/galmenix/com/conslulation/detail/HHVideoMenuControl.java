/*
 * Decides the expert's bottom area for a video consultation. showKeyBoard turns the keyboard on
 * only for an accepted order in message mode, and getBottomMenus passes "more" and a primary reply
 * to the inherited expertMenus. So a submitted order gets refuse and accept, an accepted one gets
 * more and reply, and any other state gets no buttons.
 */
package pacs.app.galmenix.com.conslulation.detail;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

/**
 * An expert's video consultation: accepted, it is replied to with "more" (reply, invite); one in
 * message mode goes on in the keyboard.
 */
public class HHVideoMenuControl extends HHConsDetailMenuControl {
    private final boolean isMessage;

    public HHVideoMenuControl(int state, boolean isMessage) {
        super(state, false);
        this.isMessage = isMessage;
    }

    @Override
    public boolean showKeyBoard() {
        return isMessage && is(HHConsulationState.ACCEPTED);
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        menus.add(new HHDetailMenuViewModel("更多", HHCEventType.VideoMore));
        menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.Reply));
        return expertMenus(menus);
    }
}
