package pacs.app.galmenix.com.uikit.tagView;

import android.graphics.Color;

/**
 * One tag of a TagView: its text and look. Border size and radius are in pixels, the text size in sp.
 */
public class Tag {
    public String text;
    public int layoutBorderColor = Color.LTGRAY;
    public float layoutBorderSize = 1;
    public float radius;
    public int tagTextColor = Color.DKGRAY;
    public float tagTextSize = 13;

    public Tag(String text) {
        this.text = text;
    }
}
