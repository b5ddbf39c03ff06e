/*
 * Connects a TrtcChatAct's views to its fields and click methods, and later undoes that wiring.
 * The constructor looks up each view by id under a root view, casts the typed ones, and stores
 * them in the activity's fields. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards the click to the matching method on the activity.
 * unbind clears the activity's fields, removes every listener and drops the stored views. The
 * stored target marks whether bindings are still live, so unbind works once and a second call
 * throws.
 */
package pacs.app.galmenix.com.avchat.trtc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.leaqi.drawer.SwipeDrawer;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.trtc.widget.FrameVideoContainer;
import pacs.app.galmenix.com.avchat.wiget.HHBottomDrawerView;

public final class TrtcChatAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings were already cleared, which
   * unbind checks before doing anything.
   */
  private TrtcChatAct target;

  /**
   * Each of these ten fields keeps a view that received a click listener, so unbind can detach
   * that listener later.
   */
  private View cancelClickView;
  private View voiceClickView;
  private View changeClickView;
  private View sendMessageClickView;
  private View sendTestClickView;
  private View handUpClickView;
  private View bingliClickView;
  private View updateHintClickView;
  private View refuseClickView;
  private View acceptClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's content must already be set, or the first required lookup throws.
   */
  public TrtcChatAct_ViewBinding(TrtcChatAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrtcChatAct_ViewBinding(final TrtcChatAct target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not under source; the quoted text names the field or
    // method in that error.
    target.mIncoming = Utils.findRequiredView(source, R.id.incoming_layout, "field 'mIncoming'");
    target.mChating = Utils.findRequiredView(source, R.id.chating_layout, "field 'mChating'");
    target.mChatingMenu = Utils.findRequiredView(source, R.id.bottom_control, "field 'mChatingMenu'");
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // Button.
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onCancel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
    cancelClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the event to
    // onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    target.mCallingBottom = Utils.findRequiredView(source, R.id.calling_bottom, "field 'mCallingBottom'");
    view = Utils.findRequiredView(source, R.id.voice, "field 'mSwitchbtn' and method 'onSwitchAudio'");
    target.mSwitchbtn = Utils.castView(view, R.id.voice, "field 'mSwitchbtn'", Button.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchAudio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'mSwitchCamera' and method 'onSwitchCamera'");
    target.mSwitchCamera = Utils.castView(view, R.id.change, "field 'mSwitchCamera'", Button.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera(p0);
      }
    });
    target.mAudioUI = Utils.findRequiredView(source, R.id.audio_layout, "field 'mAudioUI'");
    // findRequiredViewAsType combines the lookup and the cast in one step, failing the same way on
    // a missing id or a wrong type.
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mAudioName'", TextView.class);
    target.mAudioIcon = Utils.findRequiredViewAsType(source, R.id.doctor_icon, "field 'mAudioIcon'", ImageView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'mTimeLabel'", TextView.class);
    target.mWaitTips = Utils.findRequiredViewAsType(source, R.id.hh_tips, "field 'mWaitTips'", TextView.class);
    // The three preview slots are separate FrameVideoContainer views bound from three distinct
    // ids.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'mPreviewLayout'", FrameVideoContainer.class);
    target.mPreviewLayout2 = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout_1, "field 'mPreviewLayout2'", FrameVideoContainer.class);
    target.mPreviewLayout3 = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout_2, "field 'mPreviewLayout3'", FrameVideoContainer.class);
    view = Utils.findRequiredView(source, R.id.hh_send_message_btn, "field 'mSendMessageBtn' and method 'onSendMessageClick'");
    target.mSendMessageBtn = Utils.castView(view, R.id.hh_send_message_btn, "field 'mSendMessageBtn'", Button.class);
    sendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick(p0);
      }
    });
    target.mCallWaitInfo = Utils.findRequiredView(source, R.id.hh_wait_call_info_layout, "field 'mCallWaitInfo'");
    target.mCallDoctorIcon = Utils.findRequiredViewAsType(source, R.id.hh_call_doctor_icon, "field 'mCallDoctorIcon'", ImageView.class);
    target.mCallDoctorName = Utils.findRequiredViewAsType(source, R.id.hh_call_doctor_name, "field 'mCallDoctorName'", TextView.class);
    target.mDefaultPreviewIcon = Utils.findRequiredView(source, R.id.hh_default_preview_icon, "field 'mDefaultPreviewIcon'");
    view = Utils.findRequiredView(source, R.id.hh_send_test, "field 'mSendTestBtn' and method 'onSendTestClick'");
    target.mSendTestBtn = Utils.castView(view, R.id.hh_send_test, "field 'mSendTestBtn'", Button.class);
    sendTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendTestClick(p0);
      }
    });
    target.bottomDrawer = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomDrawer'", HHBottomDrawerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.video_drawer, "field 'drawer'", SwipeDrawer.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.bingli_container, "field 'infoContainer'", RelativeLayout.class);
    target.infoNew = Utils.findRequiredViewAsType(source, R.id.bingli_new, "field 'infoNew'", TextView.class);
    target.updateTipView = Utils.findRequiredViewAsType(source, R.id.tv_av_hint, "field 'updateTipView'", LinearLayout.class);
    // hand_up is bound only to a method and not to a field, so handUpClickView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.hand_up, "method 'onHandUp'");
    handUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bingli, "method 'onInfoClick'");
    bingliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_hint_click, "method 'onUpdateTipClick'");
    updateHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateTipClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "method 'onRefuseClick'");
    refuseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept, "method 'onAcceptClick'");
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the rest of the method can still clear the activity's
    // fields after the field itself is set to null.
    TrtcChatAct target = this.target;
    // The first call sets target to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to views from this layout after
    // unbinding.
    target.mIncoming = null;
    target.mChating = null;
    target.mChatingMenu = null;
    target.mCancelBtn = null;
    target.mCallingBottom = null;
    target.mSwitchbtn = null;
    target.mSwitchCamera = null;
    target.mAudioUI = null;
    target.mAudioName = null;
    target.mAudioIcon = null;
    target.mTimeLabel = null;
    target.mWaitTips = null;
    target.mPreviewLayout = null;
    target.mPreviewLayout2 = null;
    target.mPreviewLayout3 = null;
    target.mSendMessageBtn = null;
    target.mCallWaitInfo = null;
    target.mCallDoctorIcon = null;
    target.mCallDoctorName = null;
    target.mDefaultPreviewIcon = null;
    target.mSendTestBtn = null;
    target.bottomDrawer = null;
    target.drawer = null;
    target.infoContainer = null;
    target.infoNew = null;
    target.updateTipView = null;

    // Each anonymous listener captures the activity. Detaching them stops later clicks from
    // calling into it and stops the views from keeping it reachable.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    sendMessageClickView.setOnClickListener(null);
    sendMessageClickView = null;
    sendTestClickView.setOnClickListener(null);
    sendTestClickView = null;
    handUpClickView.setOnClickListener(null);
    handUpClickView = null;
    bingliClickView.setOnClickListener(null);
    bingliClickView = null;
    updateHintClickView.setOnClickListener(null);
    updateHintClickView = null;
    refuseClickView.setOnClickListener(null);
    refuseClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
  }
}
