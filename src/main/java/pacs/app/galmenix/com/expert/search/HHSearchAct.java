/*
 * Search screen for experts. It opens with the keyboard up and shows saved search history when any
 * exists. A search starts from the keyboard's search action or from a history item. It routes to
 * the result screen with the type and parameters taken from the intent, then saves the key to
 * history. Clearing history needs confirmation in a dialog. A successful result is passed back to
 * the caller and this screen finishes.
 */
package pacs.app.galmenix.com.expert.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.db.dao.HHSearchHistoryDao;
import pacs.app.galmenix.com.db.table.HHSearchHistory;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.HHExpertRoute;
import pacs.app.galmenix.com.expert.search.adapter.HHistoryAdapter;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.HHCommonUI;

public class HHSearchAct extends HHActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    HHSearchHistoryDao mHistoryCache;
    private String mType;
    HHistoryAdapter mHistoryAdapter;
    private HHExpertParam mParam;

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // An empty query returns true, which consumes the action so nothing else happens. A search
        // that runs, and every other action, returns false so the default handling still goes
        // ahead.
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (canSearch()) {
                    startSearch(mEdit.getText().toString());
                } else {
                    return true;
                }
            }
            return false;
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(HHCommonUI.getRecyclerDiver(this));

        HHCommonUI.openSoftKeyboard(mEdit);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "P_type" extra is the fallback; an "expert_param" extra, when present, replaces it
        // with its own type.
        mType = getIntent().getStringExtra("P_type");
        Serializable param = getIntent().getSerializableExtra("expert_param");
        if (param != null) {
            mParam = (HHExpertParam) param;
            mType = mParam.type;
        }
        mHistoryCache = new HHSearchHistoryDao(this);
        List<HHSearchHistory> models = mHistoryCache.getAll();
        // The adapter, header and click handler are only created when history exists. Otherwise
        // mHistoryAdapter stays null and the list has no adapter.
        if (!models.isEmpty()) {
            HHistoryAdapter adapter = new HHistoryAdapter(models);
            adapter.addHeaderView(getHeaderView());
            mRecyclerView.setAdapter(adapter);
            mHistoryAdapter = adapter;

            mHistoryAdapter.setOnItemClickListener((clickedAdapter, view, position) -> {
                HHSearchHistory model = ((HHistoryAdapter) mRecyclerView.getAdapter()).getItem(position);
                startSearch(model.getKey());
            });
        }

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhsearch;
    }

    @OnClick(R.id.cancel)
    protected void cancel() {
        finish();
    }

    private View getHeaderView() {
        // The parent is passed only to resolve layout params; the header is not attached here but
        // added to the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.hh_expert_search_history_header, (ViewGroup) mRecyclerView.getParent(), false);
        header.findViewById(R.id.delete_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAlert();
            }
        });
        return header;
    }

    /**
     * The list on screen is emptied and redrawn before the stored history is cleared. The header
     * with the delete button belongs to the adapter, so it stays attached.
     */
    private void deleteSearchHistory() {
        mHistoryAdapter.setList(null);
        mHistoryAdapter.notifyDataSetChanged();
        mHistoryCache.clearAll();
    }

    public void delAlert() {
        new AlertDialog.Builder(this).setTitle(R.string.hh_alert_tips)
                .setMessage(R.string.hh_tip_delete_search_history)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_ok, (dialog, which) -> {
                    deleteSearchHistory();
                }).show();
    }

    /**
     * Rejects only empty text with an error tip; text made of spaces still counts as a query.
     */
    private boolean canSearch() {
        if (TextUtils.isEmpty(mEdit.getText().toString())) {
            errorTips(getString(R.string.hh_empty_search_text));
            return false;
        }
        return true;
    }

    /**
     * Navigation happens first, and the key is saved afterwards, whether it came from typing or
     * from a history item.
     */
    private void startSearch(String text) {
        HHExpertRoute.searchResult(this, text, mParam, mType);
        HHSearchHistory model = new HHSearchHistory();
        model.setKey(text);
        mHistoryCache.add(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any request forwards the result data to this screen's caller and closes
        // this screen without an animation.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishNoAnimation();
        } else if (requestCode == HHExpertRoute.SEARCH_RESULT) {
            // For other outcomes of the search-result request, the keyboard is reopened via the edit's queue
            // after 50ms.
            mEdit.postDelayed(() -> {
                HHCommonUI.openSoftKeyboard(mEdit);
            }, 50);
        }
    }
}
