// Stand-in for okhttputils (com.zhy.http.okhttp, not served): one built request with its
// timeouts, sent by execute on okhttp's own thread over one shared client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request.Builder mRequest;
    private final File mFile;
    private final MediaType mMediaType;
    private long mConnTimeOut, mReadTimeOut, mWriteTimeOut;

    public RequestCall(Request.Builder request, File file, MediaType mediaType) {
        mRequest = request;
        mFile = file;
        mMediaType = mediaType;
    }

    // Timeouts in ms; 0 keeps the client's.
    public RequestCall connTimeOut(long ms) {
        mConnTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        mReadTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        mWriteTimeOut = ms;
        return this;
    }

    /**
     * Every callback here gets the id 0; okhttputils passes the id set on the request's builder,
     * and this stub's builder has no way to set one.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder client = CLIENT.newBuilder();
        if (mConnTimeOut > 0) client.connectTimeout(mConnTimeOut, TimeUnit.MILLISECONDS);
        if (mReadTimeOut > 0) client.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS);
        if (mWriteTimeOut > 0) client.writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() { return mMediaType; }

            @Override
            public long contentLength() { return mFile.length(); }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                long sent = 0;
                try (Source source = Okio.source(mFile)) {
                    Buffer buffer = new Buffer();
                    for (long n; (n = source.read(buffer, 8192)) != -1; ) {
                        sink.write(buffer, n);
                        sent += n;
                        final float progress = total > 0 ? sent / (float) total : 1f;
                        main.post(() -> callback.inProgress(progress, total, 0));
                    }
                }
            }
        };
        client.build().newCall(mRequest.post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response's code is : " + response.code());
                    T result = callback.parseNetworkResponse(response, 0);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
