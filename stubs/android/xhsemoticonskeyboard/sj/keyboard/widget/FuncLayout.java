// Stand-in for XhsEmoticonsKeyboard's function panel (sj.keyboard.widget.FuncLayout, not served):
// the panel under a keyboard bar, a LinearLayout, and the listener told when it pops or closes.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FuncLayout extends LinearLayout {

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnFuncKeyBoardListener {
        /** The panel opened, height pixels high. */
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
