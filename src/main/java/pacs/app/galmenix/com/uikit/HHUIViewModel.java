package pacs.app.galmenix.com.uikit;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * A screen's state and actions; the spinner goes through its screen, when it is an HHBindActivity,
 * and tips are toasts. mNext is what the screen does when the model is done.
 */
public class HHUIViewModel {
    public interface OnNext {
        void next();
    }

    protected Context mContext;
    public OnNext mNext;

    public HHUIViewModel(Context context) {
        mContext = context;
    }

    protected void showProgress() {
        if (mContext instanceof HHBindActivity) ((HHBindActivity) mContext).showProgress();
    }

    protected void dismissProgress() {
        if (mContext instanceof HHBindActivity) ((HHBindActivity) mContext).dismissProgress();
    }

    protected void errorTips(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    protected void errorTips(@StringRes int message) {
        errorTips(mContext.getString(message));
    }
}
