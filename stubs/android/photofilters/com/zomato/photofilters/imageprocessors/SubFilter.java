// Stand-in for PhotoFilters (com.zomato.photofilters, not served): one step of a Filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap bitmap);
}
