package pacs.app.galmenix.com.expert;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the expert list is filtered by: consult type, department, direction (sub-department), disease
 * tag. 0 or empty means no filter.
 */
public class HHExpertParam implements Serializable {
    public String type;
    public int deptId;
    public int subDeptId;
    public String tag;

    /** The request's parameters with the keyword searched, if any; only the filters set. */
    public Map<String, Object> toParams(String keyword) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) params.put("type", type);
        if (deptId != 0) params.put("deptId", deptId);
        if (subDeptId != 0) params.put("subDeptId", subDeptId);
        if (!TextUtils.isEmpty(tag)) params.put("tag", tag);
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);
        return params;
    }
}
