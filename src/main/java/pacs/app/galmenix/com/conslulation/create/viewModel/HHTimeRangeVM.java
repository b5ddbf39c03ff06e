/*
 * Holds the two ends of a time range as observable fields. They are read from a JSON object with
 * start and end keys through the private Range class, and written back the same way by getContent.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;

/**
 * A time range component: {"start": ..., "end": ...}.
 */
public class HHTimeRangeVM {
    public final ObservableField<String> mStart = new ObservableField<>();
    public final ObservableField<String> mEnd = new ObservableField<>();

    private static class Range {
        String start;
        String end;
    }

    public HHTimeRangeVM(Context context, String json) {
        Range range = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Range.class);
        if (range != null) {
            mStart.set(range.start);
            mEnd.set(range.end);
        }
    }

    /** The JSON kept for the component; null when neither end is written. */
    public String getContent() {
        // One end alone is enough to produce JSON; for example, only a start gives {"start": ...}
        // with the null end left out by Gson.
        if (TextUtils.isEmpty(mStart.get()) && TextUtils.isEmpty(mEnd.get())) return null;
        Range range = new Range();
        range.start = mStart.get();
        range.end = mEnd.get();
        return new Gson().toJson(range);
    }

    @Override
    public String toString() {
        // Missing ends show as empty, so a range with only the start 2025-06-01 reads "2025-06-01
        // 至 ".
        return (mStart.get() == null ? "" : mStart.get()) + " 至 " + (mEnd.get() == null ? "" : mEnd.get());
    }
}
