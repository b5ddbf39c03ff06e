/*
 * 视频显示的容器：inflates a layout holding a video frame and an audio overlay with an avatar, a name and
 * a speaking animation. Construction inflates the layout first, then draws a default rounded
 * avatar. Callers put video into the frame returned by getVideoFrame. They switch modes with
 * onAudio, which shows the overlay with a photo and name, and onVideo, which hides it. The userId
 * field only tags the container for callers, and setSpeaking toggles the animated speaking
 * indicator.
 */
package pacs.app.galmenix.com.avchat.trtc.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.utils.HHImageRendUtil;

/**
 * 视频显示的容器
 */
public class FrameVideoContainer extends FrameLayout {
    private ImageView ivPhoto;
    private String userId; //用户的id
    private TextView tvName;
    private ImageView ivSpeaking;
    private FrameLayout videoFrame; //视频容器
    private LinearLayout audioOverlay;
    private Context mContext;

    /**
     * Passes null attributes, which suits containers created in code rather than from XML.
     */
    public FrameVideoContainer(Context context) {
        this(context, null);
    }

    public FrameVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView must run before initData, because initData draws into ivPhoto, which only
        // initView assigns.
        initView();
        initData();
    }

    private void initData() {
        HHImageRendUtil.rendRadiusImage(getContext(), ivPhoto, R.drawable.hh_sdk_audio_avatar);
    }

    private void initView() {
        // Inflating with this container as the root attaches the layout's children to it, so the
        // findViewById calls below search those children.
        View.inflate(mContext, R.layout.frame_video_container_layout, this);
        audioOverlay = findViewById(R.id.frame_audio);
        videoFrame = findViewById(R.id.hh_video_preview);
        ivSpeaking = findViewById(R.id.hh_iv_speaking);
        ivPhoto = findViewById(R.id.chat_audio_photo);
        tvName = findViewById(R.id.chat_audio_name);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FrameLayout getVideoFrame() {
        return videoFrame;
    }

    /**
     * A null or empty photoUrl keeps whatever image is already shown: the default avatar or an
     * earlier photo. The name is set in every case.
     */
    public void onAudio(String photoUrl, String name) {
        audioOverlay.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(photoUrl))
            HHImageRendUtil.rendRadiusImage(getContext(), ivPhoto, photoUrl);
        tvName.setText(name);
    }

    /**
     * Only the overlay is hidden; whatever the caller placed in videoFrame stays untouched.
     */
    public void onVideo() {
        audioOverlay.setVisibility(GONE);
    }

    /**
     * 设置说话状态，音浪
     *
     * @param speaking true = 说话，false = 未说话
     */
    public void setSpeaking(boolean speaking) {

        if (ivSpeaking != null) {
            try {
                // If the drawable is not an AnimationDrawable, the cast throws. If it is null,
                // start or stop throws. Either way the catch prints the error and visibility stays
                // unchanged.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivSpeaking.getDrawable();
                if (speaking) {
                    animationDrawable.start();
                    ivSpeaking.setVisibility(View.VISIBLE);
                } else {
                    animationDrawable.stop();
                    ivSpeaking.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
