package pacs.app.galmenix.com.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A notice bar (DICOM to copy, pathology to send...), shown only when its model needs it.
 */
public class HHNotifyView extends AppCompatTextView {
    public static class HHNotifyViewModel {
        public boolean needNotify;
        public String notifyString;
        public View.OnClickListener mClick;
    }

    public HHNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindModel(HHNotifyViewModel model) {
        setVisibility(model.needNotify ? VISIBLE : GONE);
        setText(model.notifyString);
        setOnClickListener(model.mClick);
        setClickable(model.mClick != null);
    }
}
