package pacs.app.galmenix.com.conslulation.detail;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;

/**
 * What the detail screen offers at the bottom, by the order's state and the doctor's role: the
 * menu, or the message keyboard with its function items. This is the normal consultation; the
 * other kinds (invite, video, intraoperative pathology, visit) change the expert's menu.
 */
public class HHConsDetailMenuControl {
    protected int mState;
    protected final boolean isRequester;
    public boolean isCanAsk;
    public boolean isMdt;
    public boolean haveInvite;
    public boolean isPaySuccess;
    public boolean hidePrice;
    public boolean canFeedback;

    public HHConsDetailMenuControl(int state, boolean isRequester) {
        mState = state;
        this.isRequester = isRequester;
    }

    public void updateState(HHConsulationState state) {
        mState = state.getCode();
    }

    protected boolean is(HHConsulationState state) {
        return mState == state.getCode();
    }

    /** The keyboard instead of the menu: the messages go on without a menu action. */
    public boolean showKeyBoard() {
        return false;
    }

    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        if (!isRequester) {
            if (is(HHConsulationState.ACCEPTED)) {
                menus.add(new HHDetailMenuViewModel("要求补充", HHCEventType.EAddSup));
                menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.Reply));
            }
            return expertMenus(menus);
        }
        if (is(HHConsulationState.DRAFT)) {
            menus.add(HHDetailMenuViewModel.primary("编辑", HHCEventType.Edit));
        } else if (is(HHConsulationState.SUBMITTED) || is(HHConsulationState.ACCEPTED)) {
            menus.add(new HHDetailMenuViewModel("取消会诊", HHCEventType.Cancel));
            menus.add(new HHDetailMenuViewModel("补充资料", HHCEventType.AddSup));
            if (is(HHConsulationState.ACCEPTED) && !haveInvite) {
                menus.add(new HHDetailMenuViewModel("邀请专家", HHCEventType.Invite));
            }
            if (!isPaySuccess && !hidePrice) menus.add(HHDetailMenuViewModel.primary("付款", HHCEventType.Pay));
        } else if (is(HHConsulationState.REJECTED)) {
            menus.add(new HHDetailMenuViewModel("取消会诊", HHCEventType.Cancel));
            menus.add(HHDetailMenuViewModel.primary("换专家", HHCEventType.Change));
        } else if (is(HHConsulationState.FINISHED) || is(HHConsulationState.CONFIRM)) {
            if (isCanAsk) menus.add(new HHDetailMenuViewModel("追问", HHCEventType.DoctorAsk));
            if (canFeedback) menus.add(new HHDetailMenuViewModel("反馈", HHCEventType.Feedback));
            menus.add(new HHDetailMenuViewModel("更多", HHCEventType.More));
        }
        return menus;
    }

    /**
     * An expert's menu: a consultation not yet accepted is refused or accepted; an accepted one
     * gets the given buttons; any other state none.
     */
    protected ArrayList<HHDetailMenuViewModel> expertMenus(ArrayList<HHDetailMenuViewModel> accepted) {
        if (is(HHConsulationState.SUBMITTED)) {
            ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
            menus.add(new HHDetailMenuViewModel("拒绝", HHCEventType.Refuse));
            menus.add(HHDetailMenuViewModel.primary("接受", null));
            return menus;
        }
        return is(HHConsulationState.ACCEPTED) ? accepted : new ArrayList<>();
    }

    /** A same-department expert replies at once; "more" when the server asks for it. */
    public ArrayList<HHDetailMenuViewModel> expertSameDept(boolean needMore) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        if (is(HHConsulationState.FINISHED) || is(HHConsulationState.CONFIRM)) return menus;
        menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.Reply));
        if (needMore) menus.add(new HHDetailMenuViewModel("更多", HHCEventType.More));
        return menus;
    }

    /** An MDT team member discusses with the team and replies; the discussion has the badge. */
    public ArrayList<HHDetailMenuViewModel> expertMenuForMDT(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> menus = new ArrayList<>();
        HHDetailMenuViewModel discuss = new HHDetailMenuViewModel("团队讨论", HHCEventType.Discuss);
        discuss.mBadge = true;
        menus.add(discuss);
        if (is(HHConsulationState.ACCEPTED)) menus.add(HHDetailMenuViewModel.primary("回复", HHCEventType.MDT_REPLY));
        if (is(HHConsulationState.FINISHED) && isCanAsk) {
            menus.add(HHDetailMenuViewModel.primary("回答追问", HHCEventType.MDT_REPLY_ASK));
        }
        return menus;
    }

    /** What a message written without a menu action is. */
    public HHReplyType getReplyType(boolean isExpertMdt) {
        if (isRequester) return is(HHConsulationState.FINISHED) ? HHReplyType.DAsk : HHReplyType.DSupp;
        return isExpertMdt ? HHReplyType.Single : HHReplyType.Total;
    }

    /** The keyboard's function items: the requester adds DICOM and video, the expert closes the questions. */
    public ArrayList<HHFuncViewModel> getFuncDetail(HHOrderMessageModel message, String provideType) {
        ArrayList<HHFuncViewModel> funcs = new ArrayList<>();
        funcs.add(new HHFuncViewModel("photo", "照片"));
        funcs.add(new HHFuncViewModel("carmer", "拍摄"));
        if (isRequester) {
            funcs.add(new HHFuncViewModel("video", "视频"));
            funcs.add(new HHFuncViewModel("dicom", "影像"));
        } else if (isCanAsk && is(HHConsulationState.FINISHED)) {
            funcs.add(new HHFuncViewModel("close", "结束追问"));
        }
        return funcs;
    }
}
