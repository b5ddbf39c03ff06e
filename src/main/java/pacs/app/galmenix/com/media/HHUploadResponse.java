package pacs.app.galmenix.com.media;

/**
 * What the upload server answers for one file (HHFamilyUploader reads its body into this), with the
 * local path it was uploaded from.
 */
public class HHUploadResponse {
    /** The local file (set by the uploader). */
    public String filePath;
    /** The storage key of the file. */
    public String file_key;
    /** Where the server serves the file. */
    public String url;
    /** The length of a video or voice recording, in seconds; null for other files. */
    public String time;
}
