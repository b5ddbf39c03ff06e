/*
 * Finds the pager and the tab segment by id under a root view and assigns them to the activity's
 * fields. unbind clears those fields again.
 */
package pacs.app.galmenix.com.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import pacs.app.galmenix.com.R;

public class HHMainAct_ViewBinding implements Unbinder {
  private HHMainAct target;

  public HHMainAct_ViewBinding(HHMainAct target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HHMainAct_ViewBinding(HHMainAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hh_viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.hh_tab, "field 'mTab'", QMUITabSegment2.class);
  }

  @Override
  public void unbind() {
    HHMainAct target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
  }
}
