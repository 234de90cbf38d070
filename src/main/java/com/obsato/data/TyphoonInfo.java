/*
 * Carries one report record as a flat collection of String properties, each read and written
 * through a plain getter/setter pair with no checks, conversion or side effects. Counts, depths,
 * yes/no flags, dates and times are all stored as text, so any parsing or validation has to happen
 * outside this class. The only behaviour beyond storage is the key lookup: the constructor puts
 * the property name report_id into primaryKeys, and isPrimaryKey answers whether a given name is
 * in that set. Each instance builds its own key set, so instances never share state.
 */
package com.obsato.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutable, with a no-argument constructor and get/set pairs, so it can be filled one property at a
 * time. A fresh instance has every data field null until its setter is called.
 */
public class TyphoonInfo {
    /**
     * Names of the properties treated as keys. It is a raw Set, filled only by the constructor
     * with the single string report_id and read only by isPrimaryKey. No accessor exposes it, so
     * the key set cannot change after construction through this class.
     */
    private Set primaryKeys = new HashSet();
    /**
     * This is the one property listed in primaryKeys, so isPrimaryKey("report_id") is true for
     * every instance and any other field name gives false.
     */
    private String report_id; //上报ID
    private String special_id; //方案id
    private String sect_report_id; //上报人所属单位
    /**
     * Flag fields such as this one are free text. The setter accepts any string or null, and no
     * code here ties the detail fields below to the flag's value.
     */
    private String is_water;//是否积水点 Y：是  N：否

    /**
     * The sect_, ground_, motor_ and non_motor_ readings come as depth/time pairs held as text.
     * Nothing here compares them or checks that a depth is numeric, so "12.5" and "" are stored
     * alike.
     */
    private String sect_watercount;//管段积水点数
    private String sect_waterdeep;//管段最深积水
    private String sect_watertime;//管段最早积水时间

    private String ground_waterdeep; //地面最深积水
    private String ground_watertime; //地面最早积水时间

    private String motor_waterdeep; //主要车行道最深积水
    private String motor_watertime; //主要车行道最早积水时间

    private String non_motor_waterdeep; //主要非车行道最深积水
    private String non_motor_watertime; //主要非车行道最早积水时间

    /**
     * hurt_number and death_number are strings, so a count such as "3" must be parsed by the
     * caller. There is no range, overflow or negative check here.
     */
    private String is_hurt;//是否有人员伤亡 Y：有   N：无
    private String hurt_number; //受伤人数
    private String hurt_reason; //受伤原因
    private String death_number; //死亡人数
    private String death_reason; //死亡原因
    private String hurt_is_measures; //是否已采取措施
    private String hurt_measures; //采取措施
    /**
     * is_danger is followed by three type codes, one each for the fwtt, qtkl and wdkl groups. Each
     * code is stored as given, and nothing here decides which of the three detail groups below
     * gets filled.
     */
    private String is_danger;//是否存在管线/建构筑/设施/设备及重大火灾隐患  Y：是  N：否
    private String danger_fwtt_type; //防汛突特类型 0：超高，1：超宽，2：超限
    private String danger_qtkl_type; //其它空陆类型 0：建（构）筑物，1：户外广告设施，2：施工机械、脚手架，3：树木，4：其他设施
    private String danger_wdkl_type; //围档宽立类型0：围挡，1：井盖

    /**
     * Each of the fwtt, qtkl and wdkl groups has the same five slots (num, reason, locate,
     * position, describe) as separate fields rather than one shared structure. Adding a slot
     * therefore means adding a field and an accessor pair in every group.
     */
    private String fwtt_danger_num; //防汛突特车辆号牌
    private String fwtt_danger_reason; //防汛突特车辆实际超过法定限载限高等技术参数
    private String fwtt_danger_locate; //隐患所在位置
    private String fwtt_danger_position; //隐患车辆所在位置
    private String fwtt_danger_describe; //情况简述

    private String qtkl_danger_num; //其它空陆隐患与架空线路安全距离
    private String qtkl_danger_reason; //其它空陆隐患存在原因
    private String qtkl_danger_locate; //其它空陆隐患所在位置
    private String qtkl_danger_position; //其它空陆隐患所在空域
    private String qtkl_danger_describe; //其它空陆隐患情况简述

