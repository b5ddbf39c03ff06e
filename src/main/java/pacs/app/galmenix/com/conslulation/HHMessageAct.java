/*
 * Base screen for a message thread: it wires the list and the message keyboard, and leaves
 * sending, closing and click handling to subclasses. initView binds the keyboard so that
 * send-button text goes to sendText, recordings go to sendVoice, and input resizes or panel pops
 * call scroll2Bottom; any list scroll resets the keyboard and calls keyboardClose. Camera capture
 * and the photo picker both return through onActivityResult, which turns their results into path
 * lists for sendImage. The bind listener is registered with HHMessageUtils in onResume and dropped
 * in onPause and onDestroy, and audio playback stops on pause and on finish.
 */
package pacs.app.galmenix.com.conslulation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.utils.HHFileUtils;

import butterknife.BindView;

import com.galmenix.matisse.Matisse;
import com.pelvenor.PhotoPicker;

import io.github.memfis19.annca.Annca;
import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHAppUtils;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.conslulation.reply.sender.HHMessageFactory;
import pacs.app.galmenix.com.media.voice.HHAudioPlayer;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.HHMessageBindActListener;
import pacs.app.galmenix.com.message.HHMessageUtils;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

import sj.keyboard.widget.FuncLayout;

public abstract class HHMessageAct extends HHRecyclerAct<HHMessageAdapter,HHDataController> implements HHMessageBindActListener {
    /**
     * Request code handed to the camera builder in takePhoto and matched in onActivityResult to
     * recognise the capture result.
     */
    protected static final int CAPTURE_MEDIA = 368;
    protected HHMessageFactory mMessageFactory;

    @BindView(R.id.menu)
    protected HHDetailMenuLayout mDetailMenu;
    @BindView(R.id.keyboard_bar)
    protected HHMessageKeyboard mKeyBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Registered on each resume because onPause unregisters, so the listener is held only
        // while this screen is in the foreground.
        HHMessageUtils.registeBindListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HHMessageUtils.unRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HHAudioPlayer.getInstance(this).stop();
        HHMessageUtils.unRegister();
    }

    @Override
    public void finish() {
        // Stopped here as well so playback ends as soon as finish is called, before the activity
        // reaches onPause.
        HHAudioPlayer.getInstance(this).stop();
        super.finish();
    }

    @Override
    protected void initView() {
        super.initView();
        initKeyBoard();
        // Every scroll state change, including the return to idle, collapses the keyboard panel
        // and lets the subclass react through keyboardClose.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mKeyBoard.reset();
                keyboardClose();
            }
        });
    }


    private void initKeyBoard(){
        mKeyBoard.bindActivity(this);
        mKeyBoard.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> scroll2Bottom());
        // The field's current text is passed as-is; any check for empty text is left to sendText.
        mKeyBoard.getBtnSend().setOnClickListener(v -> sendText(mKeyBoard.getEtChat().getText().toString()));
        mKeyBoard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                scroll2Bottom();
            }

            @Override
            public void OnFuncClose() {

            }
        });
        // The keyboard's own dismiss request is routed to the subclass's keyboardClose.
        mKeyBoard.mKeyboardDismiss = () -> { keyboardClose(); };
        // A finished recording arrives as a file path and is forwarded to sendVoice.
        mKeyBoard.mRecordListener = path -> sendVoice(path);
    }

    /**
     * Same reset-and-close pair that the scroll listener uses, exposed for subclasses.
     */
    protected void resetKeyboard(){
        mKeyBoard.reset();
        keyboardClose();
    }

    abstract protected void keyboardClose();

    protected abstract void sendVoice(String path);

    protected abstract void sendText(String text);

    protected void scroll2Bottom(){
        // Posted with a 10 ms delay, so getBottomPosition is read when the task runs on a later
        // message-queue turn, not when it is posted, and reflects changes made in between.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastItemPosition = getBottomPosition();
                mRecyclerView.scrollToPosition(lastItemPosition);
            }
        },10);
    }


    protected abstract int getBottomPosition();

    protected abstract void bindEvent(HHMessageAdapter adapter);

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhconsulation_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case PhotoPicker.REQUEST_CODE_IMAGE:
                    // Picked items are copied into files through HHFileUtils.copyFiles, and the
                    // copies' paths are sent with isPhoto false.
                    ArrayList selectPhotos = new ArrayList<>(Matisse.obtainResult(data));
                    ArrayList<String> paths = new ArrayList<String>(HHFileUtils.copyFiles(this, selectPhotos));
                    sendImage(paths, false);
                    break;
                case CAPTURE_MEDIA:
                    // An extra "picker" of true marks a return from the player and sends isPhoto
                    // false; when the extra is absent it defaults to false, so the paths go out
                    // with isPhoto true.
                    final boolean isBackFromPlayer = data.getBooleanExtra("picker",false);
                    sendImage(data.getStringArrayListExtra("io.memfis19.annca.camera_video_file_path"), !isBackFromPlayer);
                    break;
            }
        }
    }

    abstract protected void sendImage(ArrayList<String> paths, boolean isPhoto);

    /**
     * Only the "carmer" and "photo" ids act; any other item id is ignored.
     */
    protected void clickKeyboardItem(HHFuncViewModel item){
        switch (item.mId){
            case "carmer":
                takePhoto();
                break;
            case "photo":
                PhotoPicker.picker(this);
                break;
        }
    }

    abstract protected void onChildLongClick(View view, int position);

    abstract protected void onMessgeChildClick(View view, int position);

    /**
     * The camera opens only if the camera permission is already granted; otherwise an alert is
     * shown and the method neither requests the permission nor retries.
     */
    private void takePhoto() {
        AnncaConfiguration.Builder builder =
                new AnncaConfiguration.Builder(this, CAPTURE_MEDIA);
        builder.setMediaQuality(14);
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            HHAppUtils.Permission.alert(this, R.string.hh_permission_camera);
        } else {
            new Annca(builder.build()).launchCamera();
        }
    }


}
