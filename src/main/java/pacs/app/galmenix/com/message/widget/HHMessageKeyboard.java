/*
 * Runs the message bar from layout hh_message_keyboard. The voice button swaps the text box for
 * the record button. Taps on the record button go to HHAudioRecorder, and the recorded file's path
 * goes out through mRecordListener. The "+" button shows or hides mFuncLayout, and it tells each
 * listener from addOnFuncKeyBoardListener through OnFuncPop or OnFuncClose. bindActivity has to be
 * called before the permission request and the hiding of the soft keyboard can happen.
 */
package pacs.app.galmenix.com.message.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;

import app.galmenix.com.hhsdk.utils.HHDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.HHAudioRecorder;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceWave;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;

import sj.keyboard.widget.FuncLayout;

/**
 * The message bar of the detail screen: the text box or, in voice mode, the record button (a tap
 * starts recording, the next one ends and sends it), "+" opening the panel of function items
 * (photo, camera, DICOM...) and send.
 */
public class HHMessageKeyboard extends LinearLayout {
    /**
     * Runs when back is released while the function panel is closed.
     */
    public interface KeyboardDismiss {
        void onDismiss();
    }

    public interface RecordListener {
        /** A voice message was recorded into that file. */
        void onRecord(String path);
    }

    public interface OnFuncItemClick {
        void onClick(HHFuncViewModel item);
    }

    /**
     * The host assigns these directly; while one is null, its event is dropped.
     */
    public KeyboardDismiss mKeyboardDismiss;
    public RecordListener mRecordListener;

    private final ChatEditText mEtChat;
    private final Button mBtnSend;
    private final TextView mBtnVoice;
    private final TextView mBtnRecord;
    /**
     * The wave is drawn left of the record text only while a recording runs.
     */
    private final HHVoiceWave mWave = new HHVoiceWave();
    private final FuncLayout mFuncLayout;
    /**
     * Each listener hears every open and close of the panel, whether it comes from "+", reset or
     * back.
     */
    private final List<FuncLayout.OnFuncKeyBoardListener> mFuncListeners = new ArrayList<>();
    /**
     * Stays null until bindActivity runs; until then reset cannot hide the soft keyboard and
     * record cannot ask for the microphone.
     */
    private Activity mActivity;

