package pacs.app.galmenix.com.message;

/**
 * The kind of a message row (HHMessageUtils.convertEntity maps it to the adapter's item type).
 */
public enum HHMessageType {
    text, voice, image, dicom, notice, askType, evaluate, update, linkNotice, notify_time, notify_end_time, pay,
    readLine, file
}
