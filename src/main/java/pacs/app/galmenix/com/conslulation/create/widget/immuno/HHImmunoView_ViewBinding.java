/*
 * Connects HHImmunoView's ButterKnife-annotated members to its layout. ButterKnife.bind(this)
 * finds this class by its name. The constructor looks up the required views, stores the container
 * and remove button in the target's fields, and routes clicks to onRemoveItem and addItemClick.
 * unbind reverses all of it, and it can run only once.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHImmunoView_ViewBinding implements Unbinder {
  private HHImmunoView target;

  private View removeItemView;

  private View addItemView;

  public HHImmunoView_ViewBinding(HHImmunoView target) {
    // With a single argument the target acts as its own view root, which is how HHImmunoView binds
    // itself.
    this(target, target);
  }

  public HHImmunoView_ViewBinding(final HHImmunoView target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.items_layout, "field 'mContentView'", LinearLayout.class);
    // findRequiredView throws if the id is absent, so the layout must contain remove_item and
    // add_item.
    view = Utils.findRequiredView(source, R.id.remove_item, "field 'mRemoveView' and method 'onRemoveItem'");
    target.mRemoveView = view;
    removeItemView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not remove two
    // items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_item, "method 'addItemClick'");
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    HHImmunoView target = this.target;
    // A second call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mRemoveView = null;

    // The listeners are detached so that the views no longer call back into the cleared target.
    removeItemView.setOnClickListener(null);
    removeItemView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
