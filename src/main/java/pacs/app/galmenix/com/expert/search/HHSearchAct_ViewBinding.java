/*
 * Binds the views and the click handler of HHSearchAct. The constructors look up the toolbar, edit
 * box and list inside a source view, defaulting to the window's decor view, and set them into the
 * activity's fields. They also attach a debounced click listener that calls cancel. unbind
 * reverses all of this once.
 */
package pacs.app.galmenix.com.expert.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHSearchAct_ViewBinding implements Unbinder {
  private HHSearchAct target;

  private View cancelView;

  public HHSearchAct_ViewBinding(HHSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHSearchAct_ViewBinding(final HHSearchAct target, View source) {
    this.target = target;

    // The required lookups fail with an error naming the given field when the id is missing or the
    // view is of a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener ignores clicks that arrive too soon after the previous one, so
    // cancel is not called repeatedly by quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    HHSearchAct target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdit = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference back to the activity before the stored view is
    // released.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
