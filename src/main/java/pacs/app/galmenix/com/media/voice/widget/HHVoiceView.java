package pacs.app.galmenix.com.media.voice.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.HHAudioPlayer;

/**
 * A voice recording: a tap plays it (HHAudioPlayer), a tap while it plays stops it.
 */
public class HHVoiceView extends AppCompatTextView {
    private String mUrl;

    public HHVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.hh_voice);
        setOnClickListener(v -> {
            HHAudioPlayer player = HHAudioPlayer.getInstance(getContext());
            if (player.playing(mUrl)) {
                player.stop();
            } else {
                player.play(mUrl, null);
            }
        });
    }

    public void loadVoiceUrl(String url) {
        mUrl = url;
    }

    /** The style of the left (received) side. */
    public void setLeftBlue() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.hh_blue));
    }
}
