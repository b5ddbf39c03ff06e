package pacs.app.galmenix.com.expert.select.model;

import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;

/**
 * A department with its directions (sub-departments).
 */
public class HHDeptModel {
    public int id;
    public String name;
    public ArrayList<HHSubDept> deptList;
}
