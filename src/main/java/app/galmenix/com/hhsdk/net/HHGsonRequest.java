/*
 * Sends one Volley request described by an HHRequestConfig and turns a JSON reply wrapped in
 * HHModel into typed data or an error. The constructor takes the method and URL from the config.
 * Volley then calls getHeaders and getBody while sending, parseNetworkResponse on the reply, and
 * then deliverResponse or deliverError. The config is read during sending and cleared after
 * parsing, and the first delivery that finds a listener drops both listeners and the config.
 */
package app.galmenix.com.hhsdk.net;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.config.HHConfig;
import app.galmenix.com.hhsdk.model.HHModel;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class HHGsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private Response.Listener<T> mListener;
    private Response.ErrorListener mErrorListener;
    private HHRequestConfig mConfig;

    public HHGsonRequest(HHRequestConfig config,
                  Response.Listener<T> listener,
                  Response.ErrorListener errorListener) {
        // The base class gets no error listener, so errors reach the caller only through the
        // deliverError override and mErrorListener.
        super(config.requestMethod(), config.getRequestUrl(), null);
        this.mListener = listener;
        this.mErrorListener = errorListener;
        this.mConfig = config;
        if (HHConfig.DEBUG) {
            Logger.e("request url------->" + config.getRequestUrl());
        }
        // A 10000 ms timeout with one retry and multiplier 1.0: the retry waits 10000 + 10000 ×
        // 1.0 = 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // Raw bytes take priority over an object body. An object body is serialised to UTF-8
            // JSON. With neither, or if serialising throws, null is returned and no body is sent.
            if (mConfig.mBodyByte != null) {
                return mConfig.mBodyByte;
            } else if (mConfig.mBody != null) {
                String bodyStr = gson.toJson(mConfig.mBody);
                if (HHConfig.DEBUG) Logger.e(bodyStr);
                return bodyStr.getBytes("UTF-8");
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = HHNetConstants.getRequestHeader();
        String host = mConfig.getOriginalHost();
        // The original host goes into the Host header only when it is non-empty and HTTP DNS is
        // enabled; otherwise the shared request headers are returned as they are.
        if (!TextUtils.isEmpty(host) && mConfig.useHttpDNS()) {
            headers.put("Host", host);
        }
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
            // After a delivery the listeners are null, so any later deliverResponse or
            // deliverError call does nothing.
            release();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
            release();
        }
    }

    private void release() {
        mErrorListener = null;
        mListener = null;
        mConfig = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset named in the response headers, or Volley's
            // default when none is given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            if (HHConfig.DEBUG) Logger.e(json);
            // The config supplies the full wrapper type, so the JSON is parsed as HHModel and data
            // is typed as T.
            HHModel<T> model = gson.fromJson(json, mConfig.parserJsonType());
            // Only status 200 counts as success. Any other status becomes a VolleyError carrying
            // error_msg, even when HTTP itself succeeded.
            if (model.status == 200) {
                return Response.success(model.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                model.error();
                if (HHConfig.DEBUG) Logger.e(model.error_msg);
                // Only status 401 is also reported to the app-wide observer.
                if (model.status == 401) {
                    HHNetApplicationConfig.notifyError(model.status, model.error_msg);
                }
                return Response.error(new VolleyError(model.error_msg, null));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } finally {
            // The config is cleared whether parsing succeeded or threw, because getBody and
            // getHeaders no longer need it at this point.
            mConfig = null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + "utf-8";
    }

}
