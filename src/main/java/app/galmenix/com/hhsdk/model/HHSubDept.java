package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

/**
 * A sub-department ("direction") of a department, as the server lists it.
 */
public class HHSubDept implements Serializable {
    public int id;
    public String name;
}
