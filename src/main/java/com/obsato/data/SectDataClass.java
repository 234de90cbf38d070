/*
 * Holds one community record as a flat set of text fields, with no behaviour beyond reading and
 * writing them. Every field has exactly one getter and one setter, and each passes the value
 * straight through with no check or conversion, so whatever a caller sets, including null or an
 * empty string, is what the next get returns. No constructor or initializer sets a field, so each
 * one is null until its setter is called. Counts, areas and phone numbers are kept as text like
 * everything else, so any arithmetic or formatting is left to the caller.
 */
package com.obsato.data;

/**
 * Neither equals nor hashCode is overridden, so two instances holding the same values are
 * different keys in a HashMap or HashSet and compare unequal; compare field by field if matching
 * records matters.
 */
public class SectDataClass {
    /**
     * Stored as text with no parsing, so a malformed or empty time is accepted here and only fails
     * later, in code that interprets it.
     */
    private String android_time;//安卓最后更新时间
    private String hoc_id;//机构id
    private String ho_id;//房源id
    private String hpb_id;//楼盘id
    private String sect_id;//社区id
    /**
     * No comment explains this field or the next one. The same names appear in Supervision_sum1,
     * but values only move between the two classes through explicit get/set calls.
     */
    private String st_name_frst;
    private String st_addr_frst;
    private String sect_type;//社区类型
    private String st_kind;
    private String hp_name;//楼盘名称
    private String csp_name;
    /**
     * Nothing ties the csp_ ids, name and org code together, so changing csp_id leaves csp_name
     * and csp_org_code as they were. A caller switching the responsible person must set all three.
     */
    private String csp_org_code;//负责人所在的公司编号
    private String csp_id;//负责人id
    /**
     * An id and the matching name are independent fields, for both the cs_ pair and the csm_ pair.
     * Setting one never updates the other.
     */
    private String cs_id;//社区经理id
    private String cs_name;//社区经理姓名
    private String csm_id;//运营专员id
    private String csm_name;//运营专员姓名
    private String sect_curr_stat;//社区状态
    /**
     * Keeping phone numbers as String preserves leading zeros and separators. A value like "012"
     * would become 12 if it were parsed into a number.
     */
    private String cs_tel;//社区经理电话
    private String csm_phone;//运营专员电话
    /**
     * The counts are text, so adding two with + concatenates them: "12" + "3" gives "123", not 15.
     * Use Integer.parseInt first, which throws NumberFormatException on null, "" or non-digits.
     */
    private String st_tot_hous;//房源套数
    private String st_tot_units;//楼盘单元数
    private String st_tot_builds;//楼盘幢数
    /**
     * Areas are text as well. Double.parseDouble("1234.5") yields 1234.5, but it throws
     * NullPointerException on null and NumberFormatException on "".
     */
    private String st_land_area;//占地面积
    private String st_cnst_area;//建筑面积
    private String ho_name;
    private String str_name;
    private String st_code;

    /**
     * Accessor names keep the field's underscores, so a bean-style reader sees a property named
     * st_code. Renaming only the field, or only the accessors, makes field-based and method-based
     * tools see different names.
     */
    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getHoc_id() {
        return hoc_id;
    }

    public void setHoc_id(String hoc_id) {
        this.hoc_id = hoc_id;
    }

    public String getAndroid_time() {
        return android_time;
    }

    /**
     * No validation happens here. Any string, null included, replaces the stored value.
     */
    public void setAndroid_time(String android_time) {
        this.android_time = android_time;
    }

    public String getHo_id() {
        return ho_id;
    }

    public void setHo_id(String ho_id) {
        this.ho_id = ho_id;
    }

    public String getHpb_id() {
        return hpb_id;
    }

    public void setHpb_id(String hpb_id) {
        this.hpb_id = hpb_id;
    }

    public String getSect_id() {
        return sect_id;
    }

    public void setSect_id(String sect_id) {
        this.sect_id = sect_id;
    }

    public String getSt_name_frst() {
        return st_name_frst;
    }

    public void setSt_name_frst(String st_name_frst) {
        this.st_name_frst = st_name_frst;
    }

    public String getSt_addr_frst() {
        return st_addr_frst;
    }

    public void setSt_addr_frst(String st_addr_frst) {
        this.st_addr_frst = st_addr_frst;
    }

    public String getSect_type() {
        return sect_type;
    }

    public void setSect_type(String sect_type) {
        this.sect_type = sect_type;
    }

    public String getSt_kind() {
        return st_kind;
    }

    public void setSt_kind(String st_kind) {
        this.st_kind = st_kind;
    }

    public String getHp_name() {
        return hp_name;
    }

    public void setHp_name(String hp_name) {
        this.hp_name = hp_name;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getCsp_org_code() {
        return csp_org_code;
    }

    public void setCsp_org_code(String csp_org_code) {
        this.csp_org_code = csp_org_code;
    }

    public String getCsp_id() {
        return csp_id;
    }

    public void setCsp_id(String csp_id) {
        this.csp_id = csp_id;
    }

    public String getCs_id() {
        return cs_id;
    }

    public void setCs_id(String cs_id) {
        this.cs_id = cs_id;
    }

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getCsm_id() {
        return csm_id;
    }

    public void setCsm_id(String csm_id) {
        this.csm_id = csm_id;
    }

    public String getCsm_name() {
        return csm_name;
    }

    public void setCsm_name(String csm_name) {
        this.csm_name = csm_name;
    }

    public String getSect_curr_stat() {
        return sect_curr_stat;
    }

    public void setSect_curr_stat(String sect_curr_stat) {
        this.sect_curr_stat = sect_curr_stat;
    }

    public String getCs_tel() {
        return cs_tel;
    }

    public void setCs_tel(String cs_tel) {
        this.cs_tel = cs_tel;
    }

    public String getCsm_phone() {
        return csm_phone;
    }

    public void setCsm_phone(String csm_phone) {
        this.csm_phone = csm_phone;
    }

    public String getSt_tot_hous() {
        return st_tot_hous;
    }

    public void setSt_tot_hous(String st_tot_hous) {
        this.st_tot_hous = st_tot_hous;
    }

    public String getSt_tot_units() {
        return st_tot_units;
    }

    public void setSt_tot_units(String st_tot_units) {
        this.st_tot_units = st_tot_units;
    }

    public String getSt_tot_builds() {
        return st_tot_builds;
    }

    public void setSt_tot_builds(String st_tot_builds) {
        this.st_tot_builds = st_tot_builds;
    }

    public String getSt_land_area() {
        return st_land_area;
    }

    public void setSt_land_area(String st_land_area) {
        this.st_land_area = st_land_area;
    }

    public String getSt_cnst_area() {
        return st_cnst_area;
    }

    public void setSt_cnst_area(String st_cnst_area) {
        this.st_cnst_area = st_cnst_area;
    }

    public String getHo_name() {
        return ho_name;
    }

    public void setHo_name(String ho_name) {
        this.ho_name = ho_name;
    }

    public String getStr_name() {
        return str_name;
    }

    public void setStr_name(String str_name) {
        // Like every setter in the class, this overwrites the previous value and returns nothing,
        // so there is no record of what was there before.
        this.str_name = str_name;
    }
}
