// Stand-in for okhttputils (com.zhy.http.okhttp, not served): the entry to the request builders,
// which send over okhttp (see request.RequestCall).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFileBuilder;

public class OkHttpUtils {
    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }
}
