package pacs.app.galmenix.com.conslulation.create.event;

/**
 * What a form or record screen is asked to do: take a photo or video, record, delete a file, act on
 * a failed upload.
 */
public enum HHCreateEventType {
    photo, video, record, delMedia, uploadFailed
}
