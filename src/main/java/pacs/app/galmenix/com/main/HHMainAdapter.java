/*
 * Supplies the main pager's pages. createFragment builds a fragment per position, while titles and
 * icons are delegated to HHMainActConfig. The page count is the static TAB_NUM, and the
 * constructor updates it through the config before the adapter is attached.
 */
package pacs.app.galmenix.com.main;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.conslulation.HHConsulationFragment;
import pacs.app.galmenix.com.expert.HHExpertFragment;
import pacs.app.galmenix.com.find.FindFragment;
import pacs.app.galmenix.com.user.HHUserFragment;

class HHMainAdapter extends FragmentStateAdapter {
    private final HHMainActConfig mConfig;

    HHMainAdapter(FragmentActivity activity, Context context) {
        super(activity);
        // The config reads resources through the separately passed context rather than the
        // activity.
        mConfig = new HHMainActConfig(context);
    }

    public Drawable getNormalDrawable(int index, Context context) {
        return mConfig.getNormalDrawable(index, context);
    }

    public Drawable getSelectedDrawable(int index, Context context) {
        return mConfig.getSelectDrawable(index, context);
    }

    public CharSequence getPageTitle(int position) {
        return mConfig.pageTitle(position);
    }

    @Override
    public Fragment createFragment(int position) {
        Logger.e("getItem " + position);
        // Positions 0 to 2 get their own fragments. Every other position, including 3, falls
        // through to the user fragment.
        switch (position) {
            case 0:
                return FindFragment.Companion.create();
            case 1:
                return HHExpertFragment.newInstance();
            case 2:
                return HHConsulationFragment.newInstance();
        }
        return HHUserFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        // TAB_NUM is read on each call, so it reflects the last HHMainActConfig constructed.
        return HHMainActConfig.TAB_NUM;
    }
}
