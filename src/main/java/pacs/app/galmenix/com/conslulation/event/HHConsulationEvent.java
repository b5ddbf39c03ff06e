package pacs.app.galmenix.com.conslulation.event;

/**
 * Posted on EventBus for the detail screen.
 */
public class HHConsulationEvent {
    public final HHCEventType mType;
    /** The tile tapped in a header grid. */
    public final int position;
    /** The order an MDT message belongs to. */
    public String mOrderId;

    public HHConsulationEvent(HHCEventType type, int position) {
        mType = type;
        this.position = position;
    }
}
