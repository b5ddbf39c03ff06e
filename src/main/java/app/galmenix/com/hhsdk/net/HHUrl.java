package app.galmenix.com.hhsdk.net;

import app.galmenix.com.hhsdk.config.HHConfig;
import app.galmenix.com.hhsdk.utils.HHStringUtils;

import com.google.common.collect.Maps;

import java.util.HashMap;

public final class HHUrl {

    public static String getBaseUrl(HHRequestType type) {
        return HHHost.getHost(type) + HHUrlPath.getPath(type);
    }

    /**
     * Adds to the caller's map in place. A null map is replaced by a new one.
     */
    public static String commonParams(HashMap<String, Object> params) {
        if (params == null) {
            params = Maps.newHashMap();
        }
        params.put("pid", HHConfig.PID);
        params.put("sdkProductId",HHConfig.PID);
        params.put("actionSource",HHConfig.ActionSource);
        params.put("coopId",HHConfig.COOP_ID);
        // The current time in milliseconds makes each signed string differ between calls.
        params.put("random", String.valueOf(System.currentTimeMillis()));
        params.put("app_version", HHConfig.mVersion);
        params.put("device_token", "23");
        // The signature covers every entry put so far, including the caller's own parameters. The
        // sign entry itself is added only after it is computed.
        params.put("sign", HHStringUtils.sign(params));
        return HHStringUtils.createLinkString(params, true);
    }

    public static class HHHost {

        private static String HOST_ORDER_TEST = "https://test.vendor.example";
        private static String HOST_FAMILY_TEST = "https://test.vendor.example";

        private static final String HOST_PAY_TEST = "https://test.vendor.example";

        public static  final String HOST_ORDER = "https://sec.vendor.example";
        private static final String HOST_WEIXIN = "https://wx.vendor.example";

        private static final String HOST_WEIXIN_TEST = "https://test.vendor.example";

        public static final String HOST_FAMILY = "https://sec.vendor.example";
        private static final String HOST_DICOM_TEST = "https://test.vendor.example";
        private static final String HOST_DICOM = "https://dicom.vendor.example";//线上地址

        static String getHost(HHRequestType type) {
            // An explicit server host from HHConfig overrides both the test and production tables
            // for every request type.
            if (HHConfig.serverHost() != null) return HHConfig.serverHost();
            return HHConfig.isTest() ? getTestHost(type) : getNormalHost(type);
        }

        private static String getNormalHost(HHRequestType type) {
            switch (type) {
                case dicom:
                    return HOST_DICOM;
                case weixin:
                    return HOST_WEIXIN;
                case family:
                    return HOST_FAMILY;
                case follow:
                    return HOST_ORDER;
                // Types without a case here, including pay and order, use the order host in
                // production.
                default:
                    return HOST_ORDER;
            }
        }

        private static String getTestHost(HHRequestType type) {
            switch (type) {
                case pay:
                    return HOST_PAY_TEST;
                case order:
                    return HOST_ORDER_TEST;
                case dicom:
                    return HOST_DICOM_TEST;
                case weixin:
                    return HOST_WEIXIN_TEST;
                case family:
                    return HOST_FAMILY_TEST;
                // Follow, and any other type without a case, falls back to the order test host.
                default:
                    return HOST_ORDER_TEST;
            }
        }
    }

    public static class HHUrlPath {

        public final static String PATH_ORDER = "/orderapp";
        static final String PATH_WEIXIN = "/weixin/api";
        static final String PATH_PAY = "/hhmedicpay4j";
        static final String PATH_DICOM_TEST = "/dicom";
        static final String FAMILY = "/familyapp";
        static final String FOLLOW = "/familyfollow2";

        static String getPath(HHRequestType type) {
            switch (type) {
                case pay:
                    return PATH_PAY;
                case dicom:
                    // In production the dicom path is empty, so the URL is just the dicom host.
                    return HHConfig.isTest() ? PATH_DICOM_TEST : "";
                case weixin:
                    return PATH_WEIXIN;
                case family:
                    return FAMILY;
                case follow:
                    return FOLLOW;
                default:
                    return PATH_ORDER;
            }
        }
    }
}
