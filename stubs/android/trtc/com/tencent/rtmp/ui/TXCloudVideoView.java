/*
 * Stand-in for Tencent TRTC's video view (com.tencent.rtmp.ui), whose renderer can't load on the
 * JVM: the stream of a user shows as a plain placeholder, a solid colour of that user's own.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String mUserId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    /** The user whose stream the view shows ("" for the local camera before entering), or null. */
    public void setUserId(String userId) {
        mUserId = userId;
        if (userId == null) {
            setBackground(null);
        } else {
            setBackgroundColor(Color.HSVToColor(new float[]{Math.floorMod(userId.hashCode(), 360), 0.5f, 0.6f}));
        }
    }

    public String getUserId() {
        return mUserId;
    }
}
