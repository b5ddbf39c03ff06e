/*
 * Base of the list screens. HHActivity's onCreate calls initView, which finds the optional
 * toolbar, the list, the refresh layout and the error text, gives the list a vertical layout and
 * asks the subclass for its data controller. A pull on the list, or loadData, runs onRefresh,
 * which the subclass implements. The results go through setAdapter (needCreateAdapter tells
 * whether one is set yet), showContent and showError, and setAdapter routes row taps to
 * onItemClick.
 */
package pacs.app.galmenix.com.uikit;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import pacs.app.galmenix.com.R;

/**
 * A screen around a list that pulls to refresh (onRefresh) and is loaded by its data controller.
 * Its layout has hh_recycler (in a SwipeRefreshLayout hh_refresh), hh_error for a failed load and
 * may have a toolbar.
 */
public abstract class HHRecyclerAct<A extends BaseQuickAdapter, D extends HHDataController> extends HHActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected View mView;
    protected D mDataController;
    protected A mAdapter;
    private TextView mErrorView;
    private KProgressHUD mProgress;

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The toolbar becomes the action bar, and its navigation arrow closes the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        // The window's content frame, the root that holds the screen's layout.
        mView = findViewById(android.R.id.content);
        // hh_recycler, hh_refresh and hh_error must all be in the layout, because they are used
        // without null checks.
        mRecyclerView = findViewById(R.id.hh_recycler);
        mSwipeRefreshLayout = findViewById(R.id.hh_refresh);
        mErrorView = findViewById(R.id.hh_error);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // createDataController is called here and nowhere else in this class, so each screen gets
        // one controller.
        mDataController = createDataController();
    }

    protected abstract D createDataController();

    protected abstract void onItemClick(int position);

    /** A load the doctor sees going on: the refresh spinner, then onRefresh. */
    protected void loadData() {
        // The spinner is set by hand because the refresh layout shows it only for a pull;
        // onRefresh called directly would load with no sign.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected boolean needCreateAdapter() {
        // True until the first setAdapter call.
        return mAdapter == null;
    }

    protected void setAdapter(A adapter) {
        mAdapter = adapter;
        // Row taps pass only their position on to onItemClick.
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        mRecyclerView.setAdapter(adapter);
    }

    public void showProgress() {
        showProgress(null);
    }

    public void showProgress(String label) {
        dismissProgress();
        // A null label shows the spinner with no text. The user cannot cancel it, so
        // dismissProgress must close it.
        mProgress = KProgressHUD.create(this).setLabel(label).setCancellable(false).show();
    }

    public void dismissProgress() {
        // Does nothing when no spinner is up.
        if (mProgress != null) mProgress.dismiss();
        mProgress = null;
    }

    public void successTips(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** A load failed: its text over the list. */
    public void showError(String message) {
        mErrorView.setText(message);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The spinner is closed before the window goes, so it does not outlive the screen.
        dismissProgress();
        super.onDestroy();
    }
}
