package pacs.app.galmenix.com.conslulation.create.event;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

/**
 * Posted on EventBus by a form's or record's component (componentId) for its screen to act on;
 * delImage is the file a delMedia event removes.
 */
public class HHCreateEvent {
    public final HHCreateEventType mType;
    public final int componentId;
    public HHCaseImageModel delImage;

    public HHCreateEvent(HHCreateEventType type, int componentId) {
        mType = type;
        this.componentId = componentId;
    }
}
