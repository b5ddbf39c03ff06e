/*
 * Shows one consultation order as a header above a scrolling message thread, and lets the user
 * reply, attach media and act on the order. Each successful detail request from the controller
 * produces a new view model, and updateData rebinds the adapter, header, notice bars, bottom menu
 * or keyboard, and toolbar menu from it. EventBus events and clicks inside the thread go to the
 * view model, to HHConsultationRoute helpers, or to bottom-sheet dialogs. Outgoing messages come
 * from a message factory whose reply type is set before use. Order changes are posted back as
 * HHListEvent, except when the screen was opened from history.
 */
package pacs.app.galmenix.com.conslulation;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.utils.HHFileUtils;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.google.common.collect.Lists;
import com.galmenix.matisse.Matisse;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.logger.Logger;
import com.pelvenor.PhotoPicker;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.application.HHProvideType;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHDicomViewModel;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.detail.adapter.HHCancelDialogAdapter;
import pacs.app.galmenix.com.conslulation.detail.widget.HHConsultationDetailView;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.conslulation.event.HHConsulationEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.HHAddDicom;
import pacs.app.galmenix.com.conslulation.reply.sender.HHMessageContent;
import pacs.app.galmenix.com.conslulation.reply.sender.HHMessageFactory;
import pacs.app.galmenix.com.conslulation.viewModel.HHConsDetailViewModel;
import pacs.app.galmenix.com.item.data.GetProjectInfo;
import pacs.app.galmenix.com.item.data.ProjectInfoResult;
import pacs.app.galmenix.com.media.voice.HHAudioPlayer;
import pacs.app.galmenix.com.media.voice.HHAudioRecorder;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.HHMessageBindActListener;
import pacs.app.galmenix.com.message.HHMessageMultiEntity;
import pacs.app.galmenix.com.message.HHMessageUtils;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;
import pacs.app.galmenix.com.qr.HHQrUtils;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.adapter.HHBottomSheetAdapter;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;
import pacs.app.galmenix.com.uikit.widget.OnPermissionListener;
import pacs.app.galmenix.com.uikit.widget.PermissionPresent;

import sj.keyboard.widget.FuncLayout;

/**
 * V lets a subclass supply its own detail view model through initViewModel; the base
 * implementation casts a plain HHConsDetailViewModel to V. Both the base activity's refresh and
 * the message send callbacks feed into this class.
 */
public class HHConsulationDetailAct<V extends HHConsDetailViewModel> extends HHRecyclerAct<HHMessageAdapter, HHConsulationDetailController> implements HHMessageBindActListener {

    @BindView(R.id.menu)
    protected HHDetailMenuLayout mDetailMenu;
    @BindView(R.id.keyboard_bar)
    protected HHMessageKeyboard mKeyBoard;
    @BindView(R.id.notify_view)
    HHNotifyView mNotifyView;
    @BindView(R.id.notify_bingli)
    HHNotifyView mNotifyBingli;

    /**
     * Null until the first successful detail load. Each refresh replaces it with a new instance
     * built from the controller's data rather than updating the old one.
     */
    protected V mViewModel;
    private HHConsultationDetailView mHeaderView;
    protected HHMessageFactory mMessageFactory;
    /**
     * Read from the intent in onCreate. It switches the toolbar to the edit action instead of QR
     * scan, and updateBottom then always shows the keyboard rather than the menu.
     */
    private boolean isOnlyCollectionData = false;
    /**
     * Starts true, so the edit action stays hidden until checkShowEdit's project-info request for
     * a WLD order clears it.
     */
    private boolean hideEditMenu = true;
    /**
     * When true, the QR scan action is suppressed and updateListStatus posts nothing.
     */
    protected boolean isFromHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers so that handleEvent receives HHConsulationEvent on the main thread; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The thread stays hidden until updateData makes it visible, 10 ms after new data is
        // bound.
        mRecyclerView.setVisibility(View.GONE);
        loadData();
        isFromHistory = getIntent().getBooleanExtra("history",false);
        isOnlyCollectionData = getIntent().getBooleanExtra("isOnlyCollectionData",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause and onDestroy, so the bind
        // registration only covers the period while the screen is in the foreground.
        HHMessageUtils.registeBindListener(this);
    }

