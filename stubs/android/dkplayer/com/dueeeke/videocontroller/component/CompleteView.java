// Stand-in for DKPlayer's controller (com.dueeeke.videocontroller, not served): a plain control
// component view.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

public class CompleteView extends FrameLayout {
    public CompleteView(Context context) {
        super(context);
    }
}
