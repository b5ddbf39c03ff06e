/*
 * Entry point that wraps a config and its listeners in an HHGsonRequest and queues it on the
 * shared application queue.
 */
package app.galmenix.com.hhsdk.net;

import android.content.Context;

import com.android.volley.Response;

public class HHNetFetch {
    /**
     * 调用此方法会自动加入请求队列
     */
    public static <T> void request(Context context, HHRequestConfig config,
                                    Response.Listener<T> listener,
                                    Response.ErrorListener errorListener) {
        // A null config returns at once, and neither listener is ever called.
        if (config == null) {
            return;
        }
        HHGsonRequest<T> request = new HHGsonRequest<>(config, listener, errorListener);
        HHRequestQueue.getApplicationQueue(context).add(request);
    }
}
