/*
 * Looks up HHThumbnailView's top, center and bottom image views by id in a source view and stores
 * them in the target's fields. The one-argument constructor searches the target itself. unbind
 * sets those fields to null and may run only once.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

/**
 * Wires HHThumbnailView's bound fields to its three image slots; unbind clears them.
 */
public class HHThumbnailView_ViewBinding implements Unbinder {
  private HHThumbnailView target;

  public HHThumbnailView_ViewBinding(HHThumbnailView target) {
    this(target, target);
  }

  public HHThumbnailView_ViewBinding(HHThumbnailView target, View source) {
    this.target = target;

    target.mTopImageView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopImageView'", ImageView.class);
    target.mCenterImageView = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenterImageView'", ImageView.class);
    target.mBottomImageView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HHThumbnailView target = this.target;
    // The first unbind sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImageView = null;
    target.mCenterImageView = null;
    target.mBottomImageView = null;
  }
}