    @Override
    protected HHConsulationDetailController createDataController() {
        // The order id comes only from the "orderId" intent extra and is null if the caller left
        // it out.
        return new HHConsulationDetailController(getIntent().getStringExtra("orderId"),
                this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhconsulation_detail;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (isOnlyCollectionData) {
            if (mViewModel != null && !mViewModel.isFinished() && !hideEditMenu) {
                inflater.inflate(R.menu.hh_detail_edit, menu);
            }
        }else {
            if (mViewModel != null && mViewModel.needQRScan() && !isFromHistory) {
                inflater.inflate(R.menu.hh_qr_scan_menu, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // The scan screen receives the view model's PC reply parameter.
            HHQrUtils.openQr(this,mViewModel.getPCReplyParam());
            return true;
        }
        if (item.getItemId() == R.id.action_edit) {
            doEditModel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        super.initView();
        initKeyBoard();
        // Any change in scroll state collapses an open reply keyboard through resetKeyboard.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                resetKeyboard();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    super.onScrolled(recyclerView, dx, dy);
                    // getChildAt(0) is the first attached row, not necessarily adapter position 0.
                    // Pull-to-refresh is enabled only when that row's top edge is exactly 0. For
                    // example, a row scrolled to top -40 disables refresh. On an empty list the
                    // child is null, and the exception is caught and logged without changing the
                    // refresh state.
                    View firstView = recyclerView.getChildAt(0);
                    boolean isTop = firstView.getTop() == 0;
                    mSwipeRefreshLayout.setEnabled(isTop);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
    }

    private void initKeyBoard() {
        // Wires the keyboard widget to this activity. Resizing the edit box and popping the
        // function panel both scroll the thread to the bottom. The send button sends the edit box
        // text, dismissal goes to keyboardClose, and a finished recording arrives at sendVoice as
        // a file path.
        mKeyBoard.bindActivity(this);
        mKeyBoard.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) ->
        {
            scroll2Bottom();
        });
        mKeyBoard.getBtnSend().setOnClickListener(view -> {
            sendText(mKeyBoard.getEtChat().getText().toString());
        });
        mKeyBoard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                scroll2Bottom();
            }

            @Override
            public void OnFuncClose() {

            }
        });
        mKeyBoard.mKeyboardDismiss = () -> keyboardClose();
        mKeyBoard.mRecordListener = this::sendVoice;
    }

    protected void scroll2Bottom() {
        // Returns silently before the first load or before the view is bound. Otherwise the scroll
        // runs 10 ms later on the view's queue, and the target row comes from the view model.
        if (mViewModel == null || mRecyclerView == null) return;
        mRecyclerView.postDelayed(() -> {
            mRecyclerView.scrollToPosition(mViewModel.scrollPosition());
        }, 10);
    }

    protected void onChildItemClick(View view, int position) {
        // Evaluation and link-notice clicks return early and leave the keyboard as it is. Every
        // other id, including ones not listed, falls through to resetKeyboard.
        switch (view.getId()) {
            case R.id.h_chat_image:
                mViewModel.clickMessageImage(position);
                break;
            case R.id.pdf_container:
                mViewModel.clickPdfFile(position);
                break;
            case R.id.evaluation_layout:
                evaulationClick();
                return;
            case R.id.h_chat_link_notice:
                linkNoticeClick();
                return;
            case R.id.hh_add_video:
                doStartAddVideoClick();
                break;
        }
        resetKeyboard();
    }

    /**
     * Empty hook; subclasses override it to react to the add-video row.
     */
    protected void doStartAddVideoClick() {

    }

    protected void onChildLongClick(View view, int position) {
        // Only a long press on a text bubble acts. The adapter listener returns true whatever the
        // id, so the long press is always consumed.
        if (R.id.h_chat_text == view.getId()) {
            mViewModel.copyText(position);
        }
    }

    private void keyboardClose() {
        // The keyboard collapses back to the menu only when mTouchCancelKeyboard is set. showEdit
        // sets it and updateAfterReplyTotal clears it. Otherwise the keyboard is the permanent
        // bottom bar and stays put.
        if (mViewModel != null && mViewModel.mTouchCancelKeyboard) {
            mDetailMenu.setVisibility(View.VISIBLE);
            mKeyBoard.setKeyboardVisibility(View.GONE);
            mKeyBoard.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HHMessageUtils.unRegister();
        // Along with unregistering both listeners, this clears the shared audio player instance,
        // while onPause and finish only stop it.
        HHAudioPlayer.getInstance(this).clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops any playback and any recording in progress.
        HHAudioPlayer.getInstance(this).stop();
        HHAudioRecorder.createRecorder(this).stopRecord();
        HHMessageUtils.unRegister();
    }

    @Override
    public void finish() {
        HHAudioPlayer.getInstance(this).stop();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHConsulationEvent event) {
        switch (event.mType) {
            case Change:
                mViewModel.changeExpert();
                break;
            case Discuss:
                // The list update goes out before discuss runs, and only when the view model asks
                // for it.
                if (mViewModel.needRefreshWhenDiscuss()) updateListStatus("");
                mViewModel.discuss();
                break;
            case Group:
                mViewModel.clickGroup(event.position);
                break;
            case Meter:
                mViewModel.meterBrowser();
                break;
            case HisInfo:
                mViewModel.hisBrowser(event.position);
                break;
            case Cancel:
                showCancelDialog();
                break;
            case Edit:
                doEditModel();
                break;
            case Pay:
                // Request code 21 comes back through onActivityResult, where a successful payment
                // updates the view model, the bottom bar and the list row.
                HHConsultationRoute.pay(this, mViewModel.getDetailData().order, 21);
                break;
            case Refuse:
                // Depending on the view model, a refusal either asks first (invite or reject) or
                // opens the reject editor directly.
                if (mViewModel.needAlertRefuse()) {
                    notifyRefuse();
                } else {
                    showEdit(HHReplyType.Reject);
                }
                break;
            case Reply:
                showEdit(HHReplyType.Total);
                break;
            case AddSup:
                showEdit(HHReplyType.DSupp);
                break;
            case DoctorAsk:
                showEdit(HHReplyType.DAsk);
                break;
            case EAddSup:
                showEdit(HHReplyType.ESupp);
                break;
            case MDT_REPLY:
                showEdit(HHReplyType.Single);
                break;
            case MDT_REPLY_ASK:
                showEdit(HHReplyType.ReplyAsk);
                break;
            case Pathology:
                // Passes the hospital id of the order's doctor along with the order id.
                HHConsultationRoute.forward2Pathology(this, mViewModel.getOrderId(), mViewModel.getDetailData().order.doctor.hospitalid);
                break;
            case Dicom:
                HHConsultationRoute.forward2Dicom(this, mViewModel.getOrderId());
                break;
            case More:
                showMoreDialog();
                break;
            case VideoMore:
                showVideoMoreDialog();
                break;
            case Resubmit:
                showSwitchType();
                break;
            case AutoRefresh:
                // Reloads through the base activity's loadData, which ends in updateData on
                // success.
                loadData();
                break;
            case Invite:
                onInvite();
                break;
            case MdtNewMessage:
                onNewMdtMessage(event.mOrderId);
                break;
            case DiscussSendSuccess:
                onDiscussSend();
                break;
            case Fapiao:
                mViewModel.receipt();
                break;
            case Print:
                mViewModel.printOrder();
                break;
            case Feedback:
                HHConsultationRoute.feedback(this, mViewModel.getOrderId());
                break;
        }
    }

    /**
     * WLD orders need their project info before the editor can open. A progress dialog covers the
     * request and is dismissed on both outcomes. All other order types open the editor straight
     * away.
     */
    private void doEditModel() {
        HHConsulationModel order = mViewModel.getDetailData().order;
        if (TextUtils.equals(order.orderType, "WLD")) {
            showProgress();
            HHNetFetch.request(this, new GetProjectInfo(order.orderid),
                    new Response.Listener<ProjectInfoResult>() {
                        @Override
                        public void onResponse(ProjectInfoResult projectInfoResult) {
                            dismissProgress();
                            HHConsultationRoute.editWldOrder(HHConsulationDetailAct.this, order, projectInfoResult);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {
                            dismissProgress();
                            errorTips(HHNetErrorHelper.getMessage(e));
                        }
                    });
        } else {
            HHConsultationRoute.forwardEditConsultation(this, order);
        }
    }

    private void onNewMdtMessage(String orderId) {
        // Events can arrive before the first load, hence the null guards. The badge is raised only
        // for messages on this screen's own order.
        if (mViewModel == null) return;
        if (mDetailMenu == null) return;
        if (TextUtils.equals(orderId, mViewModel.getOrderId())) mDetailMenu.notifyBadge();
    }

    private void onDiscussSend() {
        afterSendData();
    }

    private void onInvite() {
        HHConsultationRoute.invite(this, mViewModel.getOrderId());
    }

    private void clickKeyboardItem(HHFuncViewModel model) {
        // Ids are the string keys of the function items the view model supplies. "dicom" and
        // "close" go through a view-model confirmation dialog whose callback starts the request.
        // Unknown ids are ignored.
        switch (model.mId) {
            case "photo":
                forGallery();
                break;
            case "carmer":
                takePhoto();
                break;
            case "dicom":
                mViewModel.addDicom((dialog, position) -> sendAddDicomRequest());
                break;
            case "video":
                takeVideo();
                break;
            case "close":
                mViewModel.closeAsk((dialog, position) -> closeAsk());
                break;
            case "resubmit":
                showSwitchType();
                break;
            case "print":
                mViewModel.printOrder();
                break;
            case "fapiao":
                mViewModel.receipt();
                break;
            case "invit":
                onInvite();
                break;
        }
    }

    private void showVideoMoreDialog() {
        // Row positions follow the order of R.array.hh_video_order_detail_more: 0 opens the full
        // reply editor and 1 invites.
        HHBottomSheetAdapter adapter = new HHBottomSheetAdapter(this,
                getResources().getStringArray(R.array.hh_video_order_detail_more));
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setAdapter(adapter)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    // The action runs 320 ms after dismiss rather than in the click callback
                    // itself.
                    mView.postDelayed(() -> {
                        switch (position) {
                            case 0:
                                showEdit(HHReplyType.Total);
                                break;
                            case 1:
                                onInvite();
                                break;
                        }
                    }, 320);
                })
                .create()
                .show();
    }

    private void showMoreDialog() {
        // Two string arrays are used. The hide-price one has no receipt row, so positions mean
        // different things. With hidePrice true, position 1 resubmits. With hidePrice false,
        // position 1 opens the receipt and position 2 resubmits.
        int resId = mDataController.mData.order.hidePrice ? R.array.hh_order_detail_more_hide_price
                : R.array.hh_order_detail_more;
        HHBottomSheetAdapter adapter = new HHBottomSheetAdapter(this,
                getResources().getStringArray(resId));
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setAdapter(adapter)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    mView.postDelayed(() -> {
                        // hidePrice is read again when the click runs, from the controller's
                        // current data rather than the view model.
                        if (mDataController.mData.order.hidePrice) {
                            switch (position) {
                                case 0:
                                    mViewModel.printOrder();
                                    break;
                                case 1:
                                    showSwitchType();
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 0:
                                    mViewModel.printOrder();
                                    break;
                                case 1:
                                    mViewModel.receipt();
                                    break;
                                case 2:
                                    showSwitchType();
                                    break;
                            }
                        }
                    }, 320);
                })
                .create()
                .show();
    }

    private void showCancelDialog() {
        // Offers changing the expert or cancelling the order. Any other position only dismisses
        // the dialog.
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setHeader(R.layout.hh_detail_cancel_header)
                .setAdapter(new HHCancelDialogAdapter(this))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            mViewModel.changeExpert();
                            break;
                        case 1:
                            cancelRequest();
                            break;
                        default:
                            break;
                    }
                })
                .create()
                .show();

    }

    private void showSwitchType() {
        // Positions follow R.array.hh_provideType_group and map to a type through HHProvideType.
        // When that mapping returns an empty type, nothing is resubmitted.
        HHBottomSheetAdapter adapter = new HHBottomSheetAdapter(this,
                getResources().getStringArray(R.array.hh_provideType_group));
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setAdapter(adapter)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    String type = HHProvideType.getTypeByPosition(position);
                    if (!TextUtils.isEmpty(type)) mViewModel.reSubmit(type);
                })
                .create()
                .show();
    }

    private void notifyRefuse() {
        // Position 0 invites instead, and position 1 opens the reject editor, the same branch
        // handleEvent takes when no prompt is needed.
        HHBottomSheetAdapter adapter = new HHBottomSheetAdapter(this,
                getResources().getStringArray(R.array.hh_detail_refuse));
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setExpanded(false)
                .setHeader(R.layout.hh_detail_refuse_header)
                .setAdapter(adapter)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            onInvite();
                            break;
                        case 1:
                            showEdit(HHReplyType.Reject);
                            break;
                    }
                })
                .create()
                .show();
    }

    /**
     * Request code for the capture screen. onActivityResult reads the "picker" flag and a path
     * list from its result.
     */
    private static final int CAPTURE_MEDIA = 368;

    private void takePhoto() {
        // If the storage and camera permissions are already held, the photo starts at once.
        // Otherwise an explanation sheet is shown first, and the runtime request starts from its
        // onNext. Denial shows the camera permission alert.
        if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}))
            doTakePhoto();
        else {
            PermissionPresent.Companion.show(this,
                    true, false, false, true,
                    new OnPermissionListener() {
                        @Override
                        public void onNext() {
                            AndPermission.with(HHConsulationDetailAct.this)
                                    .runtime()
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .onGranted(permissions -> {
                                        doTakePhoto();
                                    })
                                    .onDenied(permissions -> {
                                        HHAppUtils.Permission.alert(HHConsulationDetailAct.this, R.string.hh_permission_camera);
                                    })
                                    .start();
                        }
                    });
        }
    }

    private void forGallery() {
        // Opens the picker directly when the check passes. Otherwise it requests read and write
        // storage after the explanation sheet, and denial shows the storage alert.
        if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}))
            PhotoPicker.forImageAndVideo(this);
        else {
            PermissionPresent.Companion.show(this,
                    false, false, false, true,
                    new OnPermissionListener() {
                        @Override
                        public void onNext() {
                            AndPermission.with(HHConsulationDetailAct.this)
                                    .runtime()
                                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onGranted(permissions -> {
                                        PhotoPicker.forImageAndVideo(HHConsulationDetailAct.this);
                                    })
                                    .onDenied(permissions -> {
                                        HHAppUtils.Permission.alert(HHConsulationDetailAct.this, R.string.hh_permission_read_storage);
                                    })
                                    .start();
                        }
                    });
        }
    }

    private String mTakePhotoPath;

    private void doTakePhoto() {
        // Keeps the returned path so that the onActivityResult branch reading mTakePhotoPath can
        // send it. An empty path there sends nothing.
        mTakePhotoPath = HHAppUtils.onTakePhoto(this);
    }

    private void takeVideo() {
        // Same flow as takePhoto, with audio recording added to the permissions it checks and
        // requests.
        if (AndPermission.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}))
            doTakeVideo();
        else {
            PermissionPresent.Companion.show(this,
                    true, true, false, true,
                    new OnPermissionListener() {
                        @Override
                        public void onNext() {
                            AndPermission.with(HHConsulationDetailAct.this)
                                    .runtime()
                                    .permission(Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .onGranted(permissions -> {
                                        doTakeVideo();
                                    })
                                    .onDenied(permissions -> {
                                        HHAppUtils.Permission.alert(HHConsulationDetailAct.this, R.string.hh_permission_camera);
                                    })
                                    .start();
                        }
                    });
        }
    }

    private String mTakeVideoPath;

    private void doTakeVideo() {
        // Stored for the onActivityResult branch that reads mTakeVideoPath, which sends it as a
        // non-picture item.
        mTakeVideoPath = HHAppUtils.onTakeVideo(this);
    }

    protected void updateNotify() {
        // The dicom notice gets a click action only when the view model needs the nurse alert.
        // When an invited message applies, the second bindModel on the same view replaces the
        // dicom notice.
        HHNotifyView.HHNotifyViewModel dicom = mViewModel.getNotifyDicom();
        if (mViewModel.needNurse()) {
            dicom.mClick = (view) -> {
                notifyNurse();
            };
        }
        mNotifyView.bindModel(dicom);
        mNotifyBingli.bindModel(mViewModel.getNotifyBingli());
        if (mViewModel.needShowInvitedMsg()) mNotifyView.bindModel(mViewModel.getInvitedMsg());
    }

    protected void updateBottom() {
        // Exactly one of the menu and the keyboard is visible. Collection-only mode forces the
        // keyboard. Only the visible one is rebound, with menu items or keyboard functions.
        boolean need = mViewModel.needMessageKeyboard();
        if (isOnlyCollectionData) need = true;
        mDetailMenu.setVisibility(need ? View.GONE : View.VISIBLE);
        mKeyBoard.setKeyboardVisibility(need ? View.VISIBLE : View.GONE);
        if (!need) {
            mDetailMenu.bindViewModel(mViewModel.getBottomMenus());
        } else {
            mKeyBoard.updateFuncsItem(mViewModel.getKeyboardFuncs(),
                    this::clickKeyboardItem);
        }
    }

    private void showEdit(HHReplyType type) {
        // The reply type must be set first so the next content taken from the factory carries it.
        // Setting mTouchCancelKeyboard lets a later scroll, tap or dismiss restore the menu.
        mMessageFactory.updateReplyType(type);
        mDetailMenu.setVisibility(View.GONE);
        mKeyBoard.setKeyboardVisibility(View.VISIBLE);
        mKeyBoard.openSoftKeyboard();
        mViewModel.mTouchCancelKeyboard = true;
        mKeyBoard.updateFuncsItem(mViewModel.getKeyboardFuncs(),
                this::clickKeyboardItem);
    }

    private View getConsulationDetailView() {
        // Inflated against the list's parent for layout params but not attached. mHeaderView is
        // cached here, and updateData binds it on every refresh.
        View view = LayoutInflater.from(this).inflate(R.layout.hh_consulation_detail_header, (ViewGroup) mRecyclerView.getParent(), false);
        mHeaderView = view.findViewById(R.id.detail);
        return view;
    }

    private View getFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.hh_empty_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty footer below the last message collapses the reply keyboard.
        view.setOnClickListener((clicked) -> {
            mKeyBoard.reset();
            keyboardClose();
        });
        return view;
    }

    private void linkNoticeClick() {
        // Shows a fixed error tip instead of opening anything.
        errorTips("手机端暂未支持");
    }

    private void evaulationClick() {
        // Does nothing once the order has been evaluated; otherwise it opens the evaluation
        // screen, saying whether the user is the expert.
        if (mViewModel.isEva()) return;
        HHConsultationRoute.evaluation(this, mViewModel.getOrderId(), mViewModel.isExpert());
    }

    @Override
    public void onRefresh() {
        mDataController
                .requestDetail((success, msg) -> {
                    if (success) {
                        updateData();
                    } else showError(msg);
                    mSwipeRefreshLayout.setRefreshing(false);
                });

    }

    /**
     * Unchecked cast. A subclass that binds V to a narrower type has to override this, because the
     * base instance is not of that subtype.
     */
    protected V initViewModel() {
        return (V) new HHConsDetailViewModel(this, mDataController.mData);
    }

    /**
     * The order of steps matters. The view model comes first, because the factory needs its order
     * id and reply type. The header is bound after the adapter exists, since only initAdapter sets
     * mHeaderView. Visibility, the unread check and the edit check run last.
     */
    private void updateData() {
        invalidateOptionsMenu();
        HHAudioPlayer.getInstance(this).stop();
        mViewModel = initViewModel();
        mMessageFactory = new HHMessageFactory(this, mViewModel.getOrderId());
        mMessageFactory.updateReplyType(mViewModel.getReplyType());
        ArrayList<HHMessageMultiEntity> list = mViewModel.getmMessageList();
        // The first load builds the adapter with its header and footer. Later loads swap in the
        // new list, so header and footer persist.
        if (needCreateAdapter()) {
            initAdapter(list);
        } else {
            mAdapter.setNewInstance(list);
        }
        mHeaderView.bindData(mViewModel.mDetailHeader, mViewModel.normalMDT());
        updateNotify();
        updateBottom();
        scroll2Bottom();
        updateListStatus(null);
        mRecyclerView.postDelayed(() -> mRecyclerView.setVisibility(View.VISIBLE), 10);
        // The unread-message request is made only when the menu actually has a badge view to
        // update.
        if (mDetailMenu.haveBageView()) {
            mDataController.getMdtUnReadMsg(mUnReadListener);
        }
        showContent();
        checkShowEdit();
    }

    /**
     * Runs after every load but only for WLD orders, fetching project info to decide whether the
     * edit action is shown.
     */
    private void checkShowEdit() {
        HHConsulationModel order = mViewModel.getDetailData().order;
        if (TextUtils.equals(order.orderType, "WLD")) {
            showProgress();
            HHNetFetch.request(this, new GetProjectInfo(order.orderid),
                    new Response.Listener<ProjectInfoResult>() {
                        @Override
                        public void onResponse(ProjectInfoResult projectInfoResult) {
                            dismissProgress();
                            // && binds before ||, so the edit action is hidden when the order is a
                            // single-project rejection, or when the WLD status is 2. For example:
                            // isMany false, isReject true, status 1 hides it. isMany true, status
                            // 1 shows it. isMany true, status 2 hides it.
                            hideEditMenu = !projectInfoResult.isMany() && mViewModel.isReject() || projectInfoResult.getWldStatus() == 2;
                            invalidateOptionsMenu();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {
                            dismissProgress();
                            errorTips(HHNetErrorHelper.getMessage(e));
                            // A failed lookup hides the edit action rather than leaving it in its
                            // earlier state.
                            hideEditMenu = true;
                            invalidateOptionsMenu();
                        }
                    });
        }
    }

    private void initAdapter(ArrayList<HHMessageMultiEntity> list) {
        HHMessageAdapter adapter = new HHMessageAdapter(this, list);
        adapter.addHeaderView(getConsulationDetailView());
        adapter.addFooterView(getFooterView());
        // Tapping a message body collapses the reply keyboard.
        adapter.mMessageBodyClick = (view) -> {
            resetKeyboard();
        };
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildItemClick(view, position);
            }
        });
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                onChildLongClick(view, position);
                return true;
            }
        });
        setAdapter(adapter);
    }

    @Override
    protected void onItemClick(int position) {

    }

    /**
     * Receives the unread result requested in updateData and shows or hides the menu badge to
     * match.
     */
    private final HHConsulationDetailController.HHMsgUnReadListener mUnReadListener = new HHConsulationDetailController.HHMsgUnReadListener() {
        @Override
        public void onMdtMsgCallback(boolean isUnread) {
            if (isUnread) {
                mDetailMenu.notifyBadge();
            } else {
                mDetailMenu.hiddenBadge();
            }
        }
    };

    private void resetKeyboard() {
        mKeyBoard.reset();
        keyboardClose();
    }

    private void cancelSuccess() {
        // Marks the local order as given up before posting the list update, so the list shows the
        // cancelled state along with the cancel tip; then the screen closes.
        mViewModel.getDetailData().order.state = HHConsulationState.GIVEUP.getCode();
        updateListStatus(getString(R.string.hh_cancel_order_tips));
        successTips(getString(R.string.hh_cancel_order_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled or failed results are dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE_IMAGE:
                    ArrayList selectedFiles = new ArrayList<>(Matisse.obtainResult(data));
                    // Selected files are copied through HHFileUtils, and the copies are sent with
                    // isPicture false.
                    sendImage(new ArrayList<>(HHFileUtils.copyFiles(this, selectedFiles)),
                            false);
                    break;
                case 101:
                    if (!TextUtils.isEmpty(mTakePhotoPath))
                        sendImage(Lists.newArrayList(mTakePhotoPath), false);
                    break;
                case 102:
                    if (!TextUtils.isEmpty(mTakeVideoPath))
                        sendImage(Lists.newArrayList(mTakeVideoPath), false);
                    break;
                case CAPTURE_MEDIA:
                    // Expects a non-null result intent carrying the path list under that key.
                    boolean fromPicker = data.getBooleanExtra("picker", false);
                    ArrayList<String> mediaPath = data.getStringArrayListExtra("io.memfis19.annca.camera_video_file_path");
                    // Results that came through the picker are sent with isPicture false.
                    sendImage(mediaPath, !fromPicker);
                    break;
                case 12:
                    loadData();
                    break;
                case 13:
                    // A missing "star" extra counts as 0.
                    updateEvaluation(data.getFloatExtra("star", 0f));
                    break;
                case 15:
                    addDicomNotify();
                    break;
                case 16:
                    loadData();
                    break;
                case 17:
                    // Passes success back to the caller and closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 20:
                    // After an invite, the list is told to reload, the view model and bottom bar
                    // are updated, and then the detail reloads.
                    inviteSendPost();
                    mViewModel.inviteSuccess();
                    updateBottom();
                    loadData();
                    break;
                case 21:
                    mViewModel.paySuccess();
                    updateBottom();
                    updateListStatus("");
                    break;
                case 25:
                    mDetailMenu.hiddenBadge();
                    break;
            }
        }
    }

    private void inviteSendPost() {
        // A Reload event carries no model; its source tag comes from getEventSource, as in
        // updateListStatus.
        HHListEvent event = new HHListEvent(HHListEventType.Reload, null);
        event.mEventSource = getEventSource();
        EventBus.getDefault().post(event);
    }

    private void updateEvaluation(float star) {
        // Expects at least one item in the adapter, because the last row is read. An existing
        // evaluation card gets the new star and is redrawn in place; otherwise a new card is
        // appended.
        mViewModel.updateStar(star);
        ArrayList<HHMessageMultiEntity> list = (ArrayList<HHMessageMultiEntity>) mAdapter.getData();
        HHMessageMultiEntity entity = list.get(list.size() - 1);
        // 11 is the evaluation item type
        if (entity.getItemType() == 11) {
            entity.mStar = star;
            mAdapter.setData(list.size() - 1, entity);
            mAdapter.notifyItemChanged(list.size() - 1);
        } else {
            mAdapter.addData(HHMessageUtils.createEvaluate(star));
        }
    }

    private void addDicomNotify() {
        // Appends a local notice row and scrolls to it. Both the dicom-request success and
        // onActivityResult use this.
        mAdapter.addData(HHMessageUtils.createNotify(getString(R.string.hh_notify_add_dicom_after_send)));
        scroll2Bottom();
    }

    private void sendAddDicomRequest() {
        // Sends a doctor-ask reply carrying the user's own DICOM json, using the logged-in
        // doctor's id. The progress dialog is dismissed on both outcomes.
        showProgress(null);
        HHAddDicom dicom = new HHAddDicom(this,
                mViewModel.getOrderId(),
                HHAccount.getInstance(this).getmDoctorInfo().doctorid);
        dicom.mReplyType = HHReplyType.DAsk;
        dicom.mDicomjson = HHDicomViewModel.selfDicomJson();
        dicom.send((success, msg) -> {
            dismissProgress();
            if (success) addDicomNotify();
            else errorTips(msg);
        });
    }

    private void cancelRequest() {
        // On success the order is marked given up and the screen closes; on failure only an error
        // tip shows.
        showProgress(null);
        mDataController
                .cancelOrder((success, msg) -> {
                    dismissProgress();
                    if (success) cancelSuccess();
                    else errorTips(msg);
                });
    }

    private void notifyNurse() {
        showProgress(null);
        mDataController
                .alertDicom((success, msg) -> {
                    dismissProgress();
                    if (success) successTips(getString(R.string.hh_alert_dicom_success));
                    else errorTips(msg);
                });
    }

    private void closeAsk() {
        showProgress(null);
        mDataController
                .closeAsk((success, msg) -> {
                    dismissProgress();
                    if (success) successTips(getString(R.string.hh_close_ask_success));
                    else errorTips(msg);
                });
    }

    private void sendText(String text) {
        // The factory supplies content that already carries the current reply type; the text goes
        // in as typed.
        HHMessageContent content = mMessageFactory.getMessageContent();
        content.setmText(text);
        addMessageCache(content);
    }

    private void sendImage(ArrayList<String> paths, boolean isPicture) {
        HHMessageContent content = mMessageFactory.getMessageContent();
        // Attaching images can fail, so the message is added only from onSuccess; errors show a
        // tip and nothing is added.
        content.setImagePaths(paths, isPicture, new HHMessageContent.OnMessageContent() {
            @Override
            public void onSuccess() {
                addMessageCache(content);
            }

            @Override
            public void onError(String msg) {
                errorTips(msg);
            }
        });
    }

    private void sendVoice(String filePath) {
        HHMessageContent content = mMessageFactory.getMessageContent();
        content.setmSoundUrl(filePath);
        addMessageCache(content);
    }

    private void addMessageCache(HHMessageContent content) {
        // Shows the new message as a local entry at once, scrolls to it and resumes the edit box.
        mAdapter.addLocalEntity(HHMessageUtils.convertEntity(content.creatLocalViewModel()));
        scroll2Bottom();
        mKeyBoard.resumeEdit();
    }

    @Override
    public void onSendSuccess() {
        afterSendData();
        if (mMessageFactory != null && mMessageFactory.getReplyType() != null) {
            switch (mMessageFactory.getReplyType()) {
                case Total:
                    updateAfterReplyTotal();
                    break;
                case Reject:
                    successTips(getString(R.string.hh_refuse_success));
                    finish();
                    break;
                case ESupp:
                    afterDsupp();
                    break;
            }
        }
    }

    private void afterSendData() {
        // Does nothing before the first load.
        if (mViewModel == null || mViewModel.getDetailData() == null) {
            return;
        }
        // Clears the order message colour, refreshes the notice bar for invite orders, and posts
        // an empty status tip to the list.
        mViewModel.getDetailData().order.orderMessage.color = "";
        if (mViewModel.getDetailData().order.orderService.isInvite()) updateNotify();
        updateListStatus("");
    }

    protected void afterDsupp() {

    }

    protected void updateAfterReplyTotal() {
        // Same-department orders update the view model and rebind the bottom menu. Otherwise the
        // keyboard stops collapsing on touch, and a zero-star evaluation card is appended unless
        // the thread already has one or the order is an invite.
        if (mViewModel.getDetailData().order.isSameDept()) {
            mViewModel.sameDeptRepySuccess();
            mDetailMenu.bindViewModel(mViewModel.getBottomMenus());
        } else {
            mViewModel.mTouchCancelKeyboard = false;
            if (!mViewModel.haveEvaInList()
                    && !mViewModel.getDetailData().order.orderService.isInvite()) {
                mAdapter.addData(HHMessageUtils.createEvaluate(0));
                scroll2Bottom();
            }
        }
    }

    /**
     * target null keeps the existing status tip, "" blanks it, and any other text replaces it. The
     * updated order model is then posted as an Update event. Screens opened from history post
     * nothing.
     */
    protected void updateListStatus(String target) {
        if (isFromHistory) {
            return;
        }
        HHConsulationModel model = mViewModel.getDetailData().order;
        if (target != null) model.orderStatusTips = target;
        HHListEvent event = new HHListEvent(HHListEventType.Update, model);
        event.mEventSource = getEventSource();
        EventBus.getDefault().post(event);
    }

    /**
     * Subclasses override this to tag the list events they post with a different source.
     */
    protected HHListEvent.Source getEventSource() {
        return HHListEvent.Source.normal;
    }
}
