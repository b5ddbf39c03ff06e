/*
 * Loads the tab titles and the normal and selected icon resource arrays once per instance and
 * serves them by index. Constructing an instance also overwrites the static TAB_NUM with the
 * number of titles, which HHMainAdapter reports as its page count.
 */
package pacs.app.galmenix.com.main;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;

class HHMainActConfig {
    /**
     * TAB_NUM is shared by all instances. It starts at 4 and takes the title count of the most
     * recently constructed config.
     */
    static int TAB_NUM = 4;
    private final Context mContext;
    private String[] mTabNames;
    private int[] mIconNormal;
    private int[] mIconSelect;

    HHMainActConfig(Context context) {
        mContext = context;
        initTabResource();
    }

    private void initTabResource() {
        mTabNames = mContext.getResources().getStringArray(R.array.hh_main_tab);
        TAB_NUM = mTabNames.length;
        // The icon arrays are indexed in parallel with the titles. An index past either array's
        // end throws ArrayIndexOutOfBoundsException.
        mIconNormal = HHAppUtils.getResArray(mContext, R.array.hh_main_tab_icon_normal);
        mIconSelect = HHAppUtils.getResArray(mContext, R.array.hh_main_tab_icon_selected);
    }

    String pageTitle(int position) {
        return mTabNames[position];
    }

    Drawable getNormalDrawable(int index, Context context) {
        return ContextCompat.getDrawable(context, mIconNormal[index]);
    }

    Drawable getSelectDrawable(int index, Context context) {
        return ContextCompat.getDrawable(context, mIconSelect[index]);
    }
}
