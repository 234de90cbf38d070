/*
 * Represents one complaint result row keyed by the pair log_temp_id and rs_temp_id; the
 * constructor registers these names so that isPrimaryKey can answer by field name. Several ids
 * accept either a String or a Long. The Long overloads convert with String.valueOf and ignore
 * null, so an existing value survives. The String overloads store whatever they receive, null
 * included.
 */
package com.obsato.data;

import com.obsato.util.ObjectUtil;

import java.util.HashSet;
import java.util.Set;

public class Result_complaints_items {
    private String log_id;//  投诉id
    private String log_temp_id;
    private String rs_temp_id;// 结果表临时id
    private String supervision_id;// 核查id
    private String problem;// 存在问题
    private String check_description;// 检查结论
    private String rectification_description;// 整改结论
    private String is_back;// 是否退回  未退回=0
    /**
     * Raw Set of field names, filled only in the constructor; each instance builds its own set.
     */
    private Set primaryKeys = new HashSet();

    public String getLog_temp_id() {
        return log_temp_id;
    }

    public void setLog_temp_id(String log_temp_id) {
        this.log_temp_id = log_temp_id;
    }

    public void setLog_temp_id(Long log_temp_id) {
        // A null argument returns early and leaves the previous id in place; 42L is stored as
        // "42".
        if (log_temp_id == null || "".equals(log_temp_id)) {
            return;
        }
        this.log_temp_id = String.valueOf(log_temp_id);
    }

    public String getRs_temp_id() {
        return rs_temp_id;
    }

    public void setRs_temp_id(String rs_temp_id) {
        this.rs_temp_id = rs_temp_id;
    }

    public void setRs_temp_id(Long rs_temp_id) {
        if (rs_temp_id != null) {
            this.rs_temp_id = String.valueOf(rs_temp_id);
        }
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setLog_id(Long log_id) {
        if (log_id != null) {
            this.log_id = String.valueOf(log_id);
        }
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    /**
     * @param s_t_ci_temp_idc
     *            设置核查id
     */
    public void set录入检查id(String s_t_ci_temp_idc) {
        // Writes supervision_id like setSupervision_id, but input that ObjectUtil.isEmpty flags is
        // ignored and the prior id is kept; new String makes the stored value a distinct object
        // from the argument.
        if (!ObjectUtil.isEmpty(s_t_ci_temp_idc)) {
            this.supervision_id = new String(s_t_ci_temp_idc);
        }
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }

    public String getRectification_description() {
        return rectification_description;
    }

    public void setRectification_description(String rectification_description) {
        this.rectification_description = rectification_description;
    }

    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public Result_complaints_items() {
        // Stores field names, not values: isPrimaryKey("rs_temp_id") returns true, while
        // isPrimaryKey("log_id") returns false.
        primaryKeys.add("log_temp_id");// 联合主键
        primaryKeys.add("rs_temp_id");// 联合主键
    }

    /**
     * Exact, case-sensitive match against the two registered names; HashSet.contains gives false
     * for null because null is never added.
     */
    public boolean isPrimaryKey(String name) {
        return primaryKeys.contains(name);
    }
}
