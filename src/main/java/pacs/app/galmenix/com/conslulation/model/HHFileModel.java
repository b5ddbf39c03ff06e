/*
 * Holds a sent file's name and byte size, and formats the size for display.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.util.Locale;

/**
 * A file sent in a consultation's messages.
 */
public class HHFileModel {
    public String fileName;
    public long fileSize;

    public String getName() {
        return fileName;
    }

    public boolean showFileSize() {
        return fileSize > 0;
    }

    /** "12.5KB", "3.2MB". */
    public String fileSize() {
        // Sizes below 1048576 bytes show as kilobytes and larger ones as megabytes, with one
        // decimal; 12800 bytes gives 12800/1024 = 12.5KB.
        return fileSize < 1024 * 1024 ? String.format(Locale.CHINA, "%.1fKB", fileSize / 1024f)
                : String.format(Locale.CHINA, "%.1fMB", fileSize / 1024f / 1024f);
    }
}
