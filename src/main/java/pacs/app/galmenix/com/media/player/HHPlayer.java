/*
 * Video playback screen for a URL passed in its intent. forward2Play writes the URL and title as
 * extras, initData reads them back and starts the VideoView, and the activity callbacks pause,
 * resume and release that player. The player is driven by a standard controller carrying on-demand
 * controls and a completion view. A state listener shows the error label while the player is in
 * its error state and hides it otherwise.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHPlayer extends HHActivity {

    @BindView(R.id.player_view)
    VideoView mPlayer;
    @BindView(R.id.error_tips)
    TextView mErrorTips;

    private StandardVideoController mVideoController;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_hhplayer;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        mVideoController = new StandardVideoController(this);
        mVideoController.addControlComponent(new VodControlView(this));
        mVideoController.addControlComponent(new CompleteView(this));
        mPlayer.setVideoController(mVideoController);
        mPlayer.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Every state other than STATE_ERROR hides the label again, so a later successful
                // start clears an earlier error.
                if (playState == VideoView.STATE_ERROR) {
                    mErrorTips.setVisibility(View.VISIBLE);
                } else {
                    mErrorTips.setVisibility(View.GONE);
                }
            }
        });
        mPlayer.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra keys must match those written by forward2Play; a missing title extra yields
        // null.
        setTitle(getIntent().getStringExtra("title"));
        // Installs a process-wide VideoViewManager config whose player factory creates
        // ExoPlayer-based players.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(ExoMediaPlayerFactory.create()).build());
        play(getIntent().getStringExtra("URL"));
    }

    @OnClick(R.id.close)
    protected void onClose() {
        finish();
    }

    private void play(String url) {
        // A null or empty URL starts nothing and leaves the player untouched.
        if (!TextUtils.isEmpty(url)) {
            mPlayer.setUrl(url);
            mPlayer.start();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent() calls read its extras instead of those
        // of the launching intent.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Pairs with pause() in onPause, so playback halts while the screen is in the background
        // and continues on return.
        mPlayer.resume();
    }

    @Override
    public void onPause(){
        super.onPause();
        mPlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the underlying player once the activity is torn down; the view is not used
        // afterwards.
        mPlayer.release();
    }


    @Override
    public void onBackPressed() {
        // let the player handle back first (e.g. leaving fullscreen)
        if (!mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied, so the
        // screen reports the missing permission and closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            errorTips("没有播放权限");
            finish();
        }
    }

    /**
     * Builds the intent whose URL and title extras initData reads later; a null or empty URL opens
     * the screen without starting playback.
     */
    public static void forward2Play(Context context, String url, String title) {
        Intent intent = new Intent(context, HHPlayer.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
