package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;

import com.google.gson.Gson;

/**
 * A time range component: {"start": ..., "end": ...}.
 */
public class HHTimeRangeVM {
    private String start;
    private String end;

    public HHTimeRangeVM(Context context, String json) {
        HHTimeRangeVM range = new Gson().fromJson(json, HHTimeRangeVM.class);
        if (range != null) {
            start = range.start;
            end = range.end;
        }
    }

    @Override
    public String toString() {
        return (start == null ? "" : start) + " 至 " + (end == null ? "" : end);
    }
}
