/*
 * Draws a voice wave of ten thin rectangle sprites on a SpinKit sprite container. Every bar runs
 * the same vertical-scale pulse with its own start delay. The bars are laid side by side across a
 * square clipped from the drawable's bounds.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.RectSprite;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class HHVoiceWave extends SpriteContainer{

    private final static int SIZE = 10;

    @Override
    public Sprite[] onCreateChild() {
        // Each bar's delay is 100 more than the previous one: 600 to 1500 on Android N and later,
        // and -1200 to -300 before that.
        Sprite[] rectSprites = new WaveItem[SIZE];
        for(int i = 0; i < SIZE; i++) {
            rectSprites[i] =  new WaveItem();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rectSprites[i].setAnimationDelay((100 * i) +  600);
            }else{
                rectSprites[i].setAnimationDelay(100 * i -1200);
            }
        }
        return rectSprites;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect bound = clipSquare(bounds);

        // With a 200-pixel square, itemW and itemRW are both 20 and itemPW is 20 * 3 / 10 = 6, so
        // bar i starts at left + 20i + 2 and is six pixels wide.
        int itemW = bound.width() / getChildCount();
        int itemRW = bound.width() / SIZE;
        int itemPW = itemRW * 3 / SIZE;//margin : width = 7 : 3

        for (int i = 0; i < getChildCount(); i++) {
            Sprite child = getChildAt(i);
            int left = bound.left + i * itemW + itemW/10;
            int right = left + itemPW;
            child.setDrawBounds(left, bound.top, right, bound.bottom);
        }

    }
    private class WaveItem extends RectSprite{
        WaveItem() {
            setScaleY(0.4f);
        }


        @Override
        public ValueAnimator onCreateAnimation() {
            // Over 1200 ms a bar grows from 0.1 to 0.3 of its height by the 20% mark, falls back
            // to 0.1 by 40%, and stays there until the end.
            float[] fractions = new float[]{0f, 0.2f, 0.4f, 1f};
            return new SpriteAnimatorBuilder(this).
                    scaleY(fractions, 0.1f, 0.3f, 0.1f, 0.1f).
                    duration(1200).
                    easeInOut(fractions).
                    build();
        }
    }
}
