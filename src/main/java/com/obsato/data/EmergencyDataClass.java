/*
 * Holds one report as flat String fields: who filed and audited it and when, a row of is_ flags, a
 * free-text remark, then groups of detail fields for different kinds of incident. Most groups end
 * with a pair made of an is_measures flag and a measures text. Every field has a getter that
 * returns it unchanged and a setter that overwrites it, and no method checks whether a flag agrees
 * with its detail fields, so a caller can fill details while the flag is empty, or the reverse.
 * The class declares no constructor, so every field starts null. The snake_case accessor names
 * give JavaBeans properties spelled exactly like the fields, such as report_id.
 */
package com.obsato.data;

/**
 * 应急追加的业务表
 * 
 */
public class EmergencyDataClass {
	/**
	 * The key is declared first but its accessors come last in the class, and nothing here assigns
	 * it automatically.
	 */
	private String report_id;// 主键
	private String sect_id;// 施工工段
	private String report_name;// 填报人
	/**
	 * The class defines no allowed status values, and setting the audit fields does not change
	 * this status.
	 */
	private String report_status;// 是否已上报，已填报
	private String report_date;// 填报日期
	/**
	 * The submitter id and the two reporter name fields are independent. Setting report_operid
	 * never fills report_name or report_teller_name, so keeping them consistent is up to the
	 * caller.
	 */
	private String report_operid;// 提交人
	private String report_teller_name;// 填报人姓名
	/**
	 * The audit id, name, date and time are set separately. Date and time are two strings with no
	 * enforced format, so a reader that needs one timestamp must parse and combine them itself.
	 */
	private String audit_operid;// 审核人
	private String audit_operidname;// 审核人姓名
	private String audit_date;// 审核日期
	private String audit_time;// 审核时间
	/**
	 * Each is_ flag is a String rather than a boolean, so it may be null, empty or any text. The
	 * class gives no meaning to particular values, and readers must agree on which text stands for
	 * yes.
	 */
	private String is_fallingobj;// 是否发生坠物
	private String is_water;// 是否发生大量泥水喷出
	private String is_frozen;// 是否发生冻害
	private String is_snow;// 是否发生暴雪
	private String is_electricity;// 是否发生突发性停电
	private String is_outwater;// 是否发生外来漏水
	private String is_trees_lodging;// 是否发生树木倒伏
	private String is_home_danger;// 是否发生家属区存在隐患
	private String is_casualties;// 是否发生人员伤亡
	private String is_fire;// 是否发生火灾
	private String is_elevator;// 是否发生电梯故障
	/**
	 * The remark is free text; this class imposes no length limit and does not combine it with the
	 * detail fields below.
	 */
	private String remark;// 详细内容
	// 坠物//
	private String vf_water_crack;// 井字裂缝大小
	private String vf_impact_hous;// 影响住户数量
	private String vf_involves_build;// 波及建筑物
	/**
	 * A flag and its measures text are set independently. If the flag is changed to say no action
	 * was taken, the earlier measures text is not cleared unless setVf_measures is also called.
	 */
	private String vf_is_measures;// 是否采取处置
	private String vf_measures;// 采取处置措施
	// 大量泥水喷出//
	private String fo_happen_date;// 发生时间
	private String fo_part_name;// 工段部位
	private String fo_obj_name;// 那种泥水
	private String fo_is_measures;// 是否采取处置
	private String fo_measures;// 采取处置措施
	// 五级以上暴雪//
	private String vs_depth_snow;// 积雪厚度
	private String vs_duration;// 持续时间
	/**
	 * This flag belongs to the snow group only by its position: it has no vs_ prefix, and its
	 * accessors getIs_measures and setIs_measures are easy to mix up with the is_ incident flags
	 * above.
	 */
	private String is_measures;// 是否采取处置
	private String vs_measures;// 采取处置措施
	// 火灾//
	private String fire_why;// 火灾原因
	/**
	 * These two fire-group fields carry no fire_ prefix. hd_concrete_located in the hidden-danger
	 * group is a separate field, so the two never share a value.
	 */
	private String concrete_located;// 具体位置
	private String involves_number;// 涉及人员数量
	private String fire_duration;// 持续时间
	private String fire_is_measures;// 是否采取处置
	private String fire_measures;// 采取处置措施
	// 人员伤亡//
	private String injured_number;// 受伤人员数量
	private String injured_cause;// 受伤原因
	private String injured_is_measures;// 是否采取处置
	private String injured_measures;// 采取处置措施
	private String death_number;// 死亡人员数量
	private String death_cause;// 死亡原因
	private String death_is_measures;// 是否采取处置
	private String death_measures;// 采取处置措施
	// 电梯故障//
	private String fault_why;// 故障原因
	private String fault_type;// 故障类型
	/**
	 * This duration belongs to the elevator group even though its prefix differs from fault_; its
	 * accessors are getDf_duration and setDf_duration.
	 */
	private String df_duration;// 持续时间
	private String fault_is_measures;// 是否采取处置
	private String fault_measures;// 采取处置措施
	// 逃逸物伤人//
	private String ww_why;// 逃逸物名称
	private String ww_involves_number;// 涉及人员数量
	private String ww_duration;// 持续时间
	private String ww_is_measures;// 是否采取处置
	private String ww_measures;// 采取处置措施
	// 入水人员受伤//
	private String into_water_number;// 入水人员数量
	private String iw_hous_depth;// 坑底米层地下室深度
	private String iw_hous_duration;// 坑底米层地下室持续时间
	private String iw_ground_depth;// 坑底米层地面以上深度
	private String iw_ground_duration;// 坑底米层地面以上持续时间
	private String iw_garage_depth;// 狭窄坡道车库深度
	private String iw_garage_duration;// 狭窄坡道车库持续时间
	private String iw_nogarage_depth;// 无坡道车库深度
	private String iw_nogarage_duration;// 无坡道车库持续时间
	// 树木倒伏//
	private String tl_why;// 树木名称
	private String tl_lodging_number;// 倒伏数量
	private String tl_duration;// 持续时间
	private String tl_is_measures;// 是否采取处置
	private String tl_measures;// 采取处置措施
	// 地下车库坑底施工严重火险隐患和地下车库火灾扑救应急预案//
	private String hd_danger_causes;// 隐患原因
	/**
	 * hd_concrete_located and hd_location are two distinct fields with the same description. A
	 * setter on one leaves the other unchanged, so readers must choose one of them consistently.
	 */
	private String hd_concrete_located;// 具体位置
	private String hd_danger_type;// 隐患类型
	private String hd_location;// 具体位置
	private String hd_describe;// 隐患描述
	private String hd_is_measures;// 是否采取处置
	private String hd_measures;// 采取处置措施
	// 家属区存在严重安全隐患和应急预案处置//
	private String po_why;// 现象描述
	/**
	 * The count and the duration in this group are text, just as in the other groups; nothing here
	 * checks that they are numeric.
	 */
	private String po_involves_number;// 已涉及户数
	private String po_duration;// 当前住户人数
	private String po_is_measures;// 是否采取处置
	private String po_measures;// 采取处置措施

