/*
 * Binds HHPlayer's player view, error label and close button found under a root view and routes
 * close-button clicks to onClose; unbind() drops these references again.
 */
package pacs.app.galmenix.com.media.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;

import pacs.app.galmenix.com.R;

public class HHPlayer_ViewBinding implements Unbinder {
  private HHPlayer target;

  private View closeView;

  public HHPlayer_ViewBinding(HHPlayer target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public HHPlayer_ViewBinding(final HHPlayer target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayer'", VideoView.class);
    target.mErrorTips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'mErrorTips'", TextView.class);
    View view;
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
  public void unbind() {
    HHPlayer target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.mErrorTips = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
