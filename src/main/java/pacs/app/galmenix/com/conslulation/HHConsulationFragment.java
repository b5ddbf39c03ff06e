/*
 * Loads consultation sections from the server and shows them as one flat list under sticky section
 * headers. load fetches through HHConsListConfig, flattens each section into its header and one
 * row per order, and hands the rows to show, which also sets the empty text. Pull-to-refresh, a
 * section's more button and a Reload event all rerun load. Tapping an order row opens its detail
 * by order id. While the view exists the fragment listens on EventBus, and an event carrying an
 * order replaces the matching rows in place.
 */
package pacs.app.galmenix.com.conslulation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.android.volley.Response;
import com.google.common.collect.ImmutableMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationTips;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.request.HHConsListConfig;
import pacs.app.galmenix.com.uikit.widget.StickHeaderItemDecoration;

/**
 * Tab 2 of the main screen: the signed-in doctor's consultations in sections. A section's "more"
 * shows all of its consultations; a row opens the detail.
 */
public class HHConsulationFragment extends Fragment {
    private SwipeRefreshLayout mRefresh;
    private HHConsulationListAdapter mAdapter;
    private TextView mEmptyView;
    /**
     * Once set it is never cleared here, so every later load, refresh or Reload also asks for
     * history=1.
     */
    private boolean mShowHistory;

    public static HHConsulationFragment newInstance() {
        return new HHConsulationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hh_consulation_fragment, container, false);
        mRefresh = view.findViewById(R.id.cons_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.cons_list);
        mAdapter = new HHConsulationListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new StickHeaderItemDecoration(mAdapter));
        // One empty view per created view; show attaches it once and afterwards only changes its
        // text.
        mEmptyView = new TextView(inflater.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            HHConsListSectionModel item = mAdapter.getItem(position);
            // Header taps are ignored; for an order row item.t is its order.
            if (!item.isHeader()) HHConsultationRoute.forward(requireActivity(), item.t.orderid);
        });
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            // Any section's more turns on history for the whole list, not only that section, and
            // reloads it.
            if (itemView.getId() == R.id.more) {
                mShowHistory = true;
                load();
            }
        });
        mRefresh.setOnRefreshListener(this::load);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void load() {
        // The spinner is turned off again in show, on success and on failure alike.
        mRefresh.setRefreshing(true);
        HHConsListConfig config = new HHConsListConfig(mShowHistory ? ImmutableMap.of("history", "1") : ImmutableMap.of());
        HHNetFetch.request(getContext(), config, (Response.Listener<ArrayList<HHConsListSectionModel>>) sections -> {
            // The answer can arrive after the fragment is detached; isAdded guards the getString
            // and getContext calls that follow.
            if (!isAdded()) return;
            ArrayList<HHConsListSectionModel> rows = new ArrayList<>();
            // E.g. two sections with 2 and 1 orders flatten to 5 rows: header, 2 rows, header, 1
            // row.
            for (HHConsListSectionModel section : sections) {
                rows.add(section);
                for (HHConsulationModel order : section.list) {
                    rows.add(new HHConsListSectionModel(row(order)));
                }
            }
            show(rows, getString(R.string.hh_cons_list_empty));
        }, error -> {
            if (!isAdded()) return;
            String message = HHNetErrorHelper.getMessage(error);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            // On failure the current rows stay, and the error message becomes the empty text,
            // which shows only when there are no rows.
            show(mAdapter.getData(), message);
        });
    }

    private void show(List<HHConsListSectionModel> rows, String emptyText) {
        // No view means it was destroyed after the request left; the spinner and list are then
        // left alone.
        if (getView() == null) return;
        mRefresh.setRefreshing(false);
        mEmptyView.setText(emptyText);
        if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(mEmptyView);
        // A copy is passed, since on the error path rows is the adapter's own data list.
        mAdapter.setList(new ArrayList<>(rows));
    }

    private static HHConsulationModel row(HHConsulationModel order) {
        // Every row gets the NEWMESSAGE tip colour whatever its status; the order object itself is
        // changed and returned.
        order.colorRes = HHConsulationTips.getTipsColor(HHConsulationTips.NEWMESSAGE);
        return order;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHListEvent event) {
        // Only normal-source events apply here.
        if (event.mEventSource != HHListEvent.Source.normal) return;
        if (event.mType == HHListEventType.Reload) {
            load();
            return;
        }
        // A non-Reload event without an order has no row to replace.
        if (event.mOrder == null) return;
        // The detail's order takes the row's place, its status tips as the row's.
        List<HHConsListSectionModel> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            HHConsListSectionModel item = data.get(i);
            // TextUtils.equals also matches two null ids, and every matching row is replaced, not
            // only the first.
            if (!item.isHeader() && TextUtils.equals(item.t.orderid, event.mOrder.orderid)) {
                item.t = row(event.mOrder);
                item.t.statusTips = event.mOrder.orderStatusTips;
                // The change stays local until the next load replaces the rows with the server's.
                mAdapter.notifyItemChanged(i);
            }
        }
    }
}
