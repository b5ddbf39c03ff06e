// Stand-in for PhotoFilters (com.zomato.photofilters, not served): a chain of sub-filters, run in
// the order added, on the bitmap itself.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> mSubFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        mSubFilters.add(subFilter);
    }

    /** The bitmap must be mutable: its pixels are changed and it is returned. */
    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter subFilter : mSubFilters)
            bitmap = subFilter.process(bitmap);
        return bitmap;
    }
}
