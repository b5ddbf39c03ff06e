/*
 * Wraps a drawable so a text view draws it higher than usual. The text view centres a compound
 * drawable on its full height, so draw moves it up by half that height less half the drawable's
 * own height. Size, alpha, colour filter and opacity are passed to the wrapped drawable.
 */
package pacs.app.galmenix.com.uikit;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * A compound drawable kept at the first line of a text that wraps, not centred on all its lines.
 */
public class HHGravityCompoundDrawable extends Drawable {
    private final Drawable mDrawable;

    public HHGravityCompoundDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // For example, a 120 px canvas and a 40 px drawable shift it by -60 + 20 = -40 px, to the
        // top.
        int halfCanvas = canvas.getHeight() / 2;
        int halfDrawable = mDrawable.getIntrinsicHeight() / 2;
        canvas.save();
        canvas.translate(0, -halfCanvas + halfDrawable);
        // The wrapped drawable draws at its own bounds, which the caller sets on it.
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }
}
