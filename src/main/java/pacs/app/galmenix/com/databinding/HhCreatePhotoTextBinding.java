package pacs.app.galmenix.com.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;

/**
 * The photo binding with the text and the voice clip of a photo-text component (variable viewModel:
 * an HHPhotoTextViewModel).
 */
public abstract class HhCreatePhotoTextBinding extends HhCreatePhotoBinding {
    public final EditText content;
    public final HHVoiceView voice;
    public final Button voiceRecord;

    protected HhCreatePhotoTextBinding(Object component, View root) {
        super(component, root, 5);
        content = root.findViewById(pacs.app.galmenix.com.R.id.content);
        voice = root.findViewById(pacs.app.galmenix.com.R.id.voice);
        voiceRecord = root.findViewById(pacs.app.galmenix.com.R.id.voice_record);
    }
}
