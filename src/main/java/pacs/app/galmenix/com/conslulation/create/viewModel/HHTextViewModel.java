package pacs.app.galmenix.com.conslulation.create.viewModel;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/**
 * A text the doctor writes, with its hint.
 */
public class HHTextViewModel {
    public final ObservableField<String> mHold = new ObservableField<>();
    public final ObservableField<String> mContent = new ObservableField<>();
    /** The doctor changed the text after initKvo. */
    public boolean valueChange;

    public void initKvo() {
        mContent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                valueChange = true;
            }
        });
    }

    public String getText() {
        return mContent.get();
    }
}
