package pacs.app.galmenix.com.conslulation.detail.adapter;

import android.content.Context;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.adapter.HHBottomSheetAdapter;

/**
 * The rows of the cancel sheet: 0 change the expert, 1 cancel the consultation.
 */
public class HHCancelDialogAdapter extends HHBottomSheetAdapter {
    public HHCancelDialogAdapter(Context context) {
        super(context, context.getResources().getStringArray(R.array.hh_detail_cancel));
    }
}
