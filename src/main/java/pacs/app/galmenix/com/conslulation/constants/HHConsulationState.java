package pacs.app.galmenix.com.conslulation.constants;

/**
 * The state of a consultation, as the server's int order.state gives it.
 */
public enum HHConsulationState {
    DRAFT(0),
    /** Sent, not yet accepted by the expert. */
    SUBMITTED(1),
    ACCEPTED(2),
    /** The expert has replied. */
    FINISHED(3),
    /** The requester has confirmed the reply. */
    CONFIRM(4),
    REJECTED(5),
    /** Cancelled by the requester. */
    GIVEUP(6);

    private final int mCode;

    HHConsulationState(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