    public HHMessageKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.hh_message_keyboard, this);
        mEtChat = findViewById(R.id.hh_keyboard_edit);
        mBtnSend = findViewById(R.id.hh_keyboard_send);
        mFuncLayout = findViewById(R.id.hh_keyboard_funcs);
        mBtnVoice = findViewById(R.id.hh_keyboard_voice);
        mBtnRecord = findViewById(R.id.hh_keyboard_record);
        mBtnVoice.setOnClickListener(v -> switchVoice());
        mBtnRecord.setOnClickListener(v -> record());
        // getTextSize is in pixels; for example, 42.5px gives a 42x42 wave, because
        // setCompoundDrawables draws a drawable only inside bounds already set.
        int size = (int) mBtnRecord.getTextSize();
        mWave.setBounds(0, 0, size, size);
        // Send stays disabled until the text box holds non-blank text.
        mBtnSend.setEnabled(false);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps send off for whitespace: "   " disables it, while " a " enables
                // it.
                mBtnSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        findViewById(R.id.hh_keyboard_func).setOnClickListener(v -> {
            if (mFuncLayout.getVisibility() == VISIBLE) {
                closeFuncs();
            } else {
                mFuncLayout.setVisibility(VISIBLE);
                // The height is read in the same click that makes the panel visible, before any
                // new layout pass.
                for (FuncLayout.OnFuncKeyBoardListener l : mFuncListeners) l.OnFuncPop(mFuncLayout.getHeight());
            }
        });
    }

    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    public ChatEditText getEtChat() {
        return mEtChat;
    }

    public View getBtnSend() {
        return mBtnSend;
    }

    /**
     * Listeners are never removed, and one added twice is called twice.
     */
    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFuncListeners.add(listener);
    }

    public void updateFuncsItem(ArrayList<HHFuncViewModel> items, OnFuncItemClick click) {
        // Replaces every item. Each view gets width 0 and weight 1, so four items take a quarter
        // of the row each.
        mFuncLayout.removeAllViews();
        for (HHFuncViewModel item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.mTitle);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 30, 0, 30);
            view.setOnClickListener(v -> click.onClick(item));
            mFuncLayout.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Shows (VISIBLE) or hides (GONE) the bar. */
    public void setKeyboardVisibility(int visibility) {
        setVisibility(visibility);
        // Any value but VISIBLE, INVISIBLE included, also closes the panel and the soft keyboard.
        if (visibility != VISIBLE) reset();
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        // The visibility check keeps listeners from hearing a close for a panel that is already
        // closed.
        if (mFuncLayout.getVisibility() == VISIBLE) closeFuncs();
        if (mActivity != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
        }
    }

    /**
     * Uses getContext instead of mActivity, so this works without bindActivity.
     */
    public void openSoftKeyboard() {
        mEtChat.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEtChat, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Back to an empty text box after a send. */
    public void resumeEdit() {
        // Clearing the text runs afterTextChanged, which disables send again.
        mEtChat.setText("");
    }

    /** Between the text box and the record button; leaving voice drops a recording under way. */
    private void switchVoice() {
        // The record button is hidden in text mode, so voice is true when this call is entering
        // voice mode.
        boolean voice = mBtnRecord.getVisibility() != VISIBLE;
        if (!voice) {
            // Leaving voice mode cancels the recorder and restores the record button before the
            // views swap.
            HHAudioRecorder.createRecorder(getContext()).cancel(true);
            recordEnd();
        }
        // Both directions close the panel and the soft keyboard first.
        reset();
        mBtnRecord.setVisibility(voice ? VISIBLE : GONE);
        mEtChat.setVisibility(voice ? GONE : VISIBLE);
        // The button is labelled with the mode it switches to: text while in voice mode, voice
        // while in text mode.
        mBtnVoice.setText(voice ? R.string.hh_keyboard_text : R.string.hh_keyboard_voice);
    }

    private void record() {
        HHAudioRecorder recorder = HHAudioRecorder.createRecorder(getContext());
        // A tap while recording ends it: onComplete below sends it.
        if (!recorder.onControlClick()) return;
        // Permission is checked only after onControlClick has said a start is wanted. Without
        // permission the call asks for it, if an activity is bound, and returns, so the user taps
        // again once it is granted.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (mActivity != null) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return;
        }
        // The file name is the current time in milliseconds, for example <cache voice
        // dir>/123456.amr. The listener below captures this path, so each recording reports its
        // own file.
        String path = HHDirUtils.getCacheDir(getContext(), "voice") + File.separator + System.currentTimeMillis() + ".amr";
        // The wave goes on before start, so it shows from the first onRecording tick.
        mBtnRecord.setCompoundDrawables(mWave, null, null, null);
        mWave.start();
        recorder.start(path, new HHAudioRecorder.OnAudioRecorderListener() {
            @Override
            public void onRecording(long time) {
                // Integer division by 1000 turns 2500 into 2.
                mBtnRecord.setText(getContext().getString(R.string.hh_keyboard_recording, time / 1000));
            }

            @Override
            public void onComplete() {
                // The button is restored before the listener runs, so a send started from onRecord
                // finds the bar idle.
                recordEnd();
                if (mRecordListener != null) mRecordListener.onRecord(path);
            }

            @Override
            public void onUpdateMic(double value) {
            }

            @Override
            public void onError(String err) {
                // A failed recording only restores the button and shows a toast; mRecordListener
                // is not called.
                recordEnd();
                Toast.makeText(getContext(), R.string.hh_keyboard_record_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shared by the end of a recording, its failure and the switch back to text.
     */
    private void recordEnd() {
        mWave.stop();
        mBtnRecord.setCompoundDrawables(null, null, null, null);
        mBtnRecord.setText(R.string.hh_keyboard_record);
    }

    /** Back closes the panel when it is open, else it dismisses the keyboard (mKeyboardDismiss). */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only ACTION_UP acts here, so the down event passes through untouched.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mFuncLayout.getVisibility() == VISIBLE) {
                closeFuncs();
                return true;
            }
            // After the dismiss callback, back still goes on to super, so the soft keyboard can
            // handle it too.
            if (mKeyboardDismiss != null) mKeyboardDismiss.onDismiss();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    private void closeFuncs() {
        mFuncLayout.setVisibility(GONE);
        // Each registered listener is told through OnFuncClose.
        for (FuncLayout.OnFuncKeyBoardListener l : mFuncListeners) l.OnFuncClose();
    }

    /** The text box, telling when its size changes (a line more or less). */
    public static class ChatEditText extends AppCompatEditText {
        public interface OnSizeChangedListener {
            void onSizeChanged(int w, int h, int oldw, int oldh);
        }

        /**
         * Holds one listener; a later setOnSizeChangedListener replaces it.
         */
        private OnSizeChangedListener mSizeListener;

        public ChatEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnSizeChangedListener(OnSizeChangedListener listener) {
            mSizeListener = listener;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Called after super, so the view already has its new width and height.
            if (mSizeListener != null) mSizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