    private String wdkl_danger_num; //围挡宽立数量
    private String wdkl_danger_reason; //围挡宽立存在原因
    private String wdkl_danger_locate; //围挡宽立所在位置
    private String wdkl_danger_position;
    private String wdkl_danger_describe; //围挡宽立情况简述

    /**
     * A single is_measures/measures pair serves the danger section, whereas the hurt, lodging and
     * falling sections each keep their own pair.
     */
    private String danger_is_measures; //是否已采取措施
    private String danger_measures; //采取措施

    /**
     * lodging_time is one string, unlike the audit, release, oper and end values, which are split
     * into separate date and time fields.
     */
    private String is_lodging; //是否有树木倒状  Y：是  N：否
    private String lodging_number; //树木倒状棵数
    private String lodging_time; //倒状时间
    private String lodging_reason; //倒状原因
    private String lodging_is_measures; //是否已采取措施
    private String lodging_measures; //采取措施

    /**
     * falling_happentime and falling_enddate are independent text. No ordering between them is
     * enforced, so an end earlier than the start is stored as given.
     */
    private String is_falling_obj; //是否有广告牌等物件掉落
    private String falling_num; //高空坠物数量及类型
    private String falling_happentime; //高空坠物发生时间
    private String falling_enddate; //高空坠物处理完毕时间
    private String falling_position; //高空坠物地点
    private String falling_objname; //高空坠物名称
    private String falling_is_measures; //高空坠物是否已采取措施
    private String falling_measures; //高空坠物采取措施

    /**
     * These are location and maintenance contact fields. csm_phone is plain text, so any format,
     * or an empty string, passes through unchanged.
     */
    private String sect_id; //所在管段流域
    private String st_name_frst; //所属排水设施
    private String st_addr_frst; //地址
    private String csp_name; //养护单位
    private String csm_name; //养护管理者
    private String csm_phone; //电话

    /**
     * report_status is free text and no state transitions are enforced. Setting the audit fields
     * below does not change it, and changing it does not touch them.
     */
    private String report_status; //上报状态
    private String audit_operid; //审核人
    private String audit_operidname; //审核人
    private String audit_date; //审核时间
    private String audit_time; //审核时间

    /**
     * Each moment here is split into a date string and a time string that are set independently. A
     * caller who needs one timestamp must join, for example, release_date and release_time itself,
     * and may find one half null if only one setter was called.
     */
    private String release_date; //发布时间
    private String release_time; //发布时间
    private String oper_date; //发起时间
    private String oper_time; //发起时间
    private String end_date; //结束时间
    private String end_time; //结束时间
    /**
     * special_name, frequency_time and frequency_count sit beside special_id but are not linked to
     * it in code. Setting special_id leaves them unchanged.
     */
    private String special_name;
    private String frequency_time;
    private String frequency_count;

    private String report_remark;
    /**
     * danger_type through danger_describe repeat the five-slot layout of the prefixed groups
     * without a prefix. No code here copies values between these fields and the fwtt, qtkl or wdkl
     * fields.
     */
    private String danger_type;  //隐患类型
    private String danger_num;
    private String danger_reason;
    private String danger_locate;  //隐患所在位置
    private String danger_position;  //隐患所在管段流域
    private String danger_describe;

    /**
     * Getters return the stored reference directly. Under JavaBeans introspection this pair yields
     * the property name report_id, the same string the constructor places in primaryKeys.
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * Replaces the key value without touching primaryKeys, which holds the property name rather
     * than the value. Null is accepted.
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getSect_report_id() {
        return sect_report_id;
    }

    public void setSect_report_id(String sect_report_id) {
        this.sect_report_id = sect_report_id;
    }

    public String getIs_water() {
        return is_water;
    }

    /**
     * Setters like this one overwrite the previous value unconditionally. Because no setter reads
     * or changes another field, calling them in any order gives the same final state.
     */
    public void setIs_water(String is_water) {
        this.is_water = is_water;
    }

    public String getSect_watercount() {
        return sect_watercount;
    }

    public void setSect_watercount(String sect_watercount) {
        this.sect_watercount = sect_watercount;
    }

    public String getSect_waterdeep() {
        return sect_waterdeep;
    }

