/*
 * Inflates its layout into itself, then keeps the MDT mark and the row list found in it. bindData
 * shows or hides the mark and hands the rows to one HHConsDetailHeaderAdapter, which is made on
 * the first call and reused afterwards.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.adapter.HHConsDetailHeaderAdapter;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderMultiEntity;

/**
 * The header of the detail screen: the consultation's rows (patient, aim, components, image
 * groups, doctor and time), and the MDT mark of an MDT consultation.
 */
public class HHConsultationDetailView extends LinearLayout {
    private final TextView mMdt;
    private final RecyclerView mList;
    private HHConsDetailHeaderAdapter mAdapter;

    public HHConsultationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout must be inflated into this view before the findViewById calls below can find
        // its children.
        inflate(context, R.layout.hh_consulation_detail_view, this);
        mMdt = findViewById(R.id.hh_detail_mdt);
        mList = findViewById(R.id.hh_detail_rows);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setNestedScrollingEnabled(false);
    }

    public void bindData(ArrayList<HHConsHeaderMultiEntity> rows, boolean normalMDT) {
        mMdt.setVisibility(normalMDT ? VISIBLE : GONE);
        // Later calls only replace the adapter's rows with setList, so the list keeps a single
        // adapter.
        if (mAdapter == null) {
            mAdapter = new HHConsDetailHeaderAdapter(rows);
            mList.setAdapter(mAdapter);
        } else {
            mAdapter.setList(rows);
        }
    }
}
