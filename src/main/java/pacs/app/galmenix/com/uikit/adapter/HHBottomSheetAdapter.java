/*
 * Feeds a fixed array of strings to a list as rows of one TextView each, reusing a recycled row
 * when the list offers one.
 */
package pacs.app.galmenix.com.uikit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pacs.app.galmenix.com.R;

/**
 * The rows of a bottom sheet (DialogPlus list): one text each.
 */
public class HHBottomSheetAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mRows;

    public HHBottomSheetAdapter(Context context, String[] rows) {
        mContext = context;
        // The array is kept as given. It must not be null, because getCount reads its length.
        mRows = rows;
    }

    @Override
    public int getCount() {
        return mRows.length;
    }

    @Override
    public Object getItem(int position) {
        return mRows[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, since it is cast as one whether it is inflated
        // or reused.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.hh_bottom_sheet_item, parent, false));
        view.setText(mRows[position]);
        return view;
    }
}
