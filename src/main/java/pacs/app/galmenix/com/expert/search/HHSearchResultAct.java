/*
 * Lists the experts for a keyword and returns the one picked to the caller. The search starts from
 * the HHExpertParam in "expert_param", or a new one when that is absent. A "P_type" extra
 * overrides its type, and the keyword enters the request through toParams.
 */
package pacs.app.galmenix.com.expert.search;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertAdapter;
import pacs.app.galmenix.com.uikit.HHActivity;

/**
 * The experts matching a keyword (HHExpertRoute.searchResult); picking one answers RESULT_OK with it
 * in EXPERT.
 */
public class HHSearchResultAct extends HHActivity {
    public static final String KEYWORD = "keyword";
    public static final String EXPERT = "expert";

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhsearch_result;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The keyword becomes the screen's title.
        setTitle(getIntent().getStringExtra(KEYWORD));
    }

    @Override
    protected void initData() {
        super.initData();
        HHExpertParam param = (HHExpertParam) getIntent().getSerializableExtra("expert_param");
        // A caller that passes no param gets the default filter.
        if (param == null) {
            param = new HHExpertParam();
        }
        String type = getIntent().getStringExtra("P_type");
        if (type != null) {
            param.type = type;
        }
        RecyclerView list = findViewById(R.id.recycler);
        HHExpertAdapter adapter = new HHExpertAdapter(list);
        // Answers the caller with the tapped row's expert, then closes so the caller's result
        // handler receives it.
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXPERT, adapter.getItem(position)));
            finish();
        });
        adapter.load(param.toParams(getIntent().getStringExtra(KEYWORD)), null);
    }
}
