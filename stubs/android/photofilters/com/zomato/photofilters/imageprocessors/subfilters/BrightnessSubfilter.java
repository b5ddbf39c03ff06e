// Stand-in for PhotoFilters (com.zomato.photofilters, not served): adds a brightness offset to
// each colour channel, kept within 0-255.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubfilter implements SubFilter {
    private final int mBrightness;

    public BrightnessSubfilter(int brightness) {
        mBrightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = p & 0xFF000000 | channel(p >> 16) << 16 | channel(p >> 8) << 8 | channel(p);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int channel(int value) {
        return Math.min(255, Math.max(0, (value & 0xFF) + mBrightness));
    }
}
