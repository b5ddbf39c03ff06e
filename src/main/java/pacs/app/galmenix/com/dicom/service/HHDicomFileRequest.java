/*
 * Downloads one file as a Volley request. The URL comes from HHDicomConfig with the FILE path.
 * parseNetworkResponse turns a JSON body into an error and any other body into an HHDicomFile
 * through HHDicomDecode.parse. deliverResponse hands the result to the listener.
 */
package pacs.app.galmenix.com.dicom.service;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHNetApplicationConfig;
import app.galmenix.com.hhsdk.net.HHNetConstants;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import pacs.app.galmenix.com.dicom.model.HHDicomFile;
import pacs.app.galmenix.com.dicom.service.parser.HHDicomDecode;

/**
 * Downloads one DICOM file and reads it on the network thread. The server answers with the bytes,
 * or with its envelope when it refuses; a file that can't be shown fails with the reader's text.
 */
public class HHDicomFileRequest extends Request<HHDicomFile> {
    private final Response.Listener<HHDicomFile> mListener;

    public HHDicomFileRequest(String orderId, String fileId, Response.Listener<HHDicomFile> listener, Response.ErrorListener errorListener) {
        // The order and file ids become the query parameters of the FILE path. Caching is off, so
        // each request fetches the bytes again.
        super(Method.GET, new HHDicomConfig(HHDicomConfig.FILE, ImmutableMap.of("orderId", orderId, "fileId", fileId)).getRequestUrl(), errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        return HHNetConstants.getRequestHeader();
    }

    @Override
    protected Response<HHDicomFile> parseNetworkResponse(NetworkResponse response) {
        // A response with no headers or no Content-Type is treated as file bytes.
        String type = response.headers == null ? null : response.headers.get("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            // The JSON body is the server's envelope. A 401 status is also reported to the
            // app-wide error handler, and the request fails with the server's message.
            HHModel<?> model = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), HHModel.class);
            model.error();
            if (model.status == 401)
                HHNetApplicationConfig.notifyError(model.status, model.error_msg);
            return Response.error(new VolleyError(model.error_msg));
        }
        try {
            // The decode happens here, on Volley's worker thread, so the main thread gets a ready
            // file. A null cache entry stores nothing.
            return Response.success(HHDicomDecode.parse(response.data), null);
        } catch (IOException e) {
            // The reader's message, such as the text for a damaged file, becomes the error's
            // message.
            return Response.error(new VolleyError(e.getMessage()));
        }
    }

    @Override
    protected void deliverResponse(HHDicomFile response) {
        // Volley calls this on its delivery thread, which is the main thread by default.
        mListener.onResponse(response);
    }
}
