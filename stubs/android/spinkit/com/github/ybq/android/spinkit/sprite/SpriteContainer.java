// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served): a sprite made of child
// sprites (onCreateChild), drawn, started and stopped together.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

public abstract class SpriteContainer extends Sprite {
    private final Sprite[] mSprites;

    public SpriteContainer() {
        mSprites = onCreateChild();
        for (Sprite sprite : mSprites) sprite.setCallback(this);
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() { return mSprites.length; }

    public Sprite getChildAt(int index) { return mSprites[index]; }

    /** The largest square centred in rect. */
    protected Rect clipSquare(Rect rect) {
        int half = Math.min(rect.width(), rect.height()) / 2;
        int cx = rect.centerX(), cy = rect.centerY();
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    public ValueAnimator onCreateAnimation() { return null; }

    @Override
    protected void drawSelf(Canvas canvas, Rect bounds) {
        for (Sprite sprite : mSprites) sprite.draw(canvas);
    }

    @Override
    public void start() {
        super.start();
        for (Sprite sprite : mSprites) sprite.start();
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : mSprites) sprite.stop();
    }

    @Override
    public boolean isRunning() {
        for (Sprite sprite : mSprites) if (sprite.isRunning()) return true;
        return super.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        for (Sprite sprite : mSprites) sprite.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Sprite sprite : mSprites) sprite.setColorFilter(colorFilter);
    }
}
