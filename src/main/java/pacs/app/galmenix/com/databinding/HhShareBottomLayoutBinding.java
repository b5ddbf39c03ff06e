/*
 * Holds the two share targets of a bottom share layout, the message and timeline text views, which
 * the subclass finds and passes in and which callers reach as public fields.
 */
package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class HhShareBottomLayoutBinding extends PlainBinding {
    @NonNull
    public final TextView shareMessage;
    @NonNull
    public final TextView shareTimeline;

    protected HhShareBottomLayoutBinding(Object component, View root, TextView shareMessage, TextView shareTimeline) {
        super(component, root);
        this.shareMessage = shareMessage;
        this.shareTimeline = shareTimeline;
    }
}
