/*
 * Holds one check-indicator definition as a flat bean: identity and version fields, result-type
 * thresholds, frequency options, result timing, catalog levels, rectification notes and usage-kind
 * switches, each behind a plain getter and setter. Six result-type values are BigDecimal and all
 * other fields are String; nothing is parsed, defaulted or checked, and no field is derived from
 * another. With no declared constructor every field starts null. The class keeps no rule tying
 * fields together, such as only one frequency being chosen or the thresholds being in order, so
 * such rules belong to whoever fills the object.
 */
package com.obsato.data;

import java.math.BigDecimal;

/**
 * 检查指标信息
 */
public class Check_quota {
    /**
     * chk_quota_seq, super_chk_quota_seq and origin_chk_quota_seq are three separate String
     * identifiers; the class neither links them nor checks that a referenced sequence exists, so a
     * null super or origin value is simply stored.
     */
    private String chk_quota_seq;//主键值
    private String super_chk_quota_seq;
    private String origin_chk_quota_seq;
    private String quota_node;//节点号
    /**
     * Version and status are free text here; no setter bumps the version or limits the status to a
     * fixed set of values.
     */
    private String chk_quota_ver_num;//指标版本号
    private String quota_status;//状态
    private String quota_level;//级别
    private String quota_code;//编号
    private String quota_name;//名称
    private String quota_desc;//描述
    private String create_date;//创建日期
    private String create_time;//创建时间
    private String end_date;//终止日期
    private String end_time;//终止时间
    private String org_id;//区域
    private String te_operid;//操作员号
    private String chk_result_type;//结果类型
    /**
     * BigDecimal.equals compares scale as well as value, so 1.0 and 1.00 are unequal under equals
     * while compareTo returns 0 for them; comparisons against these thresholds need to take that
     * into account.
     */
    private BigDecimal chk_result_type_best;//最好的值
    private BigDecimal chk_result_type_good;//好
    private BigDecimal chk_result_type_normal;//正常
    private BigDecimal chk_result_type_bad;//不好
    /**
     * chk_result_type_yes and chk_result_type_no sit beside the graded values with no label; this
     * class does not enforce which of the six values apply to a given chk_result_type.
     */
    private BigDecimal chk_result_type_yes;
    private BigDecimal chk_result_type_no;
    /**
     * Each frequency option is its own String field rather than one combined value, so more than
     * one can be set at once, and setting one never clears another.
     */
    private String chk_fre_1;//每次检查
    private String chk_fre_2;//每日检查
    private String chk_fre_4;//每周检查
    private String chk_fre_8;//双周检查
    private String chk_fre_16;//每月检查
    private String chk_fre_32;//每季度检查
    private String chk_fre_64;//每年检查
    /**
     * The chk_fre_128 and chk_fre_256 groups keep their day and month parts as separate strings;
     * nothing here combines them, so a reader must join the parts itself.
     */
    private String chk_fre_128;//指定周期（天）
    private String chk_fre_128_month;//指定周期（月）
    private String chk_fre_128_day;//指定周期（日）
    private String chk_fre_256;//受检点创建后（天）
    private String chk_fre_256_month;//受检点创建后（月）
    /**
     * The result-required flag is text, not boolean, so callers must agree on its encoding; an
     * unset flag reads as null, not false.
     */
    private String chk_result_must;//检查结果必填
    /**
     * The befeor and after point fields each hold a day part and a time part as separate
     * unlabelled Strings; they are stored exactly as given, without range or format checks.
     */
    private String chk_result_befeor_point_day;
    private String chk_result_befeor_point_time;
    private String chk_result_after_point_day;
    private String chk_result_after_point_time;
    /**
     * The reminder day count is a String, so using it as a number needs parsing, and a null or
     * non-numeric value fails at that parse rather than in this setter.
     */
    private String chk_prenote_days;//提前提醒天数
    /**
     * The catalog comes as id and name pairs for three levels; nothing ensures that a lower level
     * is set only when its parent is, or that a name matches its id.
     */
    private String lv1_id;//指标目录ID
    private String lv1_name;//指标目录名称
    private String lv2_id;//指标目录二级
    private String lv2_name;//指标目录名称
    private String lv3_id;//指标目录三级
    private String lv3_name;//指标目录名称
    /**
     * check_description, supervision_id and rectification_description also appear under the same
     * names in Complaints_ingle, but the two classes share no supertype, so changing these fields
     * in one class leaves the other unchanged.
     */
    private String check_description;//整改说明
    /**
     * is_rectification and is_flag are String markers whose yes and no encoding is decided by
     * callers; an unset marker returns null.
     */
    private String is_rectification;//是否整改
    private String is_flag;//复查通过
    private String supervision_id;//核检情况
    private String rectification_description;//复查说明
    /**
     * use_end_date is a plain String with no tie to end_date or end_time, and the class never
     * compares or orders them.
     */
    private String use_end_date;//截止日有效
    /**
     * The seven usage-kind fields are independent Strings, so any mix of them may be set;
     * quota_use_sect_kind_7 alone has no label.
     */
    private String quota_use_sect_kind_1;//工商业
    private String quota_use_sect_kind_2;//居民
    private String quota_use_sect_kind_3;//物业
    private String quota_use_sect_kind_4;//集团
    private String quota_use_sect_kind_5;//基层
    private String quota_use_sect_kind_6;//新客
    private String quota_use_sect_kind_7;

