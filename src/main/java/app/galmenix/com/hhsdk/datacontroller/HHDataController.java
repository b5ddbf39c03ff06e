/*
 * Base for data loaders: requests go through HHNetFetch, and each result reaches the listener as a
 * success flag and a message. The data of a successful request is stored in mData before the
 * listener runs, so the callback can read it.
 */
package app.galmenix.com.hhsdk.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.net.HHNetErrorHelper;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.net.HHRequestConfig;
import app.galmenix.com.hhsdk.net.HHRequestQueue;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Sends requests and keeps the data of the last successful one in mData.
 */
public class HHDataController<T> {
    protected Context mContext;
    public T mData;

    public HHDataController(Context context) {
        mContext = context;
    }

    protected void request(HHRequestConfig config, HHDataControllerListener listener) {
        // The cast types the fetched data as T. mData changes only on success, so a failed request
        // leaves the previous data in place.
        HHNetFetch.request(mContext, config, (Response.Listener<T>) data -> {
            mData = data;
            listener.onResult(true, null);
        }, error -> listener.onResult(false, HHNetErrorHelper.getMessage(error)));
    }

    /** For answers without data: mData stays as it is. */
    protected void emptyModelRequest(HHRequestConfig config, HHDataControllerListener listener) {
        HHNetFetch.request(mContext, config, data -> listener.onResult(true, null),
                error -> listener.onResult(false, HHNetErrorHelper.getMessage(error)));
    }

    protected void addRequest(Request<?> request) {
        // Prebuilt Volley requests join the application-wide queue directly, without going through
        // HHNetFetch.
        HHRequestQueue.getApplicationQueue(mContext).add(request);
    }
}