    public void setSect_waterdeep(String sect_waterdeep) {
        this.sect_waterdeep = sect_waterdeep;
    }

    public String getSect_watertime() {
        return sect_watertime;
    }

    public void setSect_watertime(String sect_watertime) {
        this.sect_watertime = sect_watertime;
    }

    public String getGround_waterdeep() {
        return ground_waterdeep;
    }

    public void setGround_waterdeep(String ground_waterdeep) {
        this.ground_waterdeep = ground_waterdeep;
    }

    public String getGround_watertime() {
        return ground_watertime;
    }

    public void setGround_watertime(String ground_watertime) {
        this.ground_watertime = ground_watertime;
    }

    public String getMotor_waterdeep() {
        return motor_waterdeep;
    }

    public void setMotor_waterdeep(String motor_waterdeep) {
        this.motor_waterdeep = motor_waterdeep;
    }

    public String getMotor_watertime() {
        return motor_watertime;
    }

    public void setMotor_watertime(String motor_watertime) {
        this.motor_watertime = motor_watertime;
    }

    public String getNon_motor_waterdeep() {
        return non_motor_waterdeep;
    }

    public void setNon_motor_waterdeep(String non_motor_waterdeep) {
        this.non_motor_waterdeep = non_motor_waterdeep;
    }

    public String getNon_motor_watertime() {
        return non_motor_watertime;
    }

    public void setNon_motor_watertime(String non_motor_watertime) {
        this.non_motor_watertime = non_motor_watertime;
    }

    public String getIs_hurt() {
        return is_hurt;
    }

    public void setIs_hurt(String is_hurt) {
        this.is_hurt = is_hurt;
    }

    public String getHurt_number() {
        return hurt_number;
    }

    public void setHurt_number(String hurt_number) {
        this.hurt_number = hurt_number;
    }

    public String getHurt_reason() {
        return hurt_reason;
    }

    public void setHurt_reason(String hurt_reason) {
        this.hurt_reason = hurt_reason;
    }

    public String getDeath_number() {
        return death_number;
    }

    public void setDeath_number(String death_number) {
        this.death_number = death_number;
    }

    public String getDeath_reason() {
        return death_reason;
    }

    public void setDeath_reason(String death_reason) {
        this.death_reason = death_reason;
    }

    public String getHurt_is_measures() {
        return hurt_is_measures;
    }

    public void setHurt_is_measures(String hurt_is_measures) {
        this.hurt_is_measures = hurt_is_measures;
    }

    public String getHurt_measures() {
        return hurt_measures;
    }

    public void setHurt_measures(String hurt_measures) {
        this.hurt_measures = hurt_measures;
    }

    public String getIs_danger() {
        return is_danger;
    }

    public void setIs_danger(String is_danger) {
        this.is_danger = is_danger;
    }

    public String getDanger_fwtt_type() {
        return danger_fwtt_type;
    }

    public void setDanger_fwtt_type(String danger_fwtt_type) {
        this.danger_fwtt_type = danger_fwtt_type;
    }

    public String getDanger_qtkl_type() {
        return danger_qtkl_type;
    }

    public void setDanger_qtkl_type(String danger_qtkl_type) {
        this.danger_qtkl_type = danger_qtkl_type;
    }

    public String getDanger_wdkl_type() {
        return danger_wdkl_type;
    }

    public void setDanger_wdkl_type(String danger_wdkl_type) {
        this.danger_wdkl_type = danger_wdkl_type;
    }

    public String getFwtt_danger_num() {
        return fwtt_danger_num;
    }

    public void setFwtt_danger_num(String fwtt_danger_num) {
        this.fwtt_danger_num = fwtt_danger_num;
    }

    public String getFwtt_danger_reason() {
        return fwtt_danger_reason;
    }

    public void setFwtt_danger_reason(String fwtt_danger_reason) {
        this.fwtt_danger_reason = fwtt_danger_reason;
    }

    public String getFwtt_danger_locate() {
        return fwtt_danger_locate;
    }

    public void setFwtt_danger_locate(String fwtt_danger_locate) {
        this.fwtt_danger_locate = fwtt_danger_locate;
    }

    public String getFwtt_danger_position() {
        return fwtt_danger_position;
    }

