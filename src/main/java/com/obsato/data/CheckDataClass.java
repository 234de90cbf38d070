/*
 * Holds one check record as twelve String fields, each reached through a plain getter and setter
 * pair with no validation or conversion. The class declares no constructor, so the default one
 * leaves every field null until it is set. It also declares no equals or hashCode, so two records
 * with equal values are still different objects to equals and to hash-based collections.
 */
package com.obsato.data;

/**
 * 检查信息
 */
public class CheckDataClass {

    /**
     * chk_biz_seq is the only field without a label; nothing in this class marks it as a key or
     * keeps it unique, so any such rule is enforced elsewhere.
     */
    private String chk_biz_seq;

    private String check_type;//检查类型

    private String chk_topic;//检查主题

    /**
     * The planned dates and the create and end stamps are stored as text, so ordering them by
     * plain string comparison only gives the right order if every writer uses one fixed-width
     * format.
     */
    private String chk_begin_date;//计划开始时间

    private String chk_end_date;//计划结束时间

    private String chk_flow_status;//检查状态

    private String create_date;//创建日期

    private String create_time;//创建时间

    private String end_date;//结束时间

    private String remark;//说明

    private String te_operid;//检查人

    private String org_id;//区域

    public String getChk_biz_seq() {
        return chk_biz_seq;
    }

    public void setChk_biz_seq(String chk_biz_seq) {
        this.chk_biz_seq = chk_biz_seq;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getChk_topic() {
        return chk_topic;
    }

    public void setChk_topic(String chk_topic) {
        this.chk_topic = chk_topic;
    }

    public String getChk_begin_date() {
        return chk_begin_date;
    }

    public void setChk_begin_date(String chk_begin_date) {
        this.chk_begin_date = chk_begin_date;
    }

    public String getChk_end_date() {
        return chk_end_date;
    }

    public void setChk_end_date(String chk_end_date) {
        this.chk_end_date = chk_end_date;
    }

    public String getChk_flow_status() {
        return chk_flow_status;
    }

    public void setChk_flow_status(String chk_flow_status) {
        this.chk_flow_status = chk_flow_status;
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

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTe_operid() {
        return te_operid;
    }

    public void setTe_operid(String te_operid) {
        this.te_operid = te_operid;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
}
