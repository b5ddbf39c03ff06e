package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;

/**
 * Makes the contents of the messages the doctor writes in one consultation, with the reply type
 * the screen is in.
 */
public class HHMessageFactory {
    private final Context mContext;
    private final String mOrderId;
    private HHReplyType mReplyType;

    public HHMessageFactory(Context context, String orderId) {
        mContext = context;
        mOrderId = orderId;
    }

    public void updateReplyType(HHReplyType type) {
        mReplyType = type;
    }

    public HHReplyType getReplyType() {
        return mReplyType;
    }

    public HHMessageContent getMessageContent() {
        return new HHMessageContent(mContext, mOrderId, mReplyType);
    }
}
