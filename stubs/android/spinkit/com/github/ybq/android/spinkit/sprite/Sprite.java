// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served): a drawable shape whose
// animation changes its vertical scale and redraws it, starting after its delay and repeating.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * This stub's sprite keeps only a vertical scale, while the library's sprite also has alpha,
 * rotation, translation and horizontal scale that animations can change.
 */
public abstract class Sprite extends Drawable implements Animatable, Drawable.Callback {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mDrawBounds = new Rect();
    private float mScaleY = 1f;
    private int mAnimationDelay;
    private ValueAnimator mAnimator;

    protected Sprite() {
        mPaint.setColor(0xFF9E9E9E);
    }

    /** The repeating animation, or null for none. */
    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas, Rect bounds);

    public float getScaleY() { return mScaleY; }

    public void setScaleY(float scaleY) {
        mScaleY = scaleY;
        invalidateSelf();
    }

    /** Milliseconds before the animation starts; a negative delay starts it that far into its run. */
    public void setAnimationDelay(int delay) { mAnimationDelay = delay; }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        mDrawBounds.set(left, top, right, bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mDrawBounds.set(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.scale(1f, mScaleY, mDrawBounds.exactCenterX(), mDrawBounds.exactCenterY());
        drawSelf(canvas, mDrawBounds);
        canvas.restoreToCount(saved);
    }

    @Override
    public void start() {
        if (mAnimator == null) mAnimator = onCreateAnimation();
        if (mAnimator == null || mAnimator.isStarted()) return;
        mAnimator.setStartDelay(Math.max(0, mAnimationDelay));
        mAnimator.start();
        if (mAnimationDelay < 0) mAnimator.setCurrentPlayTime(-mAnimationDelay);
    }

    @Override
    public void stop() {
        // Stopping only cancels the animator and leaves the scale where it was, whereas the
        // library's sprite also resets its properties.
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isStarted();
    }

    @Override
    public void setAlpha(int alpha) { mPaint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { mPaint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override
    public void invalidateDrawable(Drawable who) { invalidateSelf(); }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) { scheduleSelf(what, when); }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) { unscheduleSelf(what); }
}
