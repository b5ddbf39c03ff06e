package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The expected date of the visit (surgery) of a feidao consultation, kept as HHFeidaoInfo's JSON.
 */
public class HHFeidaoInfoViewModel extends HHTextViewModel {
    public HHFeidaoInfoViewModel(String text) {
        mHold.set("期望手术日期，如2025-06-01");
        HHFeidaoInfo info = null;
        try {
            info = TextUtils.isEmpty(text) ? null : new Gson().fromJson(text, HHFeidaoInfo.class);
        } catch (Exception e) {
            // A date that is not HHFeidaoInfo's JSON is left out, as in the detail.
            e.printStackTrace();
        }
        if (info != null) mContent.set(info.date);
    }

    /** Null when no date is written. */
    public String getJson() {
        if (TextUtils.isEmpty(getText())) return null;
        HHFeidaoInfo info = new HHFeidaoInfo();
        info.date = getText();
        return new Gson().toJson(info);
    }
}
