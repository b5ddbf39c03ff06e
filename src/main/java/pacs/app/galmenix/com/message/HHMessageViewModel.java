package pacs.app.galmenix.com.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.utils.HHStringUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.HashSet;

import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.media.HHFamilyUploader;
import pacs.app.galmenix.com.media.HHUploadListener;
import pacs.app.galmenix.com.media.HHUploadResponse;

/**
 * What a message row shows; for a message the doctor writes, also what is sent (send, reSend).
 */
public class HHMessageViewModel {
    public HHMessageStatus status = HHMessageStatus.normal;
    public HHMessageType mType;
    public String mDoctorName;
    public boolean isRequest;
    public boolean isMySend;
    public String mContent;
    public CharSequence mSpannedContent;
    public String createTimeStr;
    public String mAvater;
    public String mVoiceUrl;
    public ArrayList<HHCaseImageModel> mImages = new ArrayList<>();
    /** A time row the sender may change. */
    public boolean canClick;
    public HHNetStatus mNetStatus = HHNetStatus.success;
    /** Changes whenever the row must be drawn again (the send went through or failed). */
    public final ObservableInt modelUpdate = new ObservableInt();

    // What a message being sent goes with.
    Context mContext;
    String mOrderId;
    HHReplyType mReplyType;

    public HHMessageViewModel() {
    }

    /** A message of the doctor's, to be sent to the order with that reply type. */
    public HHMessageViewModel(Context context, String orderId, HHReplyType replyType) {
        mContext = context.getApplicationContext();
        mOrderId = orderId;
        mReplyType = replyType;
        isMySend = true;
        mNetStatus = HHNetStatus.sending;
    }

    public void initRedoTips() {
        mType = HHMessageType.notice;
        mContent = (isMySend ? "你" : mDoctorName) + "撤回了一条消息";
    }

    public boolean noticeUpdate() {
        return status == HHMessageStatus.update;
    }

    public HHMessageViewModel noticeUpdate(String content) {
        mType = HHMessageType.update;
        mContent = content;
        return this;
    }

    public HHMessageViewModel linkNoticeMessage(String html) {
        mType = HHMessageType.linkNotice;
        mContent = html;
        return this;
    }

    public HHMessageViewModel dicomMessage(String content) {
        mType = HHMessageType.dicom;
        mContent = content;
        return this;
    }

    /** The text with its line breaks and links, as the row shows it. */
    public void initSpannable(Context context) {
        if (mContent != null) mSpannedContent = createSpannableString(context);
    }

    public CharSequence createSpannableString(Context context) {
        return HHStringUtils.formatHtml(mContent == null ? "" : mContent.replace("\n", "<br>"));
    }

    public boolean sending() {
        return mNetStatus == HHNetStatus.sending;
    }

    public boolean needShowCount() {
        return mImages.size() > 1;
    }

    public String getCount() {
        return String.valueOf(mImages.size());
    }

    public boolean isImage() {
        return mType == HHMessageType.image;
    }

    public boolean isVideo() {
        return isImage() && !mImages.isEmpty() && mImages.get(0).isVideo();
    }

    public boolean isDicom() {
        return mType == HHMessageType.dicom;
    }

    public String fetchImageUrl() {
        if (mImages.isEmpty()) return null;
        HHCaseImageModel first = mImages.get(0);
        return TextUtils.isEmpty(first.smallImage) ? first.imageurl : first.smallImage;
    }

    /**
     * Sends the message: its files still on the phone go first through the upload queue, then the
     * message with their URLs. On success the screen that sent it is told (HHMessageUtils); when an
     * upload or the send fails the row shows its resend icon.
     */
    public void send() {
        mNetStatus = HHNetStatus.sending;
        ArrayList<String> local = new ArrayList<>();
        if (isLocal(mVoiceUrl)) local.add(mVoiceUrl);
        for (HHCaseImageModel image : mImages) {
            if (isLocal(image.imageurl)) local.add(image.imageurl);
        }
        if (local.isEmpty()) {
            post();
            return;
        }
        HHFamilyUploader uploader = HHFamilyUploader.Companion.getUploader();
        uploader.bindOrderId(mOrderId);
        uploader.addListener(new HHUploadListener() {
            private final HashSet<String> mWaiting = new HashSet<>(local);
            private boolean mFailed;

            @Override
            public void onSuccess(@NonNull HHUploadResponse response) {
                if (!mWaiting.remove(response.filePath)) return;
                if (TextUtils.isEmpty(response.url)) {
                    mFailed = true;
                } else {
                    uploaded(response);
                }
                next();
            }

            @Override
            public void onFail(String msg, String path) {
                if (!mWaiting.remove(path)) return;
                mFailed = true;
                next();
            }

            @Override
            public void onProgress(int percent, String path) {
            }

            private void next() {
                if (!mWaiting.isEmpty()) return;
                // The uploader is going through its listeners now: leave it afterwards.
                new Handler(Looper.getMainLooper()).post(() -> uploader.removeListener(this));
                if (mFailed) {
                    failed();
                } else {
                    post();
                }
            }
        });
        uploader.upload(local);
    }

    /** A file still on the phone (an absolute path), not one the server serves. */
    private static boolean isLocal(String path) {
        return path != null && path.startsWith("/");
    }

    private void uploaded(HHUploadResponse response) {
        if (TextUtils.equals(mVoiceUrl, response.filePath)) mVoiceUrl = response.url;
        for (HHCaseImageModel image : mImages) {
            if (TextUtils.equals(image.imageurl, response.filePath)) {
                image.imageurl = response.url;
                image.s3key = response.file_key;
                image.ultimemin = response.time;
            }
        }
    }

    private void post() {
        HHNetFetch.request(mContext, new HHSendMessageConfig(this), data -> {
            mNetStatus = HHNetStatus.success;
            modelUpdate.set(modelUpdate.get() + 1);
            HHMessageUtils.notifySendSuccess();
        }, error -> failed());
    }

    private void failed() {
        mNetStatus = HHNetStatus.failed;
        modelUpdate.set(modelUpdate.get() + 1);
    }

    public void reSend() {
        send();
        modelUpdate.set(modelUpdate.get() + 1);
    }
}
