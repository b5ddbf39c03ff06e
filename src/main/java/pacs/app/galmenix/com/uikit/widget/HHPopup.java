package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

/**
 * A drop-down popup over the screen below its anchor: the subclass gives the layout and finds its
 * views in parserView; the layout's dimmed background fades in with showBg.
 */
public abstract class HHPopup extends PopupWindow {

    public HHPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(context).inflate(getViewLayout(), null, false);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        parserView(contentView);
    }

    public abstract int getViewLayout();

    public abstract void parserView(View contentView);

    protected void showDropDown(View anchor) {
        showAsDropDown(anchor);
    }

    protected void showBg(View bg) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        bg.startAnimation(fadeIn);
    }
}
