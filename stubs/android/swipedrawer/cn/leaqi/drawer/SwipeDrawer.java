// Stand-in for SwipeDrawer (cn.leaqi.drawer, not served): a layout whose first child is the main
// content and whose other children form the drawer, shown while open and gone while closed.
package cn.leaqi.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeDrawer extends FrameLayout {
    private boolean mOpen;

    public SwipeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(false);
    }

    public void openDrawer() {
        show(true);
    }

    public void closeDrawer() {
        show(false);
    }

    public boolean isOpen() {
        return mOpen;
    }

    private void show(boolean open) {
        mOpen = open;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
