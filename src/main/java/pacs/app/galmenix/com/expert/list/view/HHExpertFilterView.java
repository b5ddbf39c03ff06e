/*
 * Keeps the expert list's filter in one shared HHExpertParam: the department grid, the direction
 * panel and the tag list each write their pick into it, then call the listener, which reads the
 * param. bind must come before any click. setDepartments must come before the department and
 * direction pickers open, since until then they do nothing. The "all" entries sit at index 0 of
 * both lists and clear their part of the filter.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;
import java.util.Collection;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.uikit.tagView.Tag;

/**
 * The filter bar of the expert list: department (a grid of the departments), direction (departments
 * with their directions, a panel below the bar) and disease tag. A pick sets the HHExpertParam and
 * tells the listener.
 */
public class HHExpertFilterView extends LinearLayout {
    public interface OnFilterListener {
        void onFilter();
    }

    private final View mBar;
    private final TextView mDepart;
    private final TextView mDirect;
    private final TextView mTag;
    private final HHDepartDirectView mDirectView;
    private final ArrayList<Tag> mTags = new ArrayList<>();
    /**
     * This is the caller's department list itself, with the "all" entry at index 0. The direction
     * panel holds the same list, so their indices agree.
     */
    private ArrayList<HHDeptModel> mDepts;
    private HHExpertParam mParam;
    private OnFilterListener mListener;

    public HHExpertFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hh_expert_filter_view, this);
        mBar = findViewById(R.id.hh_filter_bar);
        mDepart = findViewById(R.id.hh_filter_depart);
        mDirect = findViewById(R.id.hh_filter_direct);
        mTag = findViewById(R.id.hh_filter_tag);
        mDirectView = findViewById(R.id.hh_filter_direct_view);
        mDepart.setOnClickListener(v -> showDeparts());
        // The direction button toggles the panel; the panel stays hidden while no departments are
        // set.
        mDirect.setOnClickListener(v -> mDirectView.setVisibility(mDirectView.getVisibility() == VISIBLE || mDepts == null ? GONE : VISIBLE));
        mTag.setOnClickListener(v -> showTags());
        // Only a user's pick filters: depart indexes mDepts, and direct indexes that department's
        // directions.
        mDirectView.setCallback((depart, direct, byUser) -> {
            if (byUser) {
                mDirectView.setVisibility(GONE);
                HHDeptModel dept = mDepts.get(depart);
                apply(dept, dept.deptList.get(direct));
            }
        });
    }

    public void bind(HHExpertParam param, OnFilterListener listener) {
        mParam = param;
        mListener = listener;
    }

    /** The departments to pick from, after an entry for all of them (id 0). */
    public void setDepartments(HHAllDepartModel model) {
        // The id keeps its default of 0, so picking "all" writes 0 to deptId.
        HHDeptModel all = new HHDeptModel();
        all.name = getContext().getString(R.string.hh_expert_all_depart);
        all.deptList = new ArrayList<>();
        // This inserts into the caller's list rather than a copy, so the direction panel, given
        // model below, sees the "all" entry at index 0 too.
        model.deptList.add(0, all);
        mDepts = model.deptList;
        mDirectView.setData(model);
    }

    /** The disease tags to pick from, after an entry for all of them. */
    public void setTags(Collection<String> tags) {
        // Each call replaces the previous tags.
        mTags.clear();
        mTags.add(new Tag(getContext().getString(R.string.hh_expert_all_tag)));
        for (String tag : tags) {
            mTags.add(new Tag(tag));
        }
    }

    private void showDeparts() {
        if (mDepts == null) return;
        // Index 0, the "all" entry, is used when no department has deptId; for deptId 0 the "all"
        // entry itself matches.
        int selected = 0;
        for (int i = 0; i < mDepts.size(); i++) {
            if (mDepts.get(i).id == mParam.deptId) selected = i;
        }
        HHDepartListPopView pop = new HHDepartListPopView(getContext());
        pop.bindData(mDepts, selected);
        pop.setListener(model -> {
            mDirectView.setVisibility(GONE);
            // Direction -1 clears the panel's direction, so the panel agrees with a
            // department-only filter.
            mDirectView.setSelect(mDepts.indexOf(model), -1);
            apply(model, null);
        });
        pop.show(mBar);
    }

    private void showTags() {
        HHTagListPopView pop = new HHTagListPopView(getContext());
        pop.bindData(mTags);
        pop.setTagClickListener((tag, position) -> {
            // Position 0 is the "all" entry: the tag filter becomes null and the label goes back
            // to its default.
            mParam.tag = position == 0 ? null : tag.text;
            mTag.setText(position == 0 ? getContext().getString(R.string.hh_expert_tag) : tag.text);
            mListener.onFilter();
        });
        pop.show(mBar);
    }

    private void apply(HHDeptModel dept, HHSubDept direct) {
        // The param is written before the listener is called, because the listener reads it; a
        // null direction gives subDeptId 0 and the default direction label.
        mParam.deptId = dept.id;
        mParam.subDeptId = direct == null ? 0 : direct.id;
        mDepart.setText(dept.name);
        mDirect.setText(direct == null ? getContext().getString(R.string.hh_expert_direct) : direct.name);
        mListener.onFilter();
    }
}
