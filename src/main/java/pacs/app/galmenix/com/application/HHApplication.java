package pacs.app.galmenix.com.application;

import android.app.Application;

import app.galmenix.com.hhsdk.cache.HHSharedPreferences;

public class HHApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HHSharedPreferences.init(this);
    }
}
