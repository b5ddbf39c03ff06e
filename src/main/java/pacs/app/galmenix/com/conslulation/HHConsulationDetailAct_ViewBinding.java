/*
 * Looks up the detail screen's views once, in the constructor, and assigns them to the activity's
 * fields; unbind later sets those fields and its own target to null. A binder therefore clears a
 * given activity only once.
 */
package pacs.app.galmenix.com.conslulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

/**
 * Butter Knife binding for HHConsulationDetailAct: the bottom menu, the keyboard and the two notice
 * bars; unbind clears them.
 */
public class HHConsulationDetailAct_ViewBinding implements Unbinder {
  private HHConsulationDetailAct target;

  public HHConsulationDetailAct_ViewBinding(HHConsulationDetailAct target) {
    // With no view given, lookups run against the window's decor view, so the activity's content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HHConsulationDetailAct_ViewBinding(HHConsulationDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that message.
    target.mDetailMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mDetailMenu'", HHDetailMenuLayout.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.keyboard_bar, "field 'mKeyBoard'", HHMessageKeyboard.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'mNotifyView'", HHNotifyView.class);
    target.mNotifyBingli = Utils.findRequiredViewAsType(source, R.id.notify_bingli, "field 'mNotifyBingli'", HHNotifyView.class);
  }

  @Override
  public void unbind() {
    HHConsulationDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mDetailMenu = null;
    target.mKeyBoard = null;
    target.mNotifyView = null;
    target.mNotifyBingli = null;
  }
}
