package pacs.app.galmenix.com.conslulation.event;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * Posted on EventBus for the consultation list.
 */
public class HHListEvent {
    /** The list the event is meant for. */
    public enum Source {
        normal
    }

    public final HHListEventType mType;
    public final HHConsulationModel mOrder;
    public Source mEventSource = Source.normal;

    public HHListEvent(HHListEventType type, HHConsulationModel order) {
        mType = type;
        mOrder = order;
    }
}
