package pacs.app.galmenix.com.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

public class HHDisplayHelper {

    /** The width in pixels of the text at that size (sp) and style; no text is 0 wide. */
    public static int getStringWidth(String text, int textSizeSp, int typefaceStyle) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, Resources.getSystem().getDisplayMetrics()));
        paint.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        return (int) Math.ceil(paint.measureText(text));
    }
}
