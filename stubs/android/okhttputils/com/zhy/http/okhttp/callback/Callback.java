// Stand-in for okhttputils (com.zhy.http.okhttp, not served): what a request reports.
// parseNetworkResponse runs on the network thread; the others run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Reads a successful (2xx) answer; a throw is reported to onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** The call failed, the answer was not 2xx, or it could not be parsed. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress: the part of the body sent so far (0..1) of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
