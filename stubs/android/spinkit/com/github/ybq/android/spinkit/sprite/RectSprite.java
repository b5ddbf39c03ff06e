// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served): a sprite drawn as a
// filled rectangle over its draw bounds.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RectSprite extends Sprite {
    @Override
    protected void drawSelf(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, mPaint);
    }
}
