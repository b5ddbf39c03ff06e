/*
 * Server kinds; HHRequestConfig.requestType picks one for the base URL, order by default.
 */
package app.galmenix.com.hhsdk.net;

public enum HHRequestType {
    order, pay, dicom, weixin, family, follow
}
