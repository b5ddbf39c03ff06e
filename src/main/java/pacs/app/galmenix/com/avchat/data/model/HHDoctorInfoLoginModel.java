package pacs.app.galmenix.com.avchat.data.model;

import java.io.Serializable;

/**
 * The login of a doctor in the call (HHDoctorInfoModel.login); nothing of it is read.
 */
public class HHDoctorInfoLoginModel implements Serializable {
}
