package pacs.app.galmenix.com.conslulation.event;

public enum HHListEventType {
    /** Load the whole list again. */
    Reload,
    /** One consultation changed: its row shows the order's new state and tips. */
    Update
}
