package pacs.app.galmenix.com.expert.select.model;

import java.util.ArrayList;

/**
 * The departments the experts belong to, and the one to show first.
 */
public class HHAllDepartModel {
    public ArrayList<HHDeptModel> deptList;
    public int selectDeptId;
}
