package pacs.app.galmenix.com.conslulation.detail;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;

/**
 * An expert invited into another doctor's consultation: once accepted, the messages go on in the
 * keyboard.
 */
public class HHInviteMenuControl extends HHConsDetailMenuControl {
    public HHInviteMenuControl(int state) {
        super(state, false);
    }

    @Override
    public boolean showKeyBoard() {
        return is(HHConsulationState.ACCEPTED);
    }

    @Override
    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        return expertMenus(new ArrayList<>());
    }
}