	/**
	 * The accessors come in a different order from the field declarations, which has no effect on
	 * how they behave. A new field needs both a getter and a setter to show up as a read-write
	 * bean property.
	 */
	public String getSect_id() {
		return sect_id;
	}

	public void setSect_id(String sect_id) {
		this.sect_id = sect_id;
	}

	public String getReport_name() {
		return report_name;
	}

	public void setReport_name(String report_name) {
		this.report_name = report_name;
	}

	public String getReport_status() {
		return report_status;
	}

	public void setReport_status(String report_status) {
		this.report_status = report_status;
	}

	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	public String getReport_operid() {
		return report_operid;
	}

	public void setReport_operid(String report_operid) {
		this.report_operid = report_operid;
	}

	public String getReport_teller_name() {
		return report_teller_name;
	}

	public void setReport_teller_name(String report_teller_name) {
		this.report_teller_name = report_teller_name;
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

	/**
	 * The flag getters return String, so JavaBeans tools treat them as text properties named like
	 * is_fallingobj rather than as boolean properties.
	 */
	public String getIs_fallingobj() {
		return is_fallingobj;
	}

	public void setIs_fallingobj(String is_fallingobj) {
		this.is_fallingobj = is_fallingobj;
	}

	public String getIs_water() {
		return is_water;
	}

	public void setIs_water(String is_water) {
		this.is_water = is_water;
	}

	public String getIs_frozen() {
		return is_frozen;
	}

	public void setIs_frozen(String is_frozen) {
		this.is_frozen = is_frozen;
	}

	public String getIs_snow() {
		return is_snow;
	}

	public void setIs_snow(String is_snow) {
		this.is_snow = is_snow;
	}

	public String getIs_electricity() {
		return is_electricity;
	}

	public void setIs_electricity(String is_electricity) {
		this.is_electricity = is_electricity;
	}

	public String getIs_outwater() {
		return is_outwater;
	}

	public void setIs_outwater(String is_outwater) {
		this.is_outwater = is_outwater;
	}

	public String getIs_trees_lodging() {
		return is_trees_lodging;
	}

	public void setIs_trees_lodging(String is_trees_lodging) {
		this.is_trees_lodging = is_trees_lodging;
	}

	public String getIs_home_danger() {
		return is_home_danger;
	}

	public void setIs_home_danger(String is_home_danger) {
		this.is_home_danger = is_home_danger;
	}

	public String getIs_casualties() {
		return is_casualties;
	}

	public void setIs_casualties(String is_casualties) {
		this.is_casualties = is_casualties;
	}

	public String getIs_fire() {
		return is_fire;
	}

	public void setIs_fire(String is_fire) {
		this.is_fire = is_fire;
	}

	public String getIs_elevator() {
		return is_elevator;
	}

	public void setIs_elevator(String is_elevator) {
		this.is_elevator = is_elevator;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * The reference is stored exactly as passed, so calling this with null wipes any earlier
	 * remark.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getVf_water_crack() {
		return vf_water_crack;
	}

	public void setVf_water_crack(String vf_water_crack) {
		this.vf_water_crack = vf_water_crack;
	}

	public String getVf_impact_hous() {
		return vf_impact_hous;
	}

	public void setVf_impact_hous(String vf_impact_hous) {
		this.vf_impact_hous = vf_impact_hous;
	}

	public String getVf_involves_build() {
		return vf_involves_build;
	}

	public void setVf_involves_build(String vf_involves_build) {
		this.vf_involves_build = vf_involves_build;
	}

	public String getVf_is_measures() {
		return vf_is_measures;
	}

	public void setVf_is_measures(String vf_is_measures) {
		this.vf_is_measures = vf_is_measures;
	}

	public String getVf_measures() {
		return vf_measures;
	}

	public void setVf_measures(String vf_measures) {
		this.vf_measures = vf_measures;
	}

	public String getFo_happen_date() {
		return fo_happen_date;
	}

	public void setFo_happen_date(String fo_happen_date) {
		this.fo_happen_date = fo_happen_date;
	}

	public String getFo_part_name() {
		return fo_part_name;
	}

	public void setFo_part_name(String fo_part_name) {
		this.fo_part_name = fo_part_name;
	}

	public String getFo_obj_name() {
		return fo_obj_name;
	}

	public void setFo_obj_name(String fo_obj_name) {
		this.fo_obj_name = fo_obj_name;
	}

	public String getFo_is_measures() {
		return fo_is_measures;
	}

	public void setFo_is_measures(String fo_is_measures) {
		this.fo_is_measures = fo_is_measures;
	}

	public String getFo_measures() {
		return fo_measures;
	}

	public void setFo_measures(String fo_measures) {
		this.fo_measures = fo_measures;
	}

	public String getWw_why() {
		return ww_why;
	}

	public void setWw_why(String ww_why) {
		this.ww_why = ww_why;
	}

	public String getWw_involves_number() {
		return ww_involves_number;
	}

	public void setWw_involves_number(String ww_involves_number) {
		this.ww_involves_number = ww_involves_number;
	}

	public String getWw_duration() {
		return ww_duration;
	}

	public void setWw_duration(String ww_duration) {
		this.ww_duration = ww_duration;
	}

	public String getWw_is_measures() {
		return ww_is_measures;
	}

	public void setWw_is_measures(String ww_is_measures) {
		this.ww_is_measures = ww_is_measures;
	}

	public String getWw_measures() {
		return ww_measures;
	}

	public void setWw_measures(String ww_measures) {
		this.ww_measures = ww_measures;
	}

	/**
	 * The count is set separately from the depth and duration pairs that follow. A reader can only
	 * tell which locations were filled by checking each pair for null.
	 */
	public String getInto_water_number() {
		return into_water_number;
	}

	public void setInto_water_number(String into_water_number) {
		this.into_water_number = into_water_number;
	}

	public String getIw_hous_depth() {
		return iw_hous_depth;
	}

	public void setIw_hous_depth(String iw_hous_depth) {
		this.iw_hous_depth = iw_hous_depth;
	}

	public String getIw_hous_duration() {
		return iw_hous_duration;
	}

	public void setIw_hous_duration(String iw_hous_duration) {
		this.iw_hous_duration = iw_hous_duration;
	}

	public String getIw_ground_depth() {
		return iw_ground_depth;
	}

	public void setIw_ground_depth(String iw_ground_depth) {
		this.iw_ground_depth = iw_ground_depth;
	}

	public String getIw_ground_duration() {
		return iw_ground_duration;
	}

	public void setIw_ground_duration(String iw_ground_duration) {
		this.iw_ground_duration = iw_ground_duration;
	}

	public String getIw_garage_depth() {
		return iw_garage_depth;
	}

	public void setIw_garage_depth(String iw_garage_depth) {
		this.iw_garage_depth = iw_garage_depth;
	}

	public String getIw_garage_duration() {
		return iw_garage_duration;
	}

	public void setIw_garage_duration(String iw_garage_duration) {
		this.iw_garage_duration = iw_garage_duration;
	}

	public String getIw_nogarage_depth() {
		return iw_nogarage_depth;
	}

	public void setIw_nogarage_depth(String iw_nogarage_depth) {
		this.iw_nogarage_depth = iw_nogarage_depth;
	}

	public String getIw_nogarage_duration() {
		return iw_nogarage_duration;
	}

	public void setIw_nogarage_duration(String iw_nogarage_duration) {
		this.iw_nogarage_duration = iw_nogarage_duration;
	}

	public String getTl_why() {
		return tl_why;
	}

	public void setTl_why(String tl_why) {
		this.tl_why = tl_why;
	}

	public String getTl_lodging_number() {
		return tl_lodging_number;
	}

	public void setTl_lodging_number(String tl_lodging_number) {
		this.tl_lodging_number = tl_lodging_number;
	}

	public String getTl_duration() {
		return tl_duration;
	}

	public void setTl_duration(String tl_duration) {
		this.tl_duration = tl_duration;
	}

	public String getTl_is_measures() {
		return tl_is_measures;
	}

	public void setTl_is_measures(String tl_is_measures) {
		this.tl_is_measures = tl_is_measures;
	}

	public String getTl_measures() {
		return tl_measures;
	}

	public void setTl_measures(String tl_measures) {
		this.tl_measures = tl_measures;
	}

	/**
	 * Cause, type and description in this group are separate free-text fields; none is derived
	 * from another.
	 */
	public String getHd_danger_causes() {
		return hd_danger_causes;
	}

	public void setHd_danger_causes(String hd_danger_causes) {
		this.hd_danger_causes = hd_danger_causes;
	}

	public String getHd_concrete_located() {
		return hd_concrete_located;
	}

	public void setHd_concrete_located(String hd_concrete_located) {
		this.hd_concrete_located = hd_concrete_located;
	}

	public String getHd_danger_type() {
		return hd_danger_type;
	}

	public void setHd_danger_type(String hd_danger_type) {
		this.hd_danger_type = hd_danger_type;
	}

	public String getHd_location() {
		return hd_location;
	}

	public void setHd_location(String hd_location) {
		this.hd_location = hd_location;
	}

	public String getHd_describe() {
		return hd_describe;
	}

	public void setHd_describe(String hd_describe) {
		this.hd_describe = hd_describe;
	}

	public String getHd_is_measures() {
		return hd_is_measures;
	}

	public void setHd_is_measures(String hd_is_measures) {
		this.hd_is_measures = hd_is_measures;
	}

	public String getHd_measures() {
		return hd_measures;
	}

	public void setHd_measures(String hd_measures) {
		this.hd_measures = hd_measures;
	}

	public String getPo_why() {
		return po_why;
	}

	public void setPo_why(String po_why) {
		this.po_why = po_why;
	}

	public String getPo_involves_number() {
		return po_involves_number;
	}

	public void setPo_involves_number(String po_involves_number) {
		this.po_involves_number = po_involves_number;
	}

	public String getPo_duration() {
		return po_duration;
	}

	public void setPo_duration(String po_duration) {
		this.po_duration = po_duration;
	}

	public String getPo_is_measures() {
		return po_is_measures;
	}

	public void setPo_is_measures(String po_is_measures) {
		this.po_is_measures = po_is_measures;
	}

	public String getPo_measures() {
		return po_measures;
	}

	public void setPo_measures(String po_measures) {
		this.po_measures = po_measures;
	}

	public String getVs_depth_snow() {
		return vs_depth_snow;
	}

	public void setVs_depth_snow(String vs_depth_snow) {
		this.vs_depth_snow = vs_depth_snow;
	}

	public String getVs_duration() {
		return vs_duration;
	}

	public void setVs_duration(String vs_duration) {
		this.vs_duration = vs_duration;
	}

	/**
	 * This pair reads and writes the snow group's is_measures, not any prefixed *_is_measures
	 * field. A change to the snow group's fields must therefore cover this pair as well.
	 */
	public String getIs_measures() {
		return is_measures;
	}

	public void setIs_measures(String is_measures) {
		this.is_measures = is_measures;
	}

	public String getVs_measures() {
		return vs_measures;
	}

	public void setVs_measures(String vs_measures) {
		this.vs_measures = vs_measures;
	}

	public String getFire_why() {
		return fire_why;
	}

	public void setFire_why(String fire_why) {
		this.fire_why = fire_why;
	}

	/**
	 * The getter for the unprefixed fire location; hd_concrete_located is unaffected by calls to
	 * this pair.
	 */
	public String getConcrete_located() {
		return concrete_located;
	}

	public void setConcrete_located(String concrete_located) {
		this.concrete_located = concrete_located;
	}

	public String getInvolves_number() {
		return involves_number;
	}

	public void setInvolves_number(String involves_number) {
		this.involves_number = involves_number;
	}

	public String getFire_duration() {
		return fire_duration;
	}

	public void setFire_duration(String fire_duration) {
		this.fire_duration = fire_duration;
	}

	public String getFire_is_measures() {
		return fire_is_measures;
	}

	public void setFire_is_measures(String fire_is_measures) {
		this.fire_is_measures = fire_is_measures;
	}

	public String getFire_measures() {
		return fire_measures;
	}

	public void setFire_measures(String fire_measures) {
		this.fire_measures = fire_measures;
	}

	public String getInjured_number() {
		return injured_number;
	}

	public void setInjured_number(String injured_number) {
		this.injured_number = injured_number;
	}

	public String getInjured_cause() {
		return injured_cause;
	}

	public void setInjured_cause(String injured_cause) {
		this.injured_cause = injured_cause;
	}

	public String getInjured_is_measures() {
		return injured_is_measures;
	}

	public void setInjured_is_measures(String injured_is_measures) {
		this.injured_is_measures = injured_is_measures;
	}

	public String getInjured_measures() {
		return injured_measures;
	}

	public void setInjured_measures(String injured_measures) {
		this.injured_measures = injured_measures;
	}

	public String getDeath_number() {
		return death_number;
	}

	public void setDeath_number(String death_number) {
		this.death_number = death_number;
	}

	public String getDeath_cause() {
		return death_cause;
	}

	public void setDeath_cause(String death_cause) {
		this.death_cause = death_cause;
	}

	public String getDeath_is_measures() {
		return death_is_measures;
	}

	public void setDeath_is_measures(String death_is_measures) {
		this.death_is_measures = death_is_measures;
	}

	public String getDeath_measures() {
		return death_measures;
	}

	public void setDeath_measures(String death_measures) {
		this.death_measures = death_measures;
	}

	public String getFault_why() {
		return fault_why;
	}

	public void setFault_why(String fault_why) {
		this.fault_why = fault_why;
	}

	public String getFault_type() {
		return fault_type;
	}

	public void setFault_type(String fault_type) {
		this.fault_type = fault_type;
	}

	/**
	 * This getter returns the elevator group's duration.
	 */
	public String getDf_duration() {
		return df_duration;
	}

	public void setDf_duration(String df_duration) {
		this.df_duration = df_duration;
	}

	public String getFault_is_measures() {
		return fault_is_measures;
	}

	public void setFault_is_measures(String fault_is_measures) {
		this.fault_is_measures = fault_is_measures;
	}

	public String getFault_measures() {
		return fault_measures;
	}

	public void setFault_measures(String fault_measures) {
		this.fault_measures = fault_measures;
	}

	/**
	 * These report_id accessors close the class. A record built without a call to setReport_id
	 * keeps a null key.
	 */
	public String getReport_id() {
		return report_id;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

}
