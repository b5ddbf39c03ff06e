package pacs.app.galmenix.com.qr;

import java.io.Serializable;

/**
 * What a QR scan is for: replying on the PC or printing a consultation.
 */
public class HHScanParam implements Serializable {
    public enum HHScanType {
        pcReply, print
    }

    public String mTitle;
    public String mOderId;
    public String mNotifyStr;
    public HHScanType mType;
}