    public void setFwtt_danger_position(String fwtt_danger_position) {
        this.fwtt_danger_position = fwtt_danger_position;
    }

    public String getFwtt_danger_describe() {
        return fwtt_danger_describe;
    }

    public void setFwtt_danger_describe(String fwtt_danger_describe) {
        this.fwtt_danger_describe = fwtt_danger_describe;
    }

    public String getQtkl_danger_num() {
        return qtkl_danger_num;
    }

    public void setQtkl_danger_num(String qtkl_danger_num) {
        this.qtkl_danger_num = qtkl_danger_num;
    }

    public String getQtkl_danger_reason() {
        return qtkl_danger_reason;
    }

    public void setQtkl_danger_reason(String qtkl_danger_reason) {
        this.qtkl_danger_reason = qtkl_danger_reason;
    }

    public String getQtkl_danger_locate() {
        return qtkl_danger_locate;
    }

    public void setQtkl_danger_locate(String qtkl_danger_locate) {
        this.qtkl_danger_locate = qtkl_danger_locate;
    }

    public String getQtkl_danger_position() {
        return qtkl_danger_position;
    }

    public void setQtkl_danger_position(String qtkl_danger_position) {
        this.qtkl_danger_position = qtkl_danger_position;
    }

    public String getQtkl_danger_describe() {
        return qtkl_danger_describe;
    }

    public void setQtkl_danger_describe(String qtkl_danger_describe) {
        this.qtkl_danger_describe = qtkl_danger_describe;
    }

    public String getWdkl_danger_num() {
        return wdkl_danger_num;
    }

    public void setWdkl_danger_num(String wdkl_danger_num) {
        this.wdkl_danger_num = wdkl_danger_num;
    }

    public String getWdkl_danger_reason() {
        return wdkl_danger_reason;
    }

    public void setWdkl_danger_reason(String wdkl_danger_reason) {
        this.wdkl_danger_reason = wdkl_danger_reason;
    }

    public String getWdkl_danger_locate() {
        return wdkl_danger_locate;
    }

    public void setWdkl_danger_locate(String wdkl_danger_locate) {
        this.wdkl_danger_locate = wdkl_danger_locate;
    }

    public String getWdkl_danger_position() {
        return wdkl_danger_position;
    }

    public void setWdkl_danger_position(String wdkl_danger_position) {
        this.wdkl_danger_position = wdkl_danger_position;
    }

    public String getWdkl_danger_describe() {
        return wdkl_danger_describe;
    }

    public void setWdkl_danger_describe(String wdkl_danger_describe) {
        this.wdkl_danger_describe = wdkl_danger_describe;
    }

    public String getDanger_is_measures() {
        return danger_is_measures;
    }

    public void setDanger_is_measures(String danger_is_measures) {
        this.danger_is_measures = danger_is_measures;
    }

    public String getDanger_measures() {
        return danger_measures;
    }

    public void setDanger_measures(String danger_measures) {
        this.danger_measures = danger_measures;
    }

    public String getIs_lodging() {
        return is_lodging;
    }

    public void setIs_lodging(String is_lodging) {
        this.is_lodging = is_lodging;
    }

    public String getLodging_number() {
        return lodging_number;
    }

    public void setLodging_number(String lodging_number) {
        this.lodging_number = lodging_number;
    }

    public String getLodging_time() {
        return lodging_time;
    }

    public void setLodging_time(String lodging_time) {
        this.lodging_time = lodging_time;
    }

    public String getLodging_reason() {
        return lodging_reason;
    }

    public void setLodging_reason(String lodging_reason) {
        this.lodging_reason = lodging_reason;
    }

    public String getLodging_is_measures() {
        return lodging_is_measures;
    }

    public void setLodging_is_measures(String lodging_is_measures) {
        this.lodging_is_measures = lodging_is_measures;
    }

    public String getLodging_measures() {
        return lodging_measures;
    }

    public void setLodging_measures(String lodging_measures) {
        this.lodging_measures = lodging_measures;
    }

    public String getIs_falling_obj() {
        return is_falling_obj;
    }

    public void setIs_falling_obj(String is_falling_obj) {
        this.is_falling_obj = is_falling_obj;
    }

    public String getFalling_num() {
        return falling_num;
    }

