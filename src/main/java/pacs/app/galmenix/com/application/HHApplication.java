/*
 * Sets up process-wide services when the app process starts, in one pass through onCreate. It runs
 * the preferences store, then the app's version name in HHConfig, then logging gated by
 * HHConfig.DEBUG, then the image loader's default configuration, and last the account.
 */
package pacs.app.galmenix.com.application;

import android.app.Application;
import android.content.pm.PackageManager;

import app.galmenix.com.hhsdk.account.HHAccount;
import app.galmenix.com.hhsdk.cache.HHSharedPreferences;
import app.galmenix.com.hhsdk.config.HHConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class HHApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HHSharedPreferences.init(this);
        try {
            // Flags 0 ask for the app's own package info with no extras; if the lookup fails, only
            // the trace is printed, HHConfig.mVersion keeps its earlier value and startup goes on.
            HHConfig.mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Logger prints only in a debug build.
        Logger.clearLogAdapters();
        // After the clear above this is the one adapter added here, and isLoggable reads
        // HHConfig.DEBUG on every log call rather than once at startup.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return HHConfig.DEBUG;
            }
        });
        // The ImageLoader singleton must be initialised like this before any image is displayed
        // through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        HHAccount.init(this);
    }
}
