package pacs.app.galmenix.com.media;

/**
 * A text with a voice recording in one string (HHMediaUtils).
 */
public class HHTextVoice {
    public String mContent = "";
    public String mVoice;
}
