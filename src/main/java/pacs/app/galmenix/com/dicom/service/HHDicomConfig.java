/*
 * Describes requests to the DICOM server: the caller picks the path constant and parameters, and
 * the base class builds the request from them.
 */
package pacs.app.galmenix.com.dicom.service;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestConfig;
import app.galmenix.com.hhsdk.net.HHRequestType;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import pacs.app.galmenix.com.dicom.model.HHDicomSeries;

/**
 * On the DICOM server: an order's series (LIST, orderId), or one file's bytes (FILE, orderId and
 * fileId; see HHDicomFileRequest).
 */
public class HHDicomConfig extends HHRequestConfig {
    public static final String LIST = "/api/dicom/list";
    public static final String FILE = "/api/dicom/file";
    /**
     * Either LIST or FILE; returned as the server path for the URL.
     */
    private final String mPath;

    public HHDicomConfig(String path, Map<String, ?> params) {
        super(params);
        mPath = path;
    }

    @Override
    public Type parserJsonType() {
        // The same envelope of a series list is returned for both paths. HHDicomFileRequest uses
        // only the URL, and parses its own response.
        return new TypeToken<HHModel<ArrayList<HHDicomSeries>>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return mPath;
    }

    @Override
    protected HHRequestType requestType() {
        return HHRequestType.dicom;
    }
}
