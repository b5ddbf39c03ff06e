package pacs.app.galmenix.com.conslulation.create.viewModel.immuno;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

/**
 * One item (a group of tags): the doctor writes the names, the tags follow them.
 */
public class HHImmunoItemViewModel {
    public final ObservableField<String> mText = new ObservableField<>();
    public final ObservableList<HHImmunoTag> mItems = new ObservableArrayList<>();

    public HHImmunoItemViewModel(String text) {
        mText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mItems.clear();
                mItems.addAll(HHImmunoTag.parse(mText.get()));
            }
        });
        mText.set(text);
    }

    /** The names joined with "、"; null when there are none. */
    public String content() {
        return HHImmunoTag.join(mItems);
    }
}
