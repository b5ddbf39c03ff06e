/*
 * Fragment for the experts tab. A filter view edits the shared mParam and calls load, which
 * refills the adapter. When no tag is chosen, load collects the listed experts' disease tags as
 * the choices to pick from. Tapping a row, or a search returning RESULT_OK, fetches that expert
 * again and shows their prices in a dialog.
 */
package pacs.app.galmenix.com.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashSet;
import java.util.Set;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertAdapter;
import pacs.app.galmenix.com.expert.list.request.HHDepartConfig;
import pacs.app.galmenix.com.expert.list.request.HHExpertInfoConfig;
import pacs.app.galmenix.com.expert.list.view.HHDetailPriceView;
import pacs.app.galmenix.com.expert.list.view.HHDetailPriceViewModel;
import pacs.app.galmenix.com.expert.list.view.HHExpertFilterView;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.search.HHSearchAct;
import pacs.app.galmenix.com.expert.search.HHSearchResultAct;

/**
 * Tab 1 of the main screen: the experts, filtered by department, direction and disease tag, a search
 * entry; an expert tapped or found shows the price of each type they offer.
 */
public class HHExpertFragment extends Fragment {
    /**
     * Request code that matches the search screen's answer in onActivityResult.
     */
    private static final int SEARCH = 1002;
    /**
     * Shared with the filter view, which writes the chosen filters into it before calling load.
     */
    private final HHExpertParam mParam = new HHExpertParam();
    private HHExpertFilterView mFilter;
    private HHExpertAdapter mAdapter;

    public static HHExpertFragment newInstance() {
        return new HHExpertFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hh_expert_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.hh_expert_search).setOnClickListener(v ->
                startActivityForResult(new Intent(getContext(), HHSearchAct.class), SEARCH));
        mFilter = view.findViewById(R.id.hh_expert_filter);
        // The filter edits mParam in place and calls load after each change.
        mFilter.bind(mParam, this::load);
        mAdapter = new HHExpertAdapter(view.findViewById(R.id.hh_expert_list));
        mAdapter.setOnItemClickListener((adapter, row, position) -> showPrice(mAdapter.getItem(position)));
        // No error handler is passed, so a failed department request leaves the filter without
        // departments; isAdded skips a reply that arrives after the fragment is detached.
        HHNetFetch.request(getContext(), new HHDepartConfig(), (HHAllDepartModel model) -> {
            if (isAdded()) mFilter.setDepartments(model);
        }, null);
        // First list, before the user has chosen any filter.
        load();
    }

    /** The experts of the filters; without a tag filter, their tags become the tags to pick from. */
    private void load() {
        // A null keyword: the list is filtered only by mParam.
        mAdapter.load(mParam.toParams(null), () -> {
            // With a tag chosen, the tag list is left as it was, so picking one tag does not
            // shrink the choices to that tag alone.
            if (TextUtils.isEmpty(mParam.tag)) {
                // Keeps first-seen order and drops repeats: two experts who both list the same
                // disease give one chip.
                Set<String> tags = new LinkedHashSet<>();
                for (HHDoctorInfo expert : mAdapter.getData()) {
                    if (expert.diseaseList != null) tags.addAll(expert.diseaseList);
                }
                mFilter.setTags(tags);
            }
        });
    }

    /** The expert as the server has them now: the price of each type they offer. */
    private void showPrice(HHDoctorInfo expert) {
        // Fetched again by doctorid instead of reusing the row's data, so the prices shown are the
        // server's current ones.
        HHNetFetch.request(getContext(), new HHExpertInfoConfig(ImmutableMap.of("expert_id", expert.doctorid)), (HHDoctorInfo info) -> {
            if (!isAdded()) return;
            // requireContext cannot throw here, because isAdded was checked just before.
            HHDetailPriceView view = new HHDetailPriceView(requireContext(), null);
            view.bindViewModel(new HHDetailPriceViewModel(info));
            new AlertDialog.Builder(requireContext()).setTitle(info.name).setView(view)
                    .setPositiveButton(R.string.hh_ok, null).show();
        }, error -> {
            if (isAdded()) Toast.makeText(getContext(), HHNetErrorHelper.getMessage(error), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null even on RESULT_OK, for example when the screen finishes without an
        // intent.
        if (requestCode == SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            showPrice((HHDoctorInfo) data.getSerializableExtra(HHSearchResultAct.EXPERT));
        }
    }
}
