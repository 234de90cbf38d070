/*
 * Holds one task-check record as a flat set of String fields, with a plain getter and setter for
 * each and no further logic. The status and flag fields carry small codes, listed in their
 * comments, but they are stored as text and never checked, so any string can be set. Publish, sign
 * and image fields are independent of one another: nothing here keeps a flag and its related date
 * or image in step. Every field starts null.
 */
package com.obsato.data;

/**
 * Object identity is the only equality, so duplicate records with the same supervision_id are not
 * merged by sets or maps.
 */
public class Supervision_sum {
    private String all_description;//综合描述
    private String is_id;//检查事项id
    private String table_id;//检查表id
    private String supervision_id;//主任务-子任务id
    private String te_operid;//任务创建人
    /**
     * The codes are strings, so test them with "1".equals(is_publish). Using == compares
     * references and can be false even when both sides read "1".
     */
    private String is_publish;//是否公开//0 未公开 1 公开
    private String rectification_date;//整改日期
    private String task_id;//大任务id
    /**
     * A switch on this value has to use string cases such as case "2". Calling switch on a null
     * value throws NullPointerException.
     */
    private String tasktype;//任务类型  0 日常；1 巡查；2 专项
    private String task_name;//大任务名称
    private String start_date;//子任务开始期间
    /**
     * End of the same period as start_date, held as text with no check that it falls after the
     * start.
     */
    private String end_date;
    private String check_status;//任务状态
    private String create_date;//任务创建日期
    private String create_time;//任务创建时间
    private String depttype;//部门类型
    private String oper_id;//运营专员
    /**
     * Stored and returned unchanged, whatever its content or length.
     */
    private String check_baseinfo;
    private String mode_id;
    private String dept_id;//部门表主键
    /**
     * The publish date and time are not cleared or filled when is_publish changes. The caller has
     * to keep all three consistent.
     */
    private String publish_date;//公开日期
    private String publish_time;//公开时间
    private String themetype;//专题类型
    private String team_id;//团队id
    /**
     * Each party's sign flag and its matching *_sign_imgo field are set independently. A record
     * can say signed with a null image, or the reverse, so display code should check both.
     */
    private String hoc_signtype;//社区签字
    private String com_signtype;//综管签字
    private String rs_temp_id;
    /**
     * The 0/1 codes are text: setting "01" or " 1" is accepted, and it will not equal "1".
     */
    private String signtype;//运营专员  0未签字 1已签字
    private String rs_sign_imgo;
    private String hoc_sign_imgo;//社区签字
    private String com_sign_imgo;

    /**
     * Accessors follow the bean naming pattern with underscores kept, so a property-based mapper
     * sees check_baseinfo under that exact name.
     */
    public String getCheck_baseinfo() {
        return check_baseinfo;
    }

    public void setCheck_baseinfo(String check_baseinfo) {
        this.check_baseinfo = check_baseinfo;
    }

    public String getRs_sign_imgo() {
        return rs_sign_imgo;
    }

    public void setRs_sign_imgo(String rs_sign_imgo) {
        this.rs_sign_imgo = rs_sign_imgo;
    }

    public String getHoc_sign_imgo() {
        return hoc_sign_imgo;
    }

    public void setHoc_sign_imgo(String hoc_sign_imgo) {
        this.hoc_sign_imgo = hoc_sign_imgo;
    }

    public String getCom_sign_imgo() {
        return com_sign_imgo;
    }

    public void setCom_sign_imgo(String com_sign_imgo) {
        this.com_sign_imgo = com_sign_imgo;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getAll_description() {
        return all_description;
    }

    public void setAll_description(String all_description) {
        this.all_description = all_description;
    }

    public String getIs_id() {
        return is_id;
    }

    public void setIs_id(String is_id) {
        this.is_id = is_id;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    public String getTe_operid() {
        return te_operid;
    }

    public void setTe_operid(String te_operid) {
        this.te_operid = te_operid;
    }

    public String getIs_publish() {
        return is_publish;
    }

    /**
     * Accepts any string, not only the two documented codes, and does not touch publish_date or
     * publish_time.
     */
    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }

    public String getRectification_date() {
        return rectification_date;
    }

    public void setRectification_date(String rectification_date) {
        this.rectification_date = rectification_date;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDepttype() {
        return depttype;
    }

    public void setDepttype(String depttype) {
        this.depttype = depttype;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getMode_id() {
        return mode_id;
    }

    public void setMode_id(String mode_id) {
        this.mode_id = mode_id;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getThemetype() {
        return themetype;
    }

    public void setThemetype(String themetype) {
        this.themetype = themetype;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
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

    public void setCom_signtype(String com_signtype) {
        this.com_signtype = com_signtype;
    }

    public String getRs_temp_id() {
        return rs_temp_id;
    }

    public void setRs_temp_id(String rs_temp_id) {
        // Stores the reference unchanged, and null is allowed.
        this.rs_temp_id = rs_temp_id;
    }
}
