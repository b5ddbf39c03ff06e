/*
 * Builds one equal-width button per HHDetailMenuViewModel. A tap either posts the button's event
 * with position 0 or, for the accept button, asks HHConsulationDetailController to accept the
 * screen's order. notifyBadge and hiddenBadge show or hide the single kept badge view and do
 * nothing when the current menu has none.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.event.HHConsulationEvent;

/**
 * The bottom menu of the detail screen: a tap posts the button's HHConsulationEvent. Accept is
 * sent from here (the order is the screen's "orderId"), then the screen reloads (AutoRefresh).
 */
public class HHDetailMenuLayout extends LinearLayout {
    /**
     * The badge of the last item that asked for one; null when the menu has none.
     */
    private View mBadge;

    public HHDetailMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewModel(ArrayList<HHDetailMenuViewModel> items) {
        // Clearing the old buttons and the badge reference first means a rebind keeps no stale
        // button and no badge view that is off screen.
        removeAllViews();
        mBadge = null;
        for (HHDetailMenuViewModel item : items) {
            FrameLayout cell = new FrameLayout(getContext());
            TextView button = new TextView(getContext());
            button.setText(item.mTitle);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
            button.setTextColor(item.mPrimary ? Color.WHITE : accent);
            button.setBackgroundColor(item.mPrimary ? accent : Color.WHITE);
            button.setOnClickListener(v -> click(item));
            cell.addView(button, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (item.mBadge) {
                mBadge = new View(getContext());
                mBadge.setBackgroundResource(R.drawable.hh_badge);
                mBadge.setVisibility(GONE);
                // 8dp in pixels, also used for the top and end margins; at density 2.0 it is 16px.
                int size = (int) (8 * getResources().getDisplayMetrics().density);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
                params.setMargins(0, size, size, 0);
                cell.addView(mBadge, params);
            }
            // Width 0 with weight 1 splits the width evenly, so three buttons each take a third.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An empty list hides the bar.
        if (items.isEmpty()) setVisibility(GONE);
    }

    private void click(HHDetailMenuViewModel item) {
        if (!item.isAccept()) {
            EventBus.getDefault().post(new HHConsulationEvent(item.mType, 0));
            return;
        }
        // The context must be an Activity; its intent's "orderId" extra names the order to accept.
        Activity activity = (Activity) getContext();
        new HHConsulationDetailController(activity.getIntent().getStringExtra("orderId"), activity).accept((success, msg) -> {
            Toast.makeText(activity, success ? activity.getString(R.string.hh_accept_success) : msg, Toast.LENGTH_SHORT).show();
            // Only a successful accept reloads the screen; a failure just shows the controller's
            // message.
            if (success) EventBus.getDefault().post(new HHConsulationEvent(HHCEventType.AutoRefresh, 0));
        });
    }

    public void notifyBadge() {
        if (mBadge != null) mBadge.setVisibility(VISIBLE);
    }

    public void hiddenBadge() {
        if (mBadge != null) mBadge.setVisibility(GONE);
    }

    public boolean haveBageView() {
        return mBadge != null;
    }
}
