package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * One DICOM examination of the form: its date and its number at the hospital.
 */
public class HHDicomTimeViewModel extends BaseObservable {
    public final ObservableField<String> mDate = new ObservableField<>();
    public final ObservableField<String> mNumber = new ObservableField<>();
    public final String mNumberHint;

    public HHDicomTimeViewModel(String numberHint, String date) {
        mNumberHint = numberHint;
        mDate.set(date);
    }

    /** Both the date and the number are filled. */
    public boolean dataComplete() {
        return !TextUtils.isEmpty(mDate.get()) && !TextUtils.isEmpty(mNumber.get());
    }
}
