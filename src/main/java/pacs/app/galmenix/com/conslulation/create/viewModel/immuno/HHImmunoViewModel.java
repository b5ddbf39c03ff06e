package pacs.app.galmenix.com.conslulation.create.viewModel.immuno;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.model.HHImmunoModel;

/**
 * The immunohistochemistry items of a component, kept as HHImmunoModel's JSON (one entry of items
 * per item). There is always one item to fill.
 */
public class HHImmunoViewModel {
    private final List<HHImmunoItemViewModel> mItems = new ArrayList<>();

    public HHImmunoViewModel(String text) {
        for (String item : items(text)) mItems.add(new HHImmunoItemViewModel(item));
        if (mItems.isEmpty()) mItems.add(new HHImmunoItemViewModel(null));
    }

    /** The items of HHImmunoModel's JSON; none for an empty text. */
    public static List<String> items(String text) {
        HHImmunoModel model = TextUtils.isEmpty(text) ? null : new Gson().fromJson(text, HHImmunoModel.class);
        return model == null || model.items == null ? new ArrayList<>() : model.items;
    }

    /** HHImmunoModel's JSON of the items that have tags; null when none has. */
    public static String json(List<? extends HHImmunoItemViewModel> items) {
        HHImmunoModel model = new HHImmunoModel();
        model.items = new ArrayList<>();
        for (HHImmunoItemViewModel item : items) {
            if (item.content() != null) model.items.add(item.content());
        }
        return model.items.isEmpty() ? null : new Gson().toJson(model);
    }

    public List<HHImmunoItemViewModel> getmItems() {
        return mItems;
    }

    /** The last item goes, unless it is the only one. */
    public boolean removeLast() {
        if (!moreOne()) return false;
        mItems.remove(mItems.size() - 1);
        return true;
    }

    public boolean moreOne() {
        return mItems.size() > 1;
    }

    public String getContent() {
        return json(mItems);
    }
}
