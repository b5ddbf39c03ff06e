/*
 * Wires the pane's four child views, looked up by id in hh_dicom_window_view, into
 * HHDicomWindowView's fields, and clears them again on unbind. The one-argument constructor
 * searches the pane itself.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;

/**
 * Binds the image, the loading and parameter overlays and the slice slider of hh_dicom_window_view
 * into HHDicomWindowView.
 */
public class HHDicomWindowView_ViewBinding implements Unbinder {
  private HHDicomWindowView target;

  public HHDicomWindowView_ViewBinding(HHDicomWindowView target) {
    // The pane is both the target and the root searched for the ids.
    this(target, target);
  }

  public HHDicomWindowView_ViewBinding(HHDicomWindowView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has another type; the quoted
    // field name appears in that message.
    target.mDicomView = Utils.findRequiredViewAsType(source, R.id.dicom_view, "field 'mDicomView'", HHDicomView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingView'", HHDicomLoadingView.class);
    target.mParamView = Utils.findRequiredViewAsType(source, R.id.param_view, "field 'mParamView'", HHDicomParamView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mySeekBar, "field 'mSeekBar'", VerticalSeekBar.class);
  }

  @Override
  public void unbind() {
    HHDicomWindowView target = this.target;
    // Unbinding twice throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references, so the pane no longer holds its child views after unbind.
    target.mDicomView = null;
    target.mLoadingView = null;
    target.mParamView = null;
    target.mSeekBar = null;
  }
}
