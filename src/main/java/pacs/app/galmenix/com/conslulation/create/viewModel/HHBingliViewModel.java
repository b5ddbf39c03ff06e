package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

/**
 * The pathology of the patient, kept as the component's text (the detail shows it as it is).
 */
public class HHBingliViewModel extends HHTextViewModel {
    public HHBingliViewModel(String text) {
        mHold.set("病理号及病理诊断");
        mContent.set(text);
    }

    public boolean canSubmit() {
        return !TextUtils.isEmpty(getText());
    }

    public String getJson() {
        return getText();
    }
}
