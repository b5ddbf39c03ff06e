package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

/**
 * A button of an expert's row, as the server lists it (HHDoctorInfo.buttonList).
 */
public class HHExpButtonItemModel implements Serializable {
}
