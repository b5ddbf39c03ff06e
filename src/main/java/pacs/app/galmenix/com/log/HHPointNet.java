/*
 * Sends point-log events. send wraps a parameter map in PointConfig and starts the request through
 * HHNetFetch with no callbacks. Any exception thrown while starting the request is logged and not
 * rethrown. The config fixes the request to GET with an empty API path, picks the host from
 * HHConfig, and parses the reply as an empty model.
 */
package pacs.app.galmenix.com.log;

import android.content.Context;

import app.galmenix.com.hhsdk.config.HHConfig;
import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;

import com.android.volley.Request;
import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class HHPointNet {
    public static void send(Context context, ImmutableMap<String, Object> param) {
        try {
            // Both listeners are null, so the reply and any failure after the request starts are
            // ignored by the caller.
            HHNetFetch.request(context, new PointConfig(param), null, null);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private static class PointConfig extends HHRequestConfig {

        PointConfig(ImmutableMap<String, Object> commonMap) {
            super(commonMap, null);
        }

        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<HHEmptyModel>>() {
            }.getType();
        }

        @Override
        public String extensionUrl() {
            // The host is chosen by HHConfig.isTest(): a test host in test builds, the production
            // host otherwise; the server of the setting when it is set.
            if (HHConfig.serverHost() != null) return HHConfig.serverHost() + "/point-log/";
            String url = "";
            if (HHConfig.isTest()) {
                url = "https://test.pointhost.example/point-log/";
            } else {
                url = "https://wmp.pointhost.example/point-log/";
            }
            return url;
        }

        @Override
        public int requestMethod() {
            return Request.Method.GET;
        }

        @Override
        public String serverApiPath() {
            return "";
        }

        @Override
        protected boolean useHttpDNS() {
            return false;
        }
    }
}
