package pacs.app.galmenix.com.main;

/**
 * Posted on EventBus when the unread state may have changed: the main screen asks the server again.
 */
public class HHMainEvent {
}
