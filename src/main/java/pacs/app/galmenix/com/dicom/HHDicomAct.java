/*
 * Shows the DICOM series of one order. start passes the order id as an extra. initView sets up the
 * toolbar and the link button, and initData asks the server for the series list. showSeries then
 * builds the panes, the HHDicomWindowManager over them, and the bar of series names. mManager
 * stays null until a non-empty list arrives, so the link button and onDestroy check it first.
 */
package pacs.app.galmenix.com.dicom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.model.HHDicomSeries;
import pacs.app.galmenix.com.dicom.service.HHDicomConfig;
import pacs.app.galmenix.com.dicom.widget.viewModel.HHDicomWindowViewModel;
import pacs.app.galmenix.com.dicom.widget.window.HHDicomWindowManager;
import pacs.app.galmenix.com.dicom.widget.window.HHDicomWindowView;
import pacs.app.galmenix.com.uikit.HHActivity;

/**
 * An order's DICOM series: the first ones in up to two panes, all of them in the bar below, where
 * a tap shows one in the selected pane. 联动 turns the panes' space mode on and off.
 */
public class HHDicomAct extends HHActivity {
    private static final String ORDER_ID = "orderId";
    private static final int MAX_PANES = 2;
    /**
     * Filled once by showSeries and handed to the manager; it never holds more than MAX_PANES
     * views.
     */
    private final List<HHDicomWindowView> mPanes = new ArrayList<>();
    private HHDicomWindowManager mManager;
    private String mOrderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, HHDicomAct.class).putExtra(ORDER_ID, orderId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hh_dicom;
    }

    @Override
    protected void initView() {
        // A drag on an image changes its window, so it must not close the screen
        disableSwipe();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.hh_dicom_title);
        toolbar.setTitleTextColor(Color.WHITE);
        // The button's selected state holds the link mode. Taps before the series arrive are
        // ignored, so the state cannot get out of step with the manager.
        findViewById(R.id.dicom_link).setOnClickListener(v -> {
            if (mManager == null)
                return;
            v.setSelected(!v.isSelected());
            mManager.spaceModel(v.isSelected());
        });
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // The order id is sent as the orderId parameter. The list goes to showSeries, and a
        // failure shows the error text in the tips view.
        HHNetFetch.request(this, new HHDicomConfig(HHDicomConfig.LIST, ImmutableMap.of("orderId", mOrderId)),
                this::showSeries,
                error -> showTips(HHNetErrorHelper.getMessage(error)));
    }

    private void showTips(String tips) {
        TextView view = findViewById(R.id.dicom_tips);
        view.setText(tips);
        view.setVisibility(View.VISIBLE);
    }

    private void showSeries(ArrayList<HHDicomSeries> list) {
        // The response can come back after the screen has closed; building views then would be
        // wasted work.
        if (isDestroyed())
            return;
        if (list == null || list.isEmpty()) {
            showTips(getString(R.string.hh_dicom_empty));
            return;
        }
        LinearLayout panes = findViewById(R.id.dicom_panes);
        // One pane for each series up to MAX_PANES: 3 series give 2 panes, and 1 series gives 1. A
        // height of 0 with weight 1 shares the container's space equally between them.
        for (int i = 0; i < Math.min(list.size(), MAX_PANES); i++) {
            HHDicomWindowView pane = new HHDicomWindowView(this, null);
            panes.addView(pane, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mPanes.add(pane);
        }
        // The manager is made only after every pane exists, so it sees the full list.
        mManager = new HHDicomWindowManager(mPanes);
        LinearLayout bar = findViewById(R.id.dicom_series);
        for (int i = 0; i < list.size(); i++) {
            HHDicomSeries series = list.get(i);
            // The first series go into the panes in order, so series i shows in pane i; later
            // series appear only in the bar.
            if (i < mPanes.size())
                mPanes.get(i).bindViewModel(new HHDicomWindowViewModel(this, mOrderId, series));
            TextView item = new TextView(this);
            item.setText(series.name);
            item.setTextColor(Color.WHITE);
            item.setPadding(24, 20, 24, 20);
            // The listener captures this item's series and builds a new view model on each tap.
            item.setOnClickListener(v -> mManager.showInSelected(new HHDicomWindowViewModel(this, mOrderId, series)));
            bar.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no series were shown, because the list failed or was empty.
        if (mManager != null)
            mManager.destroy();
        super.onDestroy();
    }
}
