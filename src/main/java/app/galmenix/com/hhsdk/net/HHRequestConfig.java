package app.galmenix.com.hhsdk.net;

import com.android.volley.Request;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its subclass gives the path, the answer's type, the method and the type of server;
 * the parameters travel signed in the query, the body as JSON.
 */
public abstract class HHRequestConfig {
    public Object mBody;
    public byte[] mBodyByte;
    private final Map<String, ?> mParams;
    private String mRequestUrl;

    protected HHRequestConfig(Map<String, ?> params) {
        this(params, null);
    }

    protected HHRequestConfig(Map<String, ?> params, Object body) {
        mParams = params;
        mBody = body;
    }

    public int requestMethod() {
        return Request.Method.POST;
    }

    /** Built once: the common parameters carry a timestamp and the sign over it. */
    public String getRequestUrl() {
        if (mRequestUrl == null) {
            HashMap<String, Object> params = new HashMap<>();
            if (mParams != null) {
                params.putAll(mParams);
            }
            mRequestUrl = extensionUrl() + serverApiPath() + "?" + HHUrl.commonParams(params);
        }
        return mRequestUrl;
    }

    public abstract Type parserJsonType();

    public abstract String serverApiPath();

    public String extensionUrl() {
        return HHUrl.getBaseUrl(requestType());
    }

    protected HHRequestType requestType() {
        return HHRequestType.order;
    }

    protected boolean useHttpDNS() {
        return true;
    }

    /** No HTTP DNS resolver swaps the host of the URL, so there is no original host to send. */
    String getOriginalHost() {
        return null;
    }
}
