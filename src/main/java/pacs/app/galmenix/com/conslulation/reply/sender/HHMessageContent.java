/*
 * Collects one outgoing message's text, voice path and file paths, then turns them into an
 * HHMessageViewModel row for the message list. The constructor is package-private, so instances
 * come from within this package, such as HHMessageFactory, with the order and reply type fixed at
 * that point. The setters fill in the content, and creatLocalViewModel reads it.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.message.HHMessageType;
import pacs.app.galmenix.com.message.HHMessageViewModel;

/**
 * One message the doctor writes: a text, a voice recording or files.
 */
public class HHMessageContent {
    private final Context mContext;
    private final String mOrderId;
    private final HHReplyType mReplyType;
    private String mText;
    private String mSoundUrl;
    private final ArrayList<String> mImagePaths = new ArrayList<>();

    public interface OnMessageContent {
        void onSuccess();

        void onError(String msg);
    }

    HHMessageContent(Context context, String orderId, HHReplyType replyType) {
        mContext = context;
        mOrderId = orderId;
        mReplyType = replyType;
    }

    public void setmText(String text) {
        mText = text;
    }

    public void setmSoundUrl(String voicePath) {
        mSoundUrl = voicePath;
    }

    /** The picked or taken files; the message uploads them when it is sent (HHMessageViewModel.send). */
    public void setImagePaths(ArrayList<String> paths, boolean isPicture, OnMessageContent listener) {
        // A null or empty pick reports the error through the listener and leaves the stored paths
        // as they were.
        if (paths == null || paths.isEmpty()) {
            listener.onError("没有选择文件");
            return;
        }
        // Paths accumulate, so a second call appends to the paths from earlier calls instead of
        // replacing them.
        mImagePaths.addAll(paths);
        listener.onSuccess();
    }

    /** The row of the message in the list, marked sending; its send() sends it. */
    public HHMessageViewModel creatLocalViewModel() {
        HHMessageViewModel model = new HHMessageViewModel(mContext, mOrderId, mReplyType);
        // The row shows the signed-in account's avatar and name as the sender.
        model.mAvater = HHAccount.getInstance(mContext).getmDoctorInfo().SqureUrl();
        model.mDoctorName = HHAccount.getInstance(mContext).getmDoctorInfo().name;
        model.mContent = mText;
        model.mSpannedContent = mText;
        // The type is chosen by precedence. It starts as text, becomes voice when a sound path is
        // set, and becomes image when any path was added. For example, text plus three images
        // gives image, and the text is still carried in mContent.
        model.mType = HHMessageType.text;
        if (mSoundUrl != null) {
            model.mVoiceUrl = mSoundUrl;
            model.mType = HHMessageType.voice;
        }
        if (!mImagePaths.isEmpty()) {
            for (String path : mImagePaths) {
                HHCaseImageModel image = new HHCaseImageModel();
                image.imageurl = path;
                model.mImages.add(image);
            }
            model.mType = HHMessageType.image;
        }
        return model;
    }
}
