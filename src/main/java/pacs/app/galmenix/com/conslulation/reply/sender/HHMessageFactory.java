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
    private HHReplyType mMessageType;

    public HHMessageFactory(Context context, String orderId) {
        mContext = context;
        mOrderId = orderId;
    }

    public void updateMessageType(HHReplyType type) {
        mMessageType = type;
    }

    public HHReplyType getmMessageType() {
        return mMessageType;
    }

    public HHMessageContent getMessageContent() {
        return new HHMessageContent(mContext, mOrderId, mMessageType);
    }
}
