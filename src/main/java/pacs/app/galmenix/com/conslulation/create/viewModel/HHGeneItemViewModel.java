package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

/**
 * The genes chosen for a gene test (a JSON list of HHGeneItemModel); they tell the gene sample
 * rows what they need.
 */
public class HHGeneItemViewModel {
    public final List<HHGeneItemModel> mItems = new ArrayList<>();

    public HHGeneItemViewModel(String text) {
        List<HHGeneItemModel> items = TextUtils.isEmpty(text) ? null
                : new Gson().<List<HHGeneItemModel>>fromJson(text, new TypeToken<List<HHGeneItemModel>>() {}.getType());
        if (items != null) mItems.addAll(items);
    }

    /** The names joined with "、". */
    public String names() {
        List<String> names = new ArrayList<>();
        for (HHGeneItemModel item : mItems) names.add(item.name);
        return TextUtils.join("、", names);
    }

    public String jsonStr() {
        return mItems.isEmpty() ? null : new Gson().toJson(mItems);
    }
}
