package pacs.app.galmenix.com.media.voice.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.HHAudioPlayer;

/**
 * A voice recording: its length, and a wave that moves while it plays. A tap plays it
 * (HHAudioPlayer), a tap while it plays stops it.
 */
public class HHVoiceView extends AppCompatTextView implements HHAudioPlayer.HHAudioListener {
    private final HHVoiceWave mWave = new HHVoiceWave();
    private String mUrl;

    public HHVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (getTextSize() * 1.5f);
        mWave.setBounds(0, 0, size, size);
        setCompoundDrawables(mWave, null, null, null);
        setText(R.string.hh_voice);
        setOnClickListener(v -> {
            HHAudioPlayer player = HHAudioPlayer.getInstance(getContext());
            if (player.playing(mUrl)) {
                player.stop();
            } else if (player.play(mUrl, this)) {
                mWave.start();
            }
        });
    }

    /** Shows that recording's length, read once per recording the row is given. */
    public void loadVoiceUrl(String url) {
        // Made here, on the main thread, whose looper the player reports on.
        HHAudioPlayer player = HHAudioPlayer.getInstance(getContext());
        if (!TextUtils.equals(url, mUrl)) {
            mUrl = url;
            setText(R.string.hh_voice);
            // Reading the length prepares the file: over the network for a url, so not here.
            if (url != null) {
                new Thread(() -> {
                    String time = player.getAudioTime(url);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (url.equals(mUrl) && !TextUtils.isEmpty(time)) setText(time);
                    });
                }).start();
            }
        }
        // A row drawn again for another recording: the wave moves only for the one playing.
        if (player.playing(url)) {
            mWave.start();
        } else {
            mWave.stop();
        }
    }

    /** The style of the left (received) side. */
    public void setLeftBlue() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.hh_blue));
    }

    @Override
    public void progress(int current, int percent) {
    }

    @Override
    public void finish() {
        mWave.stop();
    }

    @Override
    public void cancel() {
        mWave.stop();
    }
}
