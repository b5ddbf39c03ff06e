/*
 * Wires HHImageBrowser's bound views and click handlers. The constructor finds the pager, counter
 * and save button by id and stores them in the activity's fields. It also attaches debouncing
 * click listeners that call onSave and onClose. unbind reverses this: it nulls the fields and
 * detaches both listeners.
 */
package pacs.app.galmenix.com.media.image;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHImageBrowser_ViewBinding implements Unbinder {
  private HHImageBrowser target;

  private View saveView;

  private View closeView;

  @UiThread
  public HHImageBrowser_ViewBinding(HHImageBrowser target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHImageBrowser_ViewBinding(final HHImageBrowser target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'mViewPager'", ViewPager2.class);
    target.mNumberPages = Utils.findRequiredViewAsType(source, R.id.pages_number, "field 'mNumberPages'", TextView.class);
    View view;
    // The description string names both the field and the method bound to this id, so a missing
    // view can be reported for both.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'onSave'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", ImageButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HHImageBrowser target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNumberPages = null;
    target.mSaveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
