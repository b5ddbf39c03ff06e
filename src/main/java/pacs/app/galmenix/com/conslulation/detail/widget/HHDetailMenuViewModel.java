package pacs.app.galmenix.com.conslulation.detail.widget;

import pacs.app.galmenix.com.conslulation.event.HHCEventType;

/**
 * A button of the detail screen's bottom menu: its title and the event it posts (none: accept).
 */
public class HHDetailMenuViewModel {
    public final String mTitle;
    public final HHCEventType mType;
    /** The button of the main action, drawn filled. */
    public boolean mPrimary;
    /** Carries the badge of unread MDT messages. */
    public boolean mBadge;

    public HHDetailMenuViewModel(String title, HHCEventType type) {
        mTitle = title;
        mType = type;
    }

    public static HHDetailMenuViewModel primary(String title, HHCEventType type) {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(title, type);
        model.mPrimary = true;
        return model;
    }

    /** The expert accepts the consultation. */
    public boolean isAccept() {
        return mType == null;
    }
}
