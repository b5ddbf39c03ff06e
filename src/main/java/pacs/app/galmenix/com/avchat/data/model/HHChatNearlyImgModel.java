package pacs.app.galmenix.com.avchat.data.model;

import java.io.Serializable;

/**
 * A file the patient sent lately, shown first in the call screen's drawer.
 */
public class HHChatNearlyImgModel implements Serializable {
    private String fileUrl;
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
