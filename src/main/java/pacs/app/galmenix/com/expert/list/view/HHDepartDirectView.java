/*
 * Two-column picker of departments on the left and their sub-departments (directions) on the
 * right. setData builds both adapters from an HHAllDepartModel. Tapping a department swaps the
 * right list and clears the direction to -1, and tapping a direction reports the pair through
 * Callback with byUser true. setSelect can run before setData, where it only stores the indices
 * for setData to apply. It always fires the callback with byUser false. mDepeartIndex and
 * mDirectIndex are the shared selection state read by the click handlers, setSelect and the
 * getters.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.adapter.HHSelectDepartAdapter;
import pacs.app.galmenix.com.expert.select.adapter.HHSelectDirectionAdapter;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHDepartDirectView extends RelativeLayout {
    private RecyclerView mDepartRecycle;
    private RecyclerView mDirectionRecycle;
    private HHSelectDepartAdapter mAdapter;
    private HHSelectDirectionAdapter mDirectAdapter;
    private int mDepeartIndex;
    /**
     * -1 means no direction is chosen.
     */
    private int mDirectIndex = -1;

    private HHAllDepartModel mDeptModel;

    /**
     * Department index matched by selectDeptId; it is only written here.
     */
    private int mDefaultIndex;

    private Callback mSelectedDirect;

    public HHDepartDirectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hh_depart_direct_view, this);
        mDepartRecycle = findViewById(R.id.hh_select_depart_recycle);
        mDepartRecycle.setLayoutManager(new LinearLayoutManager(context));
        mDirectionRecycle = findViewById(R.id.hh_select_direction_recycle);
        mDirectionRecycle.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setData(HHAllDepartModel model) {
        // A null model keeps whatever adapters were set before.
        if (model == null) return;
        mDeptModel = model;
        mAdapter = new HHSelectDepartAdapter(model.deptList);
        mDepartRecycle.setAdapter(mAdapter);
        // This must run before the highlight at the end, because it sets mDepeartIndex. If
        // setSelect stored a direction earlier, that department's list is reused and its indices
        // are highlighted.
        mDirectAdapter = new HHSelectDirectionAdapter(getDefaultDept(model.selectDeptId));
        mDirectionRecycle.setAdapter(mDirectAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.hh_select_depart_item_btn) {
                mDepeartIndex = position;
                // Clears the direction so the old department's index does not point into the new
                // list.
                mDirectIndex = -1;
                mAdapter.updateSelect(position);
                mDirectAdapter.updateData(getSubDept(position));
                mDirectAdapter.updateSelect(-1);
            }
        });
        mDirectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.hh_select_direciton_item_btn) {
                mDirectIndex = position;
                mDirectAdapter.updateSelect(position);
                doCallBack(true);
            }
        });
        mAdapter.updateSelect(mDepeartIndex);
        mDirectAdapter.updateSelect(mDirectIndex);
    }

    /**
     * Before setData both adapters are null, so only the stored indices change.
     */
    public void setSelect(int depeartIndex, int directIndex) {
        mDepeartIndex = depeartIndex;
        mDirectIndex = directIndex;
        if (mAdapter != null) {
            mAdapter.updateSelect(mDepeartIndex);
            mDirectAdapter.updateSelect(mDirectIndex);
        }
        doCallBack(false);
    }

    private void doCallBack(boolean byUser) {
        if (mSelectedDirect != null) {
            mSelectedDirect.doSelectDirect(mDepeartIndex, mDirectIndex, byUser);
        }
    }

    /**
     * Reuses the stored department only when a direction was chosen and the index is in range.
     * Otherwise it searches by id: for ids [3, 7, 9] and id 7, mDepeartIndex becomes 1. No match
     * returns null and leaves the index unchanged.
     */
    private ArrayList<HHSubDept> getDefaultDept(int id) {
        if (mDirectIndex >= 0 && mDeptModel.deptList.size() > mDepeartIndex) {
            return mDeptModel.deptList.get(mDepeartIndex).deptList;
        }
        ArrayList<HHSubDept> subDepts = null;
        for (HHDeptModel model : mDeptModel.deptList) {
            if (id == model.id) {
                mDepeartIndex = mDeptModel.deptList.indexOf(model);
                mDefaultIndex = mDepeartIndex;
                subDepts = model.deptList;
                break;
            }
        }
        return subDepts;
    }

    private ArrayList<HHSubDept> getSubDept(int position) {
        return mDeptModel.deptList.get(position).deptList;
    }

    public int getMDepeartIndex() {
        return mDepeartIndex;
    }

    public int getmDirectIndex() {
        return mDirectIndex;
    }

    public void setCallback(Callback callback) {
        mSelectedDirect = callback;
    }

    public interface Callback {
        void doSelectDirect(int depeartIndex, int directIndex, boolean byUser);
    }
}
