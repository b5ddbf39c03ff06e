// Stand-in for Annca (io.github.memfis19.annca, not served): what a camera run is asked for, built
// by its Builder.
package io.github.memfis19.annca.internal.configuration;

import android.app.Activity;

public final class AnncaConfiguration {
    final Activity mActivity;
    final int mRequestCode;

    private AnncaConfiguration(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public Activity getActivity() { return mActivity; }

    public int getRequestCode() { return mRequestCode; }

    public static class Builder {
        private final AnncaConfiguration mConfiguration;

        public Builder(Activity activity, int requestCode) {
            mConfiguration = new AnncaConfiguration(activity, requestCode);
        }

        // The app asks 14, the highest quality; the device's camera app keeps its own.
        public Builder setMediaQuality(int mediaQuality) {
            return this;
        }

        public AnncaConfiguration build() {
            return mConfiguration;
        }
    }
}
