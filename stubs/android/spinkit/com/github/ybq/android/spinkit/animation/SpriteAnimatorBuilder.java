// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served): builds a sprite's
// repeating animation from keyframes (fraction of the run -> value).
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.FloatProperty;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the vertical scale can be animated through this stub's builder, while the library's builder
 * also takes other properties such as alpha, rotation and translation.
 */
public class SpriteAnimatorBuilder {
    private static final FloatProperty<Sprite> SCALE_Y = new FloatProperty<Sprite>("scaleY") {
        @Override
        public void setValue(Sprite sprite, float value) { sprite.setScaleY(value); }

        @Override
        public Float get(Sprite sprite) { return sprite.getScaleY(); }
    };

    private final Sprite mSprite;
    private final List<PropertyValuesHolder> mHolders = new ArrayList<>();
    private long mDuration = 2000;
    private TimeInterpolator mInterpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        mSprite = sprite;
    }

    /** values[i] is the vertical scale at fractions[i] of the run. */
    public SpriteAnimatorBuilder scaleY(float[] fractions, float... values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        mHolders.add(PropertyValuesHolder.ofKeyframe(SCALE_Y, frames));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        mDuration = duration;
        return this;
    }

    /** Eases in and out within each step between the fractions, which keep their times. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        // Each step eases along a half cosine here, not along the library's cubic Bezier curve.
        mInterpolator = t -> {
            for (int i = 1; i < fractions.length; i++) {
                float start = fractions[i - 1], span = fractions[i] - start;
                if (t <= fractions[i] && span > 0)
                    return start + span * (1f - (float) Math.cos(Math.PI * (t - start) / span)) / 2f;
            }
            return t;
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mSprite, mHolders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(mDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (mInterpolator != null) animator.setInterpolator(mInterpolator);
        return animator;
    }
}
