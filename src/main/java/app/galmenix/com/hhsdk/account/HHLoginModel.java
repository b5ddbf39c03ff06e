package app.galmenix.com.hhsdk.account;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

/**
 * The answer of a login: the session token, the doctor's uuid and IM signature, and the doctor.
 */
public class HHLoginModel {
    public String token;
    public long uuid;
    /** The signature of the IM and RTC services for uuid. */
    public String userSig;
    public HHDoctorInfo doctor;
}
