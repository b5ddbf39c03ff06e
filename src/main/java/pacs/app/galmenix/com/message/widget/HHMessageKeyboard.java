package pacs.app.galmenix.com.message.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.message.widget.funcView.HHFuncViewModel;

import sj.keyboard.widget.FuncLayout;

/**
 * The message bar of the detail screen: the text box, "+" opening the panel of function items
 * (photo, camera, DICOM...) and send.
 */
public class HHMessageKeyboard extends LinearLayout {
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

    public KeyboardDismiss mKeyboardDismiss;
    public RecordListener mRecordListener;

    private final ChatEditText mEtChat;
    private final Button mBtnSend;
    private final FuncLayout mFuncLayout;
    private final List<FuncLayout.OnFuncKeyBoardListener> mFuncListeners = new ArrayList<>();
    private Activity mActivity;

    public HHMessageKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.hh_message_keyboard, this);
        mEtChat = findViewById(R.id.hh_keyboard_edit);
        mBtnSend = findViewById(R.id.hh_keyboard_send);
        mFuncLayout = findViewById(R.id.hh_keyboard_funcs);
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
                mBtnSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        findViewById(R.id.hh_keyboard_func).setOnClickListener(v -> {
            if (mFuncLayout.getVisibility() == VISIBLE) {
                closeFuncs();
            } else {
                mFuncLayout.setVisibility(VISIBLE);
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

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFuncListeners.add(listener);
    }

    public void updateFuncsItem(ArrayList<HHFuncViewModel> items, OnFuncItemClick click) {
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
    public void hiddenKeyboard(int visibility) {
        setVisibility(visibility);
        if (visibility != VISIBLE) reset();
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        if (mFuncLayout.getVisibility() == VISIBLE) closeFuncs();
        if (mActivity != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
        }
    }

    public void openSoftKeyboard() {
        mEtChat.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEtChat, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Back to an empty text box after a send. */
    public void resumeEdit() {
        mEtChat.setText("");
    }

    private void closeFuncs() {
        mFuncLayout.setVisibility(GONE);
        for (FuncLayout.OnFuncKeyBoardListener l : mFuncListeners) l.OnFuncClose();
    }

    /** The text box, telling when its size changes (a line more or less). */
    public static class ChatEditText extends AppCompatEditText {
        public interface OnSizeChangedListener {
            void onSizeChanged(int w, int h, int oldw, int oldh);
        }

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
            if (mSizeListener != null) mSizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
