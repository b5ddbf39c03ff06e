// Stand-in for DKPlayer's controller (com.dueeeke.videocontroller, not served): a plain view over
// the video holding the control components.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class StandardVideoController extends FrameLayout {
    public StandardVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(View... components) {
        for (View component : components) addView(component);
    }
}