    public void setFalling_num(String falling_num) {
        this.falling_num = falling_num;
    }

    public String getFalling_happentime() {
        return falling_happentime;
    }

    public void setFalling_happentime(String falling_happentime) {
        this.falling_happentime = falling_happentime;
    }

    public String getFalling_enddate() {
        return falling_enddate;
    }

    public void setFalling_enddate(String falling_enddate) {
        this.falling_enddate = falling_enddate;
    }

    public String getFalling_position() {
        return falling_position;
    }

    public void setFalling_position(String falling_position) {
        this.falling_position = falling_position;
    }

    public String getFalling_objname() {
        return falling_objname;
    }

    public void setFalling_objname(String falling_objname) {
        this.falling_objname = falling_objname;
    }

    public String getFalling_is_measures() {
        return falling_is_measures;
    }

    public void setFalling_is_measures(String falling_is_measures) {
        this.falling_is_measures = falling_is_measures;
    }

    public String getFalling_measures() {
        return falling_measures;
    }

    public void setFalling_measures(String falling_measures) {
        this.falling_measures = falling_measures;
    }

    /**
     * sect_id has no code link to sect_report_id or the sect_water fields, and each is read and
     * written through its own accessors.
     */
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

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getCsm_name() {
        return csm_name;
    }

    public void setCsm_name(String csm_name) {
        this.csm_name = csm_name;
    }

    public String getCsm_phone() {
        return csm_phone;
    }

    public void setCsm_phone(String csm_phone) {
        this.csm_phone = csm_phone;
    }

    /**
     * Returns whatever was last set, or null on a new instance, because there is no default
     * status.
     */
    public String getReport_status() {
        return report_status;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public String getAudit_operid() {
        return audit_operid;
    }

    public void setAudit_operid(String audit_operid) {
        this.audit_operid = audit_operid;
    }

    public String getAudit_operidname() {
        return audit_operidname;
    }

    public void setAudit_operidname(String audit_operidname) {
        this.audit_operidname = audit_operidname;
    }

    public String getAudit_date() {
        return audit_date;
    }

    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getOper_time() {
        return oper_time;
    }

    public void setOper_time(String oper_time) {
        this.oper_time = oper_time;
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

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getFrequency_time() {
        return frequency_time;
    }

    public void setFrequency_time(String frequency_time) {
        this.frequency_time = frequency_time;
    }

    public String getFrequency_count() {
        return frequency_count;
    }

    public void setFrequency_count(String frequency_count) {
        this.frequency_count = frequency_count;
    }

    public String getReport_remark() {
        return report_remark;
    }

    public void setReport_remark(String report_remark) {
        this.report_remark = report_remark;
    }


    public String getDanger_type() {
        return danger_type;
    }

    public void setDanger_type(String danger_type) {
        this.danger_type = danger_type;
    }

    public String getDanger_num() {
        return danger_num;
    }

    public void setDanger_num(String danger_num) {
        this.danger_num = danger_num;
    }

    public String getDanger_reason() {
        return danger_reason;
    }

    public void setDanger_reason(String danger_reason) {
        this.danger_reason = danger_reason;
    }

    public String getDanger_locate() {
        return danger_locate;
    }

    public void setDanger_locate(String danger_locate) {
        this.danger_locate = danger_locate;
    }

    public String getDanger_position() {
        return danger_position;
    }

    public void setDanger_position(String danger_position) {
        this.danger_position = danger_position;
    }

    public String getDanger_describe() {
        return danger_describe;
    }

    public void setDanger_describe(String danger_describe) {
        this.danger_describe = danger_describe;
    }


    /**
     * The constructor only seeds the key set and assigns no data field, so every getter returns
     * null until a setter runs. Each call creates a new HashSet, so one instance's keys can never
     * affect another's.
     */
    public TyphoonInfo() {
        primaryKeys.add("report_id");
    }

    /**
     * Exact, case-sensitive lookup through HashSet.contains, which compares with String.equals.
     * For example, isPrimaryKey("report_id") is true, while isPrimaryKey("Report_id") and
     * isPrimaryKey("report_status") are false. A null argument returns false because null is never
     * added.
     */
    public boolean isPrimaryKey(String key) {
        return primaryKeys.contains(key);
    }

}
