/*
 * Hands a single primary reply button to the inherited expertMenus. That method shows the button
 * only for an accepted order, shows refuse and accept for a submitted one, and gives an empty menu
 * otherwise. The keyboard stays off, because showKeyBoard is not overridden.
 */
package pacs.app.galmenix.com.conslulation.detail;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

/**
 * An expert's intraoperative pathology consultation: accepted, it is only replied to.
 */
public class HHShuzhongMC extends HHConsDetailMenuControl {
    public HHShuzhongMC(int state) {
        super(state, false);
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.Reply));
        return expertMenus(menus);
    }
}
