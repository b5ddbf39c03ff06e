package app.galmenix.com.hhsdk.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One file of a consultation (an image, a video, a PDF, a page) as the server gives it; the kind is
 * told by the file's extension.
 */
public class HHCaseImageModel implements Serializable {
    public String imageurl;
    public String imagedesc;
    public String content;
    public String smallImage;
    /** The local small image of a video while smallImage holds its content for a submit. */
    public String tempSmall;
    /** The storage key the upload answered with. */
    public String s3key;
    /** The length of a video, as the upload answered it. */
    public String ultimemin;
    public boolean isMeter;
    public boolean nameContainDicom;
    public boolean isDicom;
    public boolean isBingLi;

    /** The url without its query (the storage's processing parameters). */
    public String getOrgUrl() {
        if (imageurl == null) return "";
        int query = imageurl.indexOf('?');
        return query < 0 ? imageurl : imageurl.substring(0, query);
    }

    /** The small image is a file on this device. */
    public boolean localSmall() {
        return smallImage != null && smallImage.startsWith("/");
    }

    public boolean isImage() {
        return extensionIn("jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    public boolean isVideo() {
        return extensionIn("mp4", "mov", "3gp", "m4v", "avi");
    }

    public boolean isPdf() {
        return extensionIn("pdf");
    }

    private boolean extensionIn(String... extensions) {
        String url = getOrgUrl();
        String ext = url.substring(url.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(ext)) return true;
        }
        return false;
    }
}
