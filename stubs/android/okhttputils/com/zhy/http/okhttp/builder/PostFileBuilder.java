// Stand-in for okhttputils (com.zhy.http.okhttp, not served): a POST whose body is one file, sent
// as it is with the given media type (application/octet-stream if none).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;

public class PostFileBuilder {
    private String mUrl;
    private Map<String, String> mHeaders;
    private File mFile;
    private MediaType mMediaType = MediaType.parse("application/octet-stream");

    public PostFileBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostFileBuilder headers(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public PostFileBuilder file(File file) {
        mFile = file;
        return this;
    }

    public PostFileBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(mUrl);
        if (mHeaders != null) request.headers(Headers.of(mHeaders));
        return new RequestCall(request, mFile, mMediaType);
    }
}
