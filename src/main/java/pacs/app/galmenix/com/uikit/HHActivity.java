/*
 * Base of the screens. onCreate sets the layout from bindContentLayout, binds the views, then
 * calls initView and initData in that order, so the views exist before either hook runs.
 * dispatchTouchEvent sees every touch before the views do and closes the screen on a swipe from
 * the left edge.
 */
package pacs.app.galmenix.com.uikit;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A screen: sets its layout, binds its views, then runs initView and initData. A swipe from the left
 * edge across a third of the screen closes it, unless disableSwipe was called.
 */
public abstract class HHActivity extends AppCompatActivity {
    private boolean mSwipeEnabled = true;
    /**
     * -1 marks a press that did not start at the left edge and is not tracked.
     */
    private float mDownX = -1;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindContentLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int bindContentLayout();

    protected void initView() {
    }

    protected void initData() {
    }

    public void disableSwipe() {
        mSwipeEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeEnabled) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only a press within 20 dp of the left edge starts a swipe.
                mDownX = ev.getX() < QMUIDisplayHelper.dp2px(this, 20) ? ev.getX() : -1;
                mDownY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownX >= 0) {
                float dx = ev.getX() - mDownX;
                // The swipe must cross a third of the window and be more than twice as wide as it
                // is tall. On a 1080 px window, a press at (10, 500) lifted at (400, 600) gives
                // 390 > 360 and 390 > 200, so the screen closes and the release is not passed on.
                if (dx > getWindow().getDecorView().getWidth() / 3f && dx > 2 * Math.abs(ev.getY() - mDownY)) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void errorTips(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void finishNoAnimation() {
        finish();
        // Zero animations after finish close the screen without its exit transition.
        overridePendingTransition(0, 0);
    }
}
