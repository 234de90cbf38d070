/*
 * Holds a flat record that mixes task, community and responsible-person fields as text, with one
 * getter and one setter per field and nothing else. Many names match fields of Supervision_sum and
 * SectDataClass, such as sect_id, st_name_frst, st_addr_frst, csp_id, csp_name, task_id,
 * supervision_id, team_id and the sign flags. This class holds no reference to either one and
 * offers no conversion, so values are copied across one setter call at a time. Every field is null
 * until set, and nothing validates the values.
 */
package com.obsato.data;

/**
 * Without equals or hashCode overrides, two instances built from the same data are not equal and
 * do not collapse in a Set.
 */
public class Supervision_sum1 {
    private String csp_id;//负责人id
    private String in_way;
    /**
     * team_id and team_name are independent. Setting one leaves the other unchanged, as with
     * csp_id and csp_name.
     */
    private String team_id;
    private String sect_id;
    private String start_date;
    private String end_date;
    /**
     * Three separate status fields exist here: check_status, status and check_check_status.
     * Setting one never changes the others, so callers must pick the field they mean.
     */
    private String check_status;
    private String supervision_id;
    private String task_id;
    private String rec_desc;
    private String check_descript;
    private String task_name;
    private String st_name_frst;
    private String status;
    /**
     * The date is text. Comparing two dates with compareTo orders them character by character,
     * which matches date order only when both use the same fixed-width layout.
     */
    private String inspection_date;//检查日期
    private String rectification_date;
    private String st_addr_frst;
    private String check_check_status;
    /**
     * The documented codes are strings, so compare them with equals. Any other text, or null, is
     * accepted too.
     */
    private String is_publish;//是否公开//0 未公开 1 公开
    private String all_description;//综合描述
    private String csp_name;//负责人名字
    private String team_name;//组团名字
    /**
     * Unlike hoc_signtype and com_signtype, this flag has no comment in this class. Whatever
     * string is set is returned unchanged.
     */
    private String signtype;
    private String hoc_signtype;//社区签字
    private String com_signtype;//综管签字

    public String getCsp_id() {
        return csp_id;
    }

    /**
     * Replacing the id here does not refresh csp_name. Both must be set when the person changes.
     */
    public void setCsp_id(String csp_id) {
        this.csp_id = csp_id;
    }

    public String getIn_way() {
        return in_way;
    }

    public void setIn_way(String in_way) {
        this.in_way = in_way;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getSect_id() {
        return sect_id;
    }

    public void setSect_id(String sect_id) {
        this.sect_id = sect_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getRec_desc() {
        return rec_desc;
    }

    public void setRec_desc(String rec_desc) {
        this.rec_desc = rec_desc;
    }

    public String getCheck_descript() {
        return check_descript;
    }

    public void setCheck_descript(String check_descript) {
        this.check_descript = check_descript;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getSt_name_frst() {
        return st_name_frst;
    }

    public void setSt_name_frst(String st_name_frst) {
        this.st_name_frst = st_name_frst;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores any string, including null, with no link to check_status or check_check_status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getRectification_date() {
        return rectification_date;
    }

    public void setRectification_date(String rectification_date) {
        this.rectification_date = rectification_date;
    }

    public String getSt_addr_frst() {
        return st_addr_frst;
    }

    public void setSt_addr_frst(String st_addr_frst) {
        this.st_addr_frst = st_addr_frst;
    }

    public String getCheck_check_status() {
        return check_check_status;
    }

    public void setCheck_check_status(String check_check_status) {
        this.check_check_status = check_check_status;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }

    public String getAll_description() {
        return all_description;
    }

    public void setAll_description(String all_description) {
        this.all_description = all_description;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getHoc_signtype() {
        return hoc_signtype;
    }

    public void setHoc_signtype(String hoc_signtype) {
        this.hoc_signtype = hoc_signtype;
    }

    public String getCom_signtype() {
        return com_signtype;
    }

    /**
     * Like every setter in the class, this stores the reference as given. Passing null leaves the
     * flag null rather than setting it to an unsigned code.
     */
    public void setCom_signtype(String com_signtype) {
        this.com_signtype = com_signtype;
    }
}