    /**
     * Accessors for the rectification and catalog fields are declared before those for the key and
     * version fields, in reverse of field order; the order has no effect on behavior.
     */
    public String getRectification_description() {
        return rectification_description;
    }

    public void setRectification_description(String rectification_description) {
        this.rectification_description = rectification_description;
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getIs_rectification() {
        return is_rectification;
    }

    public void setIs_rectification(String is_rectification) {
        this.is_rectification = is_rectification;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }

    public String getLv3_name() {
        return lv3_name;
    }

    public void setLv3_name(String lv3_name) {
        this.lv3_name = lv3_name;
    }

    public String getLv3_id() {
        return lv3_id;
    }

    public void setLv3_id(String lv3_id) {
        this.lv3_id = lv3_id;
    }

    public String getLv2_name() {
        return lv2_name;
    }

    public void setLv2_name(String lv2_name) {
        this.lv2_name = lv2_name;
    }

    public String getLv2_id() {
        return lv2_id;
    }

    public void setLv2_id(String lv2_id) {
        this.lv2_id = lv2_id;
    }

    public String getLv1_name() {
        return lv1_name;
    }

    public void setLv1_name(String lv1_name) {
        this.lv1_name = lv1_name;
    }

    public String getLv1_id() {
        return lv1_id;
    }

    public void setLv1_id(String lv1_id) {
        this.lv1_id = lv1_id;
    }

    public String getChk_quota_seq() {
        return chk_quota_seq;
    }

    public void setChk_quota_seq(String chk_quota_seq) {
        this.chk_quota_seq = chk_quota_seq;
    }

    public String getSuper_chk_quota_seq() {
        return super_chk_quota_seq;
    }

    public void setSuper_chk_quota_seq(String super_chk_quota_seq) {
        this.super_chk_quota_seq = super_chk_quota_seq;
    }

    public String getOrigin_chk_quota_seq() {
        return origin_chk_quota_seq;
    }

    public void setOrigin_chk_quota_seq(String origin_chk_quota_seq) {
        this.origin_chk_quota_seq = origin_chk_quota_seq;
    }

    public String getQuota_node() {
        return quota_node;
    }

    public void setQuota_node(String quota_node) {
        this.quota_node = quota_node;
    }

    public String getChk_quota_ver_num() {
        return chk_quota_ver_num;
    }

    public void setChk_quota_ver_num(String chk_quota_ver_num) {
        this.chk_quota_ver_num = chk_quota_ver_num;
    }

    public String getQuota_status() {
        return quota_status;
    }

    public void setQuota_status(String quota_status) {
        this.quota_status = quota_status;
    }

    public String getQuota_level() {
        return quota_level;
    }

    public void setQuota_level(String quota_level) {
        this.quota_level = quota_level;
    }

    public String getQuota_code() {
        return quota_code;
    }

    public void setQuota_code(String quota_code) {
        this.quota_code = quota_code;
    }

    public String getQuota_name() {
        return quota_name;
    }

    public void setQuota_name(String quota_name) {
        this.quota_name = quota_name;
    }

    public String getQuota_desc() {
        return quota_desc;
    }

    public void setQuota_desc(String quota_desc) {
        this.quota_desc = quota_desc;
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

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTe_operid() {
        return te_operid;
    }

    public void setTe_operid(String te_operid) {
        this.te_operid = te_operid;
    }

    public String getChk_result_type() {
        return chk_result_type;
    }

    public void setChk_result_type(String chk_result_type) {
        this.chk_result_type = chk_result_type;
    }

    /**
     * The BigDecimal getters return the stored reference itself; because BigDecimal is immutable,
     * a caller cannot alter a threshold through that reference and can only replace it by calling
     * the setter.
     */
    public BigDecimal getChk_result_type_best() {
        return chk_result_type_best;
    }

    public void setChk_result_type_best(BigDecimal chk_result_type_best) {
        this.chk_result_type_best = chk_result_type_best;
    }

    public BigDecimal getChk_result_type_good() {
        return chk_result_type_good;
    }

    public void setChk_result_type_good(BigDecimal chk_result_type_good) {
        this.chk_result_type_good = chk_result_type_good;
    }

    public BigDecimal getChk_result_type_normal() {
        return chk_result_type_normal;
    }

    public void setChk_result_type_normal(BigDecimal chk_result_type_normal) {
        this.chk_result_type_normal = chk_result_type_normal;
    }

    public BigDecimal getChk_result_type_bad() {
        return chk_result_type_bad;
    }

    public void setChk_result_type_bad(BigDecimal chk_result_type_bad) {
        this.chk_result_type_bad = chk_result_type_bad;
    }

    public BigDecimal getChk_result_type_yes() {
        return chk_result_type_yes;
    }

    public void setChk_result_type_yes(BigDecimal chk_result_type_yes) {
        this.chk_result_type_yes = chk_result_type_yes;
    }

    public BigDecimal getChk_result_type_no() {
        return chk_result_type_no;
    }

    public void setChk_result_type_no(BigDecimal chk_result_type_no) {
        this.chk_result_type_no = chk_result_type_no;
    }

    /**
     * Every chk_fre getter returns exactly what was last set, or null if it was never set; none of
     * them reports a computed schedule.
     */
    public String getChk_fre_1() {
        return chk_fre_1;
    }

    public void setChk_fre_1(String chk_fre_1) {
        this.chk_fre_1 = chk_fre_1;
    }

    public String getChk_fre_2() {
        return chk_fre_2;
    }

    public void setChk_fre_2(String chk_fre_2) {
        this.chk_fre_2 = chk_fre_2;
    }

    public String getChk_fre_4() {
        return chk_fre_4;
    }

    public void setChk_fre_4(String chk_fre_4) {
        this.chk_fre_4 = chk_fre_4;
    }

    public String getChk_fre_8() {
        return chk_fre_8;
    }

    public void setChk_fre_8(String chk_fre_8) {
        this.chk_fre_8 = chk_fre_8;
    }

    public String getChk_fre_16() {
        return chk_fre_16;
    }

    public void setChk_fre_16(String chk_fre_16) {
        this.chk_fre_16 = chk_fre_16;
    }

    public String getChk_fre_32() {
        return chk_fre_32;
    }

    public void setChk_fre_32(String chk_fre_32) {
        this.chk_fre_32 = chk_fre_32;
    }

    public String getChk_fre_64() {
        return chk_fre_64;
    }

    public void setChk_fre_64(String chk_fre_64) {
        this.chk_fre_64 = chk_fre_64;
    }

    public String getChk_fre_128() {
        return chk_fre_128;
    }

    public void setChk_fre_128(String chk_fre_128) {
        this.chk_fre_128 = chk_fre_128;
    }

    public String getChk_fre_128_month() {
        return chk_fre_128_month;
    }

    public void setChk_fre_128_month(String chk_fre_128_month) {
        this.chk_fre_128_month = chk_fre_128_month;
    }

    public String getChk_fre_128_day() {
        return chk_fre_128_day;
    }

    public void setChk_fre_128_day(String chk_fre_128_day) {
        this.chk_fre_128_day = chk_fre_128_day;
    }

    public String getChk_fre_256() {
        return chk_fre_256;
    }

    public void setChk_fre_256(String chk_fre_256) {
        this.chk_fre_256 = chk_fre_256;
    }

    public String getChk_fre_256_month() {
        return chk_fre_256_month;
    }

    public void setChk_fre_256_month(String chk_fre_256_month) {
        this.chk_fre_256_month = chk_fre_256_month;
    }

    public String getChk_result_must() {
        return chk_result_must;
    }

    public void setChk_result_must(String chk_result_must) {
        this.chk_result_must = chk_result_must;
    }

    /**
     * The getter and setter keep the field's befeor spelling, so under JavaBeans naming the
     * property is chk_result_befeor_point_day; renaming only one side would break that pairing.
     */
    public String getChk_result_befeor_point_day() {
        return chk_result_befeor_point_day;
    }

    public void setChk_result_befeor_point_day(String chk_result_befeor_point_day) {
        this.chk_result_befeor_point_day = chk_result_befeor_point_day;
    }

    public String getChk_result_befeor_point_time() {
        return chk_result_befeor_point_time;
    }

    public void setChk_result_befeor_point_time(String chk_result_befeor_point_time) {
        this.chk_result_befeor_point_time = chk_result_befeor_point_time;
    }

    public String getChk_result_after_point_day() {
        return chk_result_after_point_day;
    }

    public void setChk_result_after_point_day(String chk_result_after_point_day) {
        this.chk_result_after_point_day = chk_result_after_point_day;
    }

    public String getChk_result_after_point_time() {
        return chk_result_after_point_time;
    }

    public void setChk_result_after_point_time(String chk_result_after_point_time) {
        this.chk_result_after_point_time = chk_result_after_point_time;
    }

    public String getChk_prenote_days() {
        return chk_prenote_days;
    }

    public void setChk_prenote_days(String chk_prenote_days) {
        this.chk_prenote_days = chk_prenote_days;
    }

    /**
     * getUse_end_date returns the raw string; nothing here decides whether the indicator is still
     * in use on a given date.
     */
    public String getUse_end_date() {
        return use_end_date;
    }

    public void setUse_end_date(String use_end_date) {
        this.use_end_date = use_end_date;
    }

    public String getQuota_use_sect_kind_1() {
        return quota_use_sect_kind_1;
    }

    public void setQuota_use_sect_kind_1(String quota_use_sect_kind_1) {
        this.quota_use_sect_kind_1 = quota_use_sect_kind_1;
    }

    public String getQuota_use_sect_kind_2() {
        return quota_use_sect_kind_2;
    }

    public void setQuota_use_sect_kind_2(String quota_use_sect_kind_2) {
        this.quota_use_sect_kind_2 = quota_use_sect_kind_2;
    }

    public String getQuota_use_sect_kind_3() {
        return quota_use_sect_kind_3;
    }

    public void setQuota_use_sect_kind_3(String quota_use_sect_kind_3) {
        this.quota_use_sect_kind_3 = quota_use_sect_kind_3;
    }

    public String getQuota_use_sect_kind_4() {
        return quota_use_sect_kind_4;
    }

    public void setQuota_use_sect_kind_4(String quota_use_sect_kind_4) {
        this.quota_use_sect_kind_4 = quota_use_sect_kind_4;
    }

    public String getQuota_use_sect_kind_5() {
        return quota_use_sect_kind_5;
    }

    public void setQuota_use_sect_kind_5(String quota_use_sect_kind_5) {
        this.quota_use_sect_kind_5 = quota_use_sect_kind_5;
    }

    public String getQuota_use_sect_kind_6() {
        return quota_use_sect_kind_6;
    }

    public void setQuota_use_sect_kind_6(String quota_use_sect_kind_6) {
        this.quota_use_sect_kind_6 = quota_use_sect_kind_6;
    }

    /**
     * This is the last accessor pair; a new field also needs its own getter and setter, because no
     * map or reflection backs these values.
     */
    public String getQuota_use_sect_kind_7() {
        return quota_use_sect_kind_7;
    }

    public void setQuota_use_sect_kind_7(String quota_use_sect_kind_7) {
        this.quota_use_sect_kind_7 = quota_use_sect_kind_7;
    }
}
