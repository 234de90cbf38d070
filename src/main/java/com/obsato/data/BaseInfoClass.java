/*
 * Holds one flat record as plain String properties, each reached through a public getter and
 * setter pair with no other logic. The file's own section comments group the properties into an
 * estate base-information block, an owner-type dictionary block, a property-right block and a
 * property-service-company block, plus a loose group declared at the top. Data enters only through
 * setters and leaves only through getters, so each getter returns exactly the reference its setter
 * last stored, or null if that setter was never called. Nothing is parsed, checked, derived or
 * kept consistent between fields. Because equals and hashCode are not overridden, two instances
 * holding identical values are still unequal unless they are the same object.
 */
package com.obsato.data;

public class BaseInfoClass{
	
	
	/**
	 * A separate field from st_tot_lift_monitors further down. Writing through
	 * setSt_no_tot_lift_monitors never changes what getSt_tot_lift_monitors returns, and the
	 * reverse holds too, so callers must pick the pair they mean.
	 */
	private String st_no_tot_lift_monitors;
	
	/**
	 * Returns null until setSt_no_tot_lift_monitors has been called at least once on this
	 * instance.
	 */
	public String getSt_no_tot_lift_monitors() {
		return st_no_tot_lift_monitors;
	}
	/**
	 * Replaces the previous value outright. Null, an empty string and surrounding whitespace are
	 * all stored exactly as given.
	 */
	public void setSt_no_tot_lift_monitors(String st_no_tot_lift_monitors) {
		this.st_no_tot_lift_monitors = st_no_tot_lift_monitors;
	}
	/**
	 * Free text that no method in this class reads or interprets. Whatever meaning a value carries
	 * is decided by the code that sets it.
	 */
	private String check_baseinfo;
	
	/**
	 * Returns the stored reference unchanged. A null here means either never set or explicitly set
	 * to null; the class keeps no flag to tell these apart.
	 */
	public String getCheck_baseinfo() {
		return check_baseinfo;
	}
	public void setCheck_baseinfo(String check_baseinfo) {
		this.check_baseinfo = check_baseinfo;
	}
	/**
	 * Text with no length or content limit enforced here.
	 */
	private String task_name;
	
	public String getTask_name() {
		return task_name;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	/**
	 * A date kept as text, with no format enforced. Ordering two values with String.compareTo
	 * works character by character, so "2013-9-01" sorts after "2013-10-01" because '9' is greater
	 * than '1'. Only a consistent zero-padded layout makes text order match date order.
	 */
	private String rectification_date;
	
	public String getRectification_date() {
		return rectification_date;
	}
	/**
	 * Accepts any string, including one that is not a date at all. An empty string and null stay
	 * distinct states for later readers.
	 */
	public void setRectification_date(String rectification_date) {
		this.rectification_date = rectification_date;
	}
	/**
	 * Unbounded free text stored as one String; line breaks or other characters are kept as set.
	 */
	private String all_description;
	
	public String getAll_description() {
		return all_description;
	}
	public void setAll_description(String all_description) {
		this.all_description = all_description;
	}
	/**
	 * An identifier held as text, so comparisons are by characters. "007" and "7" are unequal
	 * under equals even though they share a numeric value.
	 */
	private String hpb_id;
	
	public String getHpb_id() {
		return hpb_id;
	}
	public void setHpb_id(String hpb_id) {
		this.hpb_id = hpb_id;
	}
	/**
	 * Independent of cs_id and csp_code declared further down. Setting one of these never fills
	 * the others, so a caller that needs them to match has to set each one.
	 */
	private String csp_id;
	
	public String getCsp_id() {
		return csp_id;
	}
	public void setCsp_id(String csp_id) {
		this.csp_id = csp_id;
	}
	/**
	 * Stored and returned as given, with no interpretation in this class.
	 */
	private String corrective_back;
	
	public String getCorrective_back() {
		return corrective_back;
	}
	public void setCorrective_back(String corrective_back) {
		this.corrective_back = corrective_back;
	}
	/**
	 * Paired with csm_phone below. The class does not tie the two together, so either may be set
	 * without the other.
	 */
	private String csm_name;
	
	public String getCsm_name() {
		return csm_name;
	}
	public void setCsm_name(String csm_name) {
		this.csm_name = csm_name;
	}
	/**
	 * A phone value kept as text, which preserves a leading zero or a plus sign that a numeric
	 * type would drop.
	 */
	private String csm_phone;
	
	public String getCsm_phone() {
		return csm_phone;
	}
	/**
	 * Declared between the csm_phone getter and setter. Field declaration order does not affect
	 * which field a method reads, so moving this line changes no behaviour.
	 */
	private String bu_id;
	
	public String getBu_id() {
		return bu_id;
	}
	/**
	 * Writes the csm_phone field declared above bu_id, not bu_id.
	 */
	public void setCsm_phone(String csm_phone) {
		this.csm_phone = csm_phone;
	}
	/**
	 * Same plain overwrite as every other setter here; no check that the value names an existing
	 * unit.
	 */
	public void setBu_id(String bu_id) {
		this.bu_id = bu_id;
	}
	
	
	//基本信息表
	//ID
	private String sect_id;
	//当前状态
	private String sect_curr_stat;
	//创建日期
	private String sect_creat_date;
	//创建时间
	private String sect_creat_time; 
	//类型 0：房屋预建档，小区，幢，单元 1：住宅，别墅
	private String sect_type; 
	//中文名称
	private String st_name_frst;
	//英文名称 
	private String st_name_scnd;
	//物业编号
	private String st_code;
	//城市
	private String st_addr_frst;
	//路
	private String st_road_frst;
	//区
	private String st_street_frst;
	//镇
	private String sub_street_frst;
	//弄
	private String st_no_frst;
	//邮编
	private String st_addr_scnd;
	//街道 
	private String st_road_scnd;
	//乡/村
	private String st_street_scnd;
	//物业类型 
	private String sub_street_scnd;
	//地址编码
	private String st_no_scnd;
	//住宅类型
	private String st_kind;
	//东
	private String st_csp_east;
	//南
	private String st_csp_south;
	//西
	private String st_csp_west;
	//北
	private String st_csp_north;
	/**
	 * An area kept as text. Totalling areas needs parsing first: new BigDecimal("12.50").add(new
	 * BigDecimal("7.5")) gives 20.00, while string concatenation would give "12.507.5". Passing
	 * null to BigDecimal throws NullPointerException and passing "" throws NumberFormatException.
	 */
	private String st_notcsparea;//排除物管面积
	//占地面积 
	private String st_land_area;
	//建筑面积 
	private String st_cnst_area;
	
	//住宅户数 
	private String st_tot_hous;
	//总单元数
	private String st_tot_units;
	//总幢数
	private String st_tot_builds;
	//生活区(商品住宅)面积 
	private String st_condo_hous_area;
	//生活区（公共住宅）面积 
	private String st_public_hous_area;
	/**
	 * Has no comment of its own, and its getter and setter further down have none either. The
	 * value is stored and returned with no interpretation.
	 */
	private String st_unsold_notcount;
	//生活区（售后住宅）面积 
	private String st_postmarket_hous_area;
	//生活区（其他住宅）面积
	private String st_other_hous_area;
	//别墅建筑面积 
	private String st_villa_area;
	//多层面积 
	private String st_multilayer_area;
	//高层面积 
	private String st_high_area;
	//地下室面积 
	private String st_undgrnd_area;
	//非住宅面积 
	private String st_non_residential_area;
	//会所面积
	private String st_club_area;
	//委员会办公面积 
	private String st_committee_area;
	//非机动车库车位
	private String st_non_vtehicle_tot_ong_parks;
	//非机动车库停车位
	private String st_non_vtehicle_tot_ung_parks;
	//绿化面积 
	private String st_afforested_area;//绿化面积***
	//自住面积
	private String st_live_area;
	//出租面积
	private String st_rent_area;
	//物管面积
	private String st_csp_area;

	
	//实际使用地址
	private String st_csp_use_addr;
	//总本体储水设施 
	private String st_tot_tanks;
	
	//水池 
	private String st_tot_reservoirs;
	//总地上停车场
	private String st_tot_ong_parks;
	
	//地下停车场数 
	private String st_tot_ung_parks;
	//消防泵房数 
	private String st_fire_pump_num;
	//非消防泵房数 
	private String st_no_flre_pump_nmu;
	//客梯总数
	private String st_lift_num;
	//大门
	private String st_gateway;
	//车闸 
	private String st_vehicle_gateway;

	//硬质监控总数 
	private String st_tot_monitors;
	//地面硬质监控总数 
	private String st_ground_tot_monitors;
	//非地面硬质监控总数 
	private String st_no_ground_tot_monitors;
	
	//电梯硬质监控总数
	private String st_tot_lift_monitors;
	//门岗/保安亭数量 
	private String st_tot_pumps;
	//消防警卫室 
	private String st_tot_fire_hydrants;
	//消防控制室 
	private String st_tot_fire_engine_access;
	//电梯总数 
	private String st_tot_lift;
	//电梯停运数 
	private String st_tot_trouble_lift;
	//汽车充电桩 
	private String st_tot_car;
	//周界持续电子围栏 
	private String st_pulse_fence;
	//人防系统包括基建 
	private String st_electronic_room;
	//周界防盗报警装甲基建
	private String st_perimeter_alarm;
	
	//管理人员数量
	private String st_manager_num;
	//维修人员数值 
	private String st_repairs_num;
	//保洁人员数量 
	private String st_clean_num;
	//安保人员数量
	private String st_security_num;
	//绿化人员数量 
	private String st_greening_num;
	//收费方式 1:房间号 2：建筑面积 3：套内面积 4：套外面积 5：其他
	private String st_charge_methods;
	//多层管理费标准(元/㎡ ) 
	private String st_multilayer_standard;
	//高层管理费标准(元/㎡ ) 
	private String st_top_standard;
	//别墅管理费标准(元/㎡ ) 
	private String st_villa_standard;
	//售后公房管理费标准(元/㎡ )
	private String st_after_standard;
	//2012年度开发建服务费总额 
	private String st_year_charge_total;
	//2012年外聘外管州市 
	private String st_yearwyfss_2012;
	//2012年外聘外管州市比价定价
	private String st_yearfwzcb_2012;
	//2012年单位服务成本(元/平方/月)
	private String st_unit_service_cost;
	
	//2012年年底已结算权益建筑面积
	private String st_xslxqdbbtmj;	
	//2012年已收权益建筑面积单位毛利 
	private String st_qnxsbtje;
	//2012年底尚未收取权益建筑面积
	private String st_xszqdqfbtmj;
	//2012年年底已结算委托收款对帐单
	private String st_wykzpdggsy;
	//2012年年底已结算委托收款总额（不含税）
	private String st_wykzpdggsyze;
	//2012年年底委托收款对帐单全责单位税费
	private String st_wykzpdggsyqztcftc;
	//常年物业费欠费人数 
	private String st_yearxqyk_2012;
	//上年物业费期初金额总额 
	private String st_spfsqgjje;
	//上年实际业主缴纳总额
	private String st_spfysyzje;
	//上年物业费期终欠款金额总额 
	private String st_spfzjzye;
	//上年业主方无常垫交部分合计
	private String st_spfsfmzxctj;
	//2012年已结清的上年欠款金额 
	private String st_spfyxcje;
	//供水费金额 
	private String st_shfcsfwwxjj;
	//供电费金额
	private String st_shfcsjfjj;
	//委托收款对帐单结算金额
	private String st_shfcsdtsbjj;
	//供水费欠款人数
	private String st_shffwwxjjye;
	//供电费欠款人数 
	private String st_shfjfjjye;
	//委托收款欠款人数 
	private String st_shfdtsbjjye;
	//应投保电梯总数 
	private String st_sys_lift_num;
	//物业服务合同开始日 
	private String st_csp_contract_start_date;
	//物业服务合同截止日 
	private String st_csp_contract_end_date;
	//甲方合同名称
	private String st_csp_contract_party_a;
	//服务内容 
	private String st_csp_servcie_type;
	//是否委托物管 0：否 1：是
	private String st_is_managed;
	//备注 
	private String st_remk;
	//原系统主键
	private String st_origin_pk;
	//创建人
	private String st_create_by;
	//是否公开 未公开:false 已公开 true
	private String st_isopen;
	//小区荣誉
	private String st_sect_honor;
	//物业荣誉 
	private String st_other_honor;
	
	//小区结束日期
	private String sect_finish_date;
	//小区id
	private String street_id;
	//团队 
	private String loop_id;
	//重点小区
	private String cmt_id;
	//主开发商 
	private String dev_id;
	//物业公司
	private String cs_id;
	//物管主任
	private String ho_id;
	//人事部组织机构
	private String hoc_id;
	//hocm
	private String csm_id;
	//事由
	private String sect_hoc_reason;
	
	
	//所有者类型字典表
	private String hp_code;
	/**
	 * Belongs to the same block as hp_code above. The class never looks a name up from a code, so
	 * hp_name only holds what a caller has set.
	 */
	private String hp_name;
	/**
	 * Address text, stored as given.
	 */
	private String hp_addr;
	/**
	 * Held apart from st_origin_pk and csp_origin_pk. Each block keeps its own key, and nothing
	 * links them.
	 */
	private String hp_origin_pk;
	
	//产权表
	//状态
	private String ho_status; 
	//创建日期
	private String ho_creat_date;
	//创建时间
	private String ho_creat_time;
	//产权证编号
	private String ho_code;
	//姓名
	private String ho_name;
	//地址
	private String ho_addr;
	//邮政编码
	private String ho_post_code;
	//联系人 
	private String ho_contacter;
	//联系方式 
	private String ho_tel;
	//传真 
	private String ho_fax;
	//创建人
	private String ho_create_by;
	//备注
	private String ho_remk;
	
	//物业公司
	private String csp_status;  
	/**
	 * Date and time are kept in two separate strings. A caller that needs one timestamp must join
	 * them and must know the layout each part was written in.
	 */
	private String csp_creat_date;  
	private String csp_creat_time;  
	private String csp_code;    
	private String csp_name;    
	private String csp_org_code;
	/**
	 * A validity date as text; the class never compares it to the current date.
	 */
	private String csp_code_valid_date;
	private String csp_addr;    
	/**
	 * Kept separate from csp_addr, so the two addresses can differ.
	 */
	private String csp_register_address;
	private String csp_post_code; 
	private String csp_contacter; 
	/**
	 * Telephone and fax are text, so separators and leading zeros survive unchanged.
	 */
	private String csp_tel;     
	private String csp_fax;    
	/**
	 * Paired with csp_legal_rep_phone below; neither setter requires the other.
	 */
	private String csp_legal_rep_name;
	private String csp_legal_rep_phone;
	private String csp_qualification;   
	/**
	 * Like the other validity-date fields, this is a plain string with no expiry logic.
	 */
	private String csp_qualification_valid_date;
	private String csp_biz_license_code;    
	private String csp_biz_license_valid_date;
	private String csp_ent_qualification;   
	private String csp_ent_desc;    
	private String csp_biz_range;   
	private String csp_performance; 
	/**
	 * The class does not sum csp_building_area, csp_office_area, csp_plant_area and csp_other_area
	 * into this total, nor check that they match it.
	 */
	private String csp_tot_build_area;  
	private String csp_building_area;   
	private String csp_office_area; 
	private String csp_plant_area;  
	private String csp_other_area;  
	private String csp_create_by;   
	/**
	 * Text whose allowed values are not defined in this class.
	 */
	private String csp_scale;   
	private String csp_staff_info;  
	private String csp_origin_pk;   
	/**
	 * A flag kept as a String rather than a boolean, so "1", "true" and "Y" are all different
	 * stored values. The class defines none of them.
	 */
	private String csp_outgoing_flag;
	/**
	 * Last field of the company block. Its getter and setter are the final pair in the class.
	 */
	private String csp_remk;	
	

	
	
	
	
	
	
	
	
	
	
	
	
	//基本信息表
	//ID
	public String getSect_id() {
		// Returns null until setSect_id is called. Code that keys maps on this value must first
		// handle null.
		return sect_id;
	}
	/**
	 * Overwrites any earlier id with no uniqueness check across instances.
	 */
	public void setSect_id(String sect_id) {
		this.sect_id = sect_id;
	}
	//当前状态
	public String getSect_curr_stat() {
		return sect_curr_stat;
	}
	public void setSect_curr_stat(String sect_curr_stat) {
		this.sect_curr_stat = sect_curr_stat;
	}
	//创建日期
	public String getSect_creat_date() {
		return sect_creat_date;
	}
	public void setSect_creat_date(String sect_creat_date) {
		this.sect_creat_date = sect_creat_date;
	}
	//创建时间
	public String getSect_creat_time() {
		return sect_creat_time;
	}
	public void setSect_creat_time(String sect_creat_time) {
		this.sect_creat_time = sect_creat_time;
	}
	//类型 0：房屋预建档，小区，幢，单元 1：住宅，别墅
	public String getSect_type() {
		// The type code is a String, so test it with "0".equals(getSect_type()). That form yields
		// false instead of throwing when the field is null, whereas getSect_type().equals("0")
		// would throw NullPointerException.
		return sect_type;
	}
	/**
	 * Any string is accepted, including codes other than those the comment above lists.
	 */
	public void setSect_type(String sect_type) {
		this.sect_type = sect_type;
	}
	//中文名称
	public String getSt_name_frst() {
		return st_name_frst;
	}
	public void setSt_name_frst(String st_name_frst) {
		this.st_name_frst = st_name_frst;
	}
	//英文名称 
	public String getSt_name_scnd() {
		return st_name_scnd;
	}
	public void setSt_name_scnd(String st_name_scnd) {
		this.st_name_scnd = st_name_scnd;
	}
	//物业编号
	public String getSt_code() {
		// A code held as text, so leading zeros and letters are preserved.
		return st_code;
	}
	public void setSt_code(String st_code) {
		this.st_code = st_code;
	}
	//城市
	public String getSt_addr_frst() {
		// The address fields that follow are independent strings, and the class never assembles
		// them into one address.
		return st_addr_frst;
	}
	public void setSt_addr_frst(String st_addr_frst) {
		this.st_addr_frst = st_addr_frst;
	}
	//路
	public String getSt_road_frst() {
		return st_road_frst;
	}
	public void setSt_road_frst(String st_road_frst) {
		this.st_road_frst = st_road_frst;
	}
	//区
	public String getSt_street_frst() {
		return st_street_frst;
	}
	public void setSt_street_frst(String st_street_frst) {
		this.st_street_frst = st_street_frst;
	}
	//镇
	public String getSub_street_frst() {
		return sub_street_frst;
	}
	public void setSub_street_frst(String sub_street_frst) {
		this.sub_street_frst = sub_street_frst;
	}
	//弄
	public String getSt_no_frst() {
		return st_no_frst;
	}
	public void setSt_no_frst(String st_no_frst) {
		this.st_no_frst = st_no_frst;
	}
	//邮编
	public String getSt_addr_scnd() {
		// Stored as text, so a leading zero is not lost.
		return st_addr_scnd;
	}
	public void setSt_addr_scnd(String st_addr_scnd) {
		this.st_addr_scnd = st_addr_scnd;
	}
	//街道 
	public String getSt_road_scnd() {
		return st_road_scnd;
	}
	public void setSt_road_scnd(String st_road_scnd) {
		this.st_road_scnd = st_road_scnd;
	}
	//乡/村
	public String getSt_street_scnd() {
		return st_street_scnd;
	}
	public void setSt_street_scnd(String st_street_scnd) {
		this.st_street_scnd = st_street_scnd;
	}
	//物业类型 
	public String getSub_street_scnd() {
		return sub_street_scnd;
	}
	public void setSub_street_scnd(String sub_street_scnd) {
		this.sub_street_scnd = sub_street_scnd;
	}
	//地址编码
	public String getSt_no_scnd() {
		return st_no_scnd;
	}
	public void setSt_no_scnd(String st_no_scnd) {
		this.st_no_scnd = st_no_scnd;
	}
	//住宅类型
	public String getSt_kind() {
		return st_kind;
	}
	public void setSt_kind(String st_kind) {
		this.st_kind = st_kind;
	}
	//东
	public String getSt_csp_east() {
		// The four side fields are set one at a time, and leaving some unset leaves those getters
		// returning null.
		return st_csp_east;
	}
	public void setSt_csp_east(String st_csp_east) {
		this.st_csp_east = st_csp_east;
	}
	//南
	public String getSt_csp_south() {
		return st_csp_south;
	}
	public void setSt_csp_south(String st_csp_south) {
		this.st_csp_south = st_csp_south;
	}
	//西
	public String getSt_csp_west() {
		return st_csp_west;
	}
	public void setSt_csp_west(String st_csp_west) {
		this.st_csp_west = st_csp_west;
	}
	//北
	public String getSt_csp_north() {
		return st_csp_north;
	}
	public void setSt_csp_north(String st_csp_north) {
		this.st_csp_north = st_csp_north;
	}
	//排除物管面积
	public String getSt_notcsparea() {
		return st_notcsparea;
	}
	public void setSt_notcsparea(String st_notcsparea) {
		this.st_notcsparea = st_notcsparea;
	}
	//占地面积 
	public String getSt_land_area() {
		// Text, not a number. Compare areas after parsing, because as strings "900" sorts after
		// "1200".
		return st_land_area;
	}
	public void setSt_land_area(String st_land_area) {
		this.st_land_area = st_land_area;
	}
	//建筑面积 
	public String getSt_cnst_area() {
		// Nothing here checks this value against land area or any sub-area.
		return st_cnst_area;
	}
	public void setSt_cnst_area(String st_cnst_area) {
		this.st_cnst_area = st_cnst_area;
	}
//	住宅户数
	public String getSt_tot_hous() {
		// A count kept as text. Integer.parseInt("120") yields 120, but "120.0" or "" throws
		// NumberFormatException, so parse defensively.
		return st_tot_hous;
	}
	public void setSt_tot_hous(String st_tot_hous) {
		this.st_tot_hous = st_tot_hous;
	}
	//总单元数
	public String getSt_tot_units() {
		// The class never checks that unit, building and household counts agree.
		return st_tot_units;
	}
	public void setSt_tot_units(String st_tot_units) {
		this.st_tot_units = st_tot_units;
	}
	//总幢数
	public String getSt_tot_builds() {
		return st_tot_builds;
	}
	public void setSt_tot_builds(String st_tot_builds) {
		this.st_tot_builds = st_tot_builds;
	}
	//生活区(商品住宅)面积 
	public String getSt_condo_hous_area() {
		// The sub-area fields in this block are not summed or reconciled against st_cnst_area
		// anywhere in this class.
		return st_condo_hous_area;
	}
	public void setSt_condo_hous_area(String st_condo_hous_area) {
		this.st_condo_hous_area = st_condo_hous_area;
	}
	//生活区（公共住宅）面积 
	public String getSt_public_hous_area() {
		return st_public_hous_area;
	}
	public void setSt_public_hous_area(String st_public_hous_area) {
		this.st_public_hous_area = st_public_hous_area;
	}
	public String getSt_unsold_notcount() {
		// Returns the field declared without a comment near st_public_hous_area.
		return st_unsold_notcount;
	}
	public void setSt_unsold_notcount(String st_unsold_notcount) {
		this.st_unsold_notcount = st_unsold_notcount;
	}
	//生活区（售后住宅）面积 
	public String getSt_postmarket_hous_area() {
		return st_postmarket_hous_area;
	}
	public void setSt_postmarket_hous_area(String st_postmarket_hous_area) {
		this.st_postmarket_hous_area = st_postmarket_hous_area;
	}
	//生活区（其他住宅）面积
	public String getSt_other_hous_area() {
		return st_other_hous_area;
	}
	public void setSt_other_hous_area(String st_other_hous_area) {
		this.st_other_hous_area = st_other_hous_area;
	}
	//别墅建筑面积 
	public String getSt_villa_area() {
		return st_villa_area;
	}
	public void setSt_villa_area(String st_villa_area) {
		this.st_villa_area = st_villa_area;
	}
	//多层面积 
	public String getSt_multilayer_area() {
		return st_multilayer_area;
	}
	public void setSt_multilayer_area(String st_multilayer_area) {
		this.st_multilayer_area = st_multilayer_area;
	}
	//高层面积 
	public String getSt_high_area() {
		return st_high_area;
	}
	public void setSt_high_area(String st_high_area) {
		this.st_high_area = st_high_area;
	}
	//地下室面积 
	public String getSt_undgrnd_area() {
		return st_undgrnd_area;
	}
	public void setSt_undgrnd_area(String st_undgrnd_area) {
		this.st_undgrnd_area = st_undgrnd_area;
	}
	//非住宅面积 
	public String getSt_non_residential_area() {
		return st_non_residential_area;
	}
	public void setSt_non_residential_area(String st_non_residential_area) {
		this.st_non_residential_area = st_non_residential_area;
	}
	//会所面积
	public String getSt_club_area() {
		return st_club_area;
	}
	public void setSt_club_area(String st_club_area) {
		this.st_club_area = st_club_area;
	}
	//委员会办公面积 
	public String getSt_committee_area() {
		return st_committee_area;
	}
	public void setSt_committee_area(String st_committee_area) {
		this.st_committee_area = st_committee_area;
	}
	//非机动车库车位
	public String getSt_non_vtehicle_tot_ong_parks() {
		// The aboveground and underground bicycle-space fields are separate strings; neither is
		// derived from the other.
		return st_non_vtehicle_tot_ong_parks;
	}
	public void setSt_non_vtehicle_tot_ong_parks(
			String st_non_vtehicle_tot_ong_parks) {
		this.st_non_vtehicle_tot_ong_parks = st_non_vtehicle_tot_ong_parks;
	}
	//非机动车库停车位
	public String getSt_non_vtehicle_tot_ung_parks() {
		return st_non_vtehicle_tot_ung_parks;
	}
	public void setSt_non_vtehicle_tot_ung_parks(
			String st_non_vtehicle_tot_ung_parks) {
		this.st_non_vtehicle_tot_ung_parks = st_non_vtehicle_tot_ung_parks;
	}
	//绿化面积 
	public String getSt_afforested_area() {
		// Returns the field whose declaration carries the comment with trailing asterisks; the
		// getter itself adds no behaviour.
		return st_afforested_area;
	}
	public void setSt_afforested_area(String st_afforested_area) {
		this.st_afforested_area = st_afforested_area;
	}
	//自住面积
	public String getSt_live_area() {
		return st_live_area;
	}
	public void setSt_live_area(String st_live_area) {
		this.st_live_area = st_live_area;
	}
	//出租面积
	public String getSt_rent_area() {
		return st_rent_area;
	}
	public void setSt_rent_area(String st_rent_area) {
		this.st_rent_area = st_rent_area;
	}
	//物管面积
	public String getSt_csp_area() {
		// Not computed from st_live_area, st_rent_area or st_notcsparea. It only holds what a
		// caller set.
		return st_csp_area;
	}
	public void setSt_csp_area(String st_csp_area) {
		this.st_csp_area = st_csp_area;
	}
	//实际使用地址
	public String getSt_csp_use_addr() {
		return st_csp_use_addr;
	}
	public void setSt_csp_use_addr(String st_csp_use_addr) {
		this.st_csp_use_addr = st_csp_use_addr;
	}
	//总本体储水设施 
	public String getSt_tot_tanks() {
		// A count as text, like the other tot fields.
		return st_tot_tanks;
	}
	public void setSt_tot_tanks(String st_tot_tanks) {
		this.st_tot_tanks = st_tot_tanks;
	}
	//水池 
	public String getSt_tot_reservoirs() {
		return st_tot_reservoirs;
	}
	public void setSt_tot_reservoirs(String st_tot_reservoirs) {
		this.st_tot_reservoirs = st_tot_reservoirs;
	}
	//总地上停车场
	public String getSt_tot_ong_parks() {
		// Kept apart from st_tot_ung_parks; the class holds no combined parking total.
		return st_tot_ong_parks;
	}
	public void setSt_tot_ong_parks(String st_tot_ong_parks) {
		this.st_tot_ong_parks = st_tot_ong_parks;
	}		
	//地下停车场数 
	public String getSt_tot_ung_parks() {
		return st_tot_ung_parks;
	}
	public void setSt_tot_ung_parks(String st_tot_ung_parks) {
		this.st_tot_ung_parks = st_tot_ung_parks;
	}
	//消防泵房数 
	public String getSt_fire_pump_num() {
		return st_fire_pump_num;
	}
	public void setSt_fire_pump_num(String st_fire_pump_num) {
		this.st_fire_pump_num = st_fire_pump_num;
	}
	//非消防泵房数 
	public String getSt_no_flre_pump_nmu() {
		return st_no_flre_pump_nmu;
	}
	public void setSt_no_flre_pump_nmu(String st_no_flre_pump_nmu) {
		this.st_no_flre_pump_nmu = st_no_flre_pump_nmu;
	}
	//客梯总数
	public String getSt_lift_num() {
		// st_lift_num, st_tot_lift and st_sys_lift_num are three independent fields. Setting one
		// never updates the others.
		return st_lift_num;
	}
	public void setSt_lift_num(String st_lift_num) {
		this.st_lift_num = st_lift_num;
	}
	//大门
	public String getSt_gateway() {
		return st_gateway;
	}
	public void setSt_gateway(String st_gateway) {
		this.st_gateway = st_gateway;
	}
	//车闸 
	public String getSt_vehicle_gateway() {
		return st_vehicle_gateway;
	}
	public void setSt_vehicle_gateway(String st_vehicle_gateway) {
		this.st_vehicle_gateway = st_vehicle_gateway;
	}
	//硬质监控总数 
	public String getSt_tot_monitors() {
		// Nothing adds st_ground_tot_monitors and st_no_ground_tot_monitors into this value. If a
		// caller sets 10 here with 4 and 5 in the parts, all three are stored as given.
		return st_tot_monitors;
	}
	public void setSt_tot_monitors(String st_tot_monitors) {
		this.st_tot_monitors = st_tot_monitors;
	}
	//地面硬质监控总数 
	public String getSt_ground_tot_monitors() {
		return st_ground_tot_monitors;
	}
	public void setSt_ground_tot_monitors(String st_ground_tot_monitors) {
		this.st_ground_tot_monitors = st_ground_tot_monitors;
	}
	//非地面硬质监控总数 
	public String getSt_no_ground_tot_monitors() {
		return st_no_ground_tot_monitors;
	}
	public void setSt_no_ground_tot_monitors(String st_no_ground_tot_monitors) {
		this.st_no_ground_tot_monitors = st_no_ground_tot_monitors;
	}
	//电梯硬质监控总数
	public String getSt_tot_lift_monitors() {
		// Reads st_tot_lift_monitors, not the st_no_tot_lift_monitors field declared at the top of
		// the class.
		return st_tot_lift_monitors;
	}
	public void setSt_tot_lift_monitors(String st_tot_lift_monitors) {
		this.st_tot_lift_monitors = st_tot_lift_monitors;
	}
	//门岗/保安亭数量 
	public String getSt_tot_pumps() {
		// Returns the field the declaration comment describes as a count, regardless of what its
		// name suggests. Go by the comment and the callers, not the name.
		return st_tot_pumps;
	}
	public void setSt_tot_pumps(String st_tot_pumps) {
		this.st_tot_pumps = st_tot_pumps;
	}
	//消防警卫室 
	public String getSt_tot_fire_hydrants() {
		return st_tot_fire_hydrants;
	}
	public void setSt_tot_fire_hydrants(String st_tot_fire_hydrants) {
		this.st_tot_fire_hydrants = st_tot_fire_hydrants;
	}
	//消防控制室 
	public String getSt_tot_fire_engine_access() {
		return st_tot_fire_engine_access;
	}
	public void setSt_tot_fire_engine_access(String st_tot_fire_engine_access) {
		this.st_tot_fire_engine_access = st_tot_fire_engine_access;
	}
	//电梯总数 
	public String getSt_tot_lift() {
		return st_tot_lift;
	}
	public void setSt_tot_lift(String st_tot_lift) {
		this.st_tot_lift = st_tot_lift;
	}
	//电梯停运数 
	public String getSt_tot_trouble_lift() {
		// The class does not enforce that this count stays at or below st_tot_lift.
		return st_tot_trouble_lift;
	}
	public void setSt_tot_trouble_lift(String st_tot_trouble_lift) {
		this.st_tot_trouble_lift = st_tot_trouble_lift;
	}
	//汽车充电桩 
	public String getSt_tot_car() {
		return st_tot_car;
	}
	public void setSt_tot_car(String st_tot_car) {
		this.st_tot_car = st_tot_car;
	}
	//周界持续电子围栏 
	public String getSt_pulse_fence() {
		return st_pulse_fence;
	}
	public void setSt_pulse_fence(String st_pulse_fence) {
		this.st_pulse_fence = st_pulse_fence;
	}
	//人防系统包括基建 
	public String getSt_electronic_room() {
		return st_electronic_room;
	}
	public void setSt_electronic_room(String st_electronic_room) {
		this.st_electronic_room = st_electronic_room;
	}
	//周界防盗报警装甲基建
	public String getSt_perimeter_alarm() {
		return st_perimeter_alarm;
	}
	public void setSt_perimeter_alarm(String st_perimeter_alarm) {
		this.st_perimeter_alarm = st_perimeter_alarm;
	}
	//管理人员数量
	public String getSt_manager_num() {
		// Staff counts are text; convert with Integer.parseInt before adding, and handle null and
		// "" first.
		return st_manager_num;
	}
	public void setSt_manager_num(String st_manager_num) {
		this.st_manager_num = st_manager_num;
	}
	//维修人员数值 
	public String getSt_repairs_num() {
		return st_repairs_num;
	}
	public void setSt_repairs_num(String st_repairs_num) {
		this.st_repairs_num = st_repairs_num;
	}
	//保洁人员数量 
	public String getSt_clean_num() {
		return st_clean_num;
	}
	public void setSt_clean_num(String st_clean_num) {
		this.st_clean_num = st_clean_num;
	}
	//安保人员数量
	public String getSt_security_num() {
		return st_security_num;
	}
	public void setSt_security_num(String st_security_num) {
		this.st_security_num = st_security_num;
	}
	//绿化人员数量 
	public String getSt_greening_num() {
		return st_greening_num;
	}
	public void setSt_greening_num(String st_greening_num) {
		this.st_greening_num = st_greening_num;
	}
	//收费方式 1:房间号 2：建筑面积 3：套内面积 4：套外面积 5：其他
	public String getSt_charge_methods() {
		// Holds one of the code strings listed in the comment above. Compare with
		// "2".equals(value) so that a null value gives false instead of an exception.
		return st_charge_methods;
	}
	public void setSt_charge_methods(String st_charge_methods) {
		this.st_charge_methods = st_charge_methods;
	}
	//多层管理费标准(元/㎡ ) 
	public String getSt_multilayer_standard() {
		// A per-area rate kept as text. Multiply with BigDecimal, for example new
		// BigDecimal("1.85").multiply(new BigDecimal("100")) gives 185.00, because double
		// arithmetic can add rounding error to money.
		return st_multilayer_standard;
	}
	public void setSt_multilayer_standard(String st_multilayer_standard) {
		this.st_multilayer_standard = st_multilayer_standard;
	}
	//高层管理费标准(元/㎡ ) 
	public String getSt_top_standard() {
		return st_top_standard;
	}
	public void setSt_top_standard(String st_top_standard) {
		this.st_top_standard = st_top_standard;
	}
	//别墅管理费标准(元/㎡ ) 
	public String getSt_villa_standard() {
		return st_villa_standard;
	}
	public void setSt_villa_standard(String st_villa_standard) {
		this.st_villa_standard = st_villa_standard;
	}
	//售后公房管理费标准(元/㎡ )
	public String getSt_after_standard() {
		return st_after_standard;
	}
	public void setSt_after_standard(String st_after_standard) {
		this.st_after_standard = st_after_standard;
	}
	//2012年度开发建服务费总额 
	public String getSt_year_charge_total() {
		// A money total kept as text, with no currency or scale enforced here.
		return st_year_charge_total;
	}
	public void setSt_year_charge_total(String st_year_charge_total) {
		this.st_year_charge_total = st_year_charge_total;
	}
	//2012年外聘外管州市 
	public String getSt_yearwyfss_2012() {
		// Stored exactly as set; the class does no rounding or formatting.
		return st_yearwyfss_2012;
	}
	public void setSt_yearwyfss_2012(String st_yearwyfss_2012) {
		this.st_yearwyfss_2012 = st_yearwyfss_2012;
	}
	//2012年外聘外管州市比价定价
	public String getSt_yearfwzcb_2012() {
		return st_yearfwzcb_2012;
	}
	public void setSt_yearfwzcb_2012(String st_yearfwzcb_2012) {
		this.st_yearfwzcb_2012 = st_yearfwzcb_2012;
	}
	//2012年单位服务成本(元/平方/月)
	public String getSt_unit_service_cost() {
		// A per-area, per-month figure as text, never derived here from the totals above.
		return st_unit_service_cost;
	}
	public void setSt_unit_service_cost(String st_unit_service_cost) {
		this.st_unit_service_cost = st_unit_service_cost;
	}	
	//2012年年底已结算委托收款总额（不含税）
	public String getSt_wykzpdggsyze() {
		// These three related fields have getters in a different order from their declarations;
		// order here has no effect on behaviour.
		return st_wykzpdggsyze;
	}
	public void setSt_wykzpdggsyze(String st_wykzpdggsyze) {
		this.st_wykzpdggsyze = st_wykzpdggsyze;
	}
	//2012年年底委托收款对帐单全责单位税费
	public String getSt_wykzpdggsyqztcftc() {
		return st_wykzpdggsyqztcftc;
	}
	public void setSt_wykzpdggsyqztcftc(String st_wykzpdggsyqztcftc) {
		this.st_wykzpdggsyqztcftc = st_wykzpdggsyqztcftc;
	}
	//2012年年底已结算委托收款对帐单
	public String getSt_wykzpdggsy() {
		return st_wykzpdggsy;
	}
	public void setSt_wykzpdggsy(String st_wykzpdggsy) {
		this.st_wykzpdggsy = st_wykzpdggsy;
	}
	//2012年年底已结算权益建筑面积
	public String getSt_xslxqdbbtmj() {
		// Read and written only through this pair; no other method touches it.
		return st_xslxqdbbtmj;
	}
	public void setSt_xslxqdbbtmj(String st_xslxqdbbtmj) {
		this.st_xslxqdbbtmj = st_xslxqdbbtmj;
	}
	//2012年已收权益建筑面积单位毛利 
	public String getSt_qnxsbtje() {
		return st_qnxsbtje;
	}
	public void setSt_qnxsbtje(String st_qnxsbtje) {
		this.st_qnxsbtje = st_qnxsbtje;
	}
	//2012年底尚未收取权益建筑面积
	public String getSt_xszqdqfbtmj() {
		return st_xszqdqfbtmj;
	}
	public void setSt_xszqdqfbtmj(String st_xszqdqfbtmj) {
		this.st_xszqdqfbtmj = st_xszqdqfbtmj;
	}
	//常年物业费欠费人数 
	public String getSt_yearxqyk_2012() {
		// A head count held as text, so parse it before any comparison.
		return st_yearxqyk_2012;
	}
	public void setSt_yearxqyk_2012(String st_yearxqyk_2012) {
		this.st_yearxqyk_2012 = st_yearxqyk_2012;
	}
	//上年物业费期初金额总额 
	public String getSt_spfsqgjje() {
		// The opening, paid and closing amounts in this group are stored independently. The class
		// never computes one from the others, nor checks that they balance.
		return st_spfsqgjje;
	}
	public void setSt_spfsqgjje(String st_spfsqgjje) {
		this.st_spfsqgjje = st_spfsqgjje;
	}
	//上年实际业主缴纳总额
	public String getSt_spfysyzje() {
		return st_spfysyzje;
	}
	public void setSt_spfysyzje(String st_spfysyzje) {
		this.st_spfysyzje = st_spfysyzje;
	}
	//上年物业费期终欠款金额总额 
	public String getSt_spfzjzye() {
		return st_spfzjzye;
	}
	public void setSt_spfzjzye(String st_spfzjzye) {
		this.st_spfzjzye = st_spfzjzye;
	}
	//上年业主方无常垫交部分合计
	public String getSt_spfsfmzxctj() {
		return st_spfsfmzxctj;
	}
	public void setSt_spfsfmzxctj(String st_spfsfmzxctj) {
		this.st_spfsfmzxctj = st_spfsfmzxctj;
	}
	//2012年已结清的上年欠款金额 
	public String getSt_spfyxcje() {
		return st_spfyxcje;
	}
	public void setSt_spfyxcje(String st_spfyxcje) {
		this.st_spfyxcje = st_spfyxcje;
	}
	//供水费金额 
	public String getSt_shfcsfwwxjj() {
		// Amount fields and the matching arrears-count fields below are separate strings with no
		// link enforced.
		return st_shfcsfwwxjj;
	}
	public void setSt_shfcsfwwxjj(String st_shfcsfwwxjj) {
		this.st_shfcsfwwxjj = st_shfcsfwwxjj;
	}
	//供电费金额
	public String getSt_shfcsjfjj() {
		return st_shfcsjfjj;
	}
	public void setSt_shfcsjfjj(String st_shfcsjfjj) {
		this.st_shfcsjfjj = st_shfcsjfjj;
	}
	//委托收款对帐单结算金额
	public String getSt_shfcsdtsbjj() {
		return st_shfcsdtsbjj;
	}
	public void setSt_shfcsdtsbjj(String st_shfcsdtsbjj) {
		this.st_shfcsdtsbjj = st_shfcsdtsbjj;
	}
	//供水费欠款人数
	public String getSt_shffwwxjjye() {
		// A count, not an amount, despite sitting next to the fee amounts. Parse it as an integer.
		return st_shffwwxjjye;
	}
	public void setSt_shffwwxjjye(String st_shffwwxjjye) {
		this.st_shffwwxjjye = st_shffwwxjjye;
	}
	//供电费欠款人数 
	public String getSt_shfjfjjye() {
		return st_shfjfjjye;
	}
	public void setSt_shfjfjjye(String st_shfjfjjye) {
		this.st_shfjfjjye = st_shfjfjjye;
	}
	//委托收款欠款人数 
	public String getSt_shfdtsbjjye() {
		return st_shfdtsbjjye;
	}
	public void setSt_shfdtsbjjye(String st_shfdtsbjjye) {
		this.st_shfdtsbjjye = st_shfdtsbjjye;
	}
	//应投保电梯总数 
	public String getSt_sys_lift_num() {
		return st_sys_lift_num;
	}
	public void setSt_sys_lift_num(String st_sys_lift_num) {
		this.st_sys_lift_num = st_sys_lift_num;
	}
	//物业服务合同开始日 
	public String getSt_csp_contract_start_date() {
		// Start and end dates are separate strings. Nothing checks that the start comes before the
		// end, or that either is a valid date.
		return st_csp_contract_start_date;
	}
	public void setSt_csp_contract_start_date(String st_csp_contract_start_date) {
		this.st_csp_contract_start_date = st_csp_contract_start_date;
	}
	//物业服务合同截止日 
	public String getSt_csp_contract_end_date() {
		return st_csp_contract_end_date;
	}
	public void setSt_csp_contract_end_date(String st_csp_contract_end_date) {
		this.st_csp_contract_end_date = st_csp_contract_end_date;
	}
	//甲方合同名称
	public String getSt_csp_contract_party_a() {
		// Free text stored as given.
		return st_csp_contract_party_a;
	}
	public void setSt_csp_contract_party_a(String st_csp_contract_party_a) {
		this.st_csp_contract_party_a = st_csp_contract_party_a;
	}
	//服务内容 
	public String getSt_csp_servcie_type() {
		return st_csp_servcie_type;
	}
	public void setSt_csp_servcie_type(String st_csp_servcie_type) {
		this.st_csp_servcie_type = st_csp_servcie_type;
	}
	//是否委托物管 0：否 1：是
	public String getSt_is_managed() {
		// The flag is text, so "1".equals(getSt_is_managed()) is the null-safe test. Any other
		// value, including null, gives false.
		return st_is_managed;
	}
	public void setSt_is_managed(String st_is_managed) {
		this.st_is_managed = st_is_managed;
	}
	//备注 
	public String getSt_remk() {
		// Remarks of any length, unchecked.
		return st_remk;
	}
	public void setSt_remk(String st_remk) {
		this.st_remk = st_remk;
	}
	//原系统主键
	public String getSt_origin_pk() {
		// Separate from sect_id. Setting one never sets the other.
		return st_origin_pk;
	}
	public void setSt_origin_pk(String st_origin_pk) {
		this.st_origin_pk = st_origin_pk;
	}
	//创建人
	public String getSt_create_by() {
		return st_create_by;
	}
	public void setSt_create_by(String st_create_by) {
		this.st_create_by = st_create_by;
	}
	//是否公开 未公开:false 已公开 true
	public String getSt_isopen() {
		// Text, not boolean. Boolean.parseBoolean(getSt_isopen()) returns true for "true" or
		// "TRUE", and false for null, "false", "1" or any other string.
		return st_isopen;
	}
	public void setSt_isopen(String st_isopen) {
		this.st_isopen = st_isopen;
	}
	//小区荣誉
	public String getSt_sect_honor() {
		return st_sect_honor;
	}
	public void setSt_sect_honor(String st_sect_honor) {
		this.st_sect_honor = st_sect_honor;
	}
	//物业荣誉 
	public String getSt_other_honor() {
		return st_other_honor;
	}
	public void setSt_other_honor(String st_other_honor) {
		this.st_other_honor = st_other_honor;
	}
	//小区结束日期
	public String getSect_finish_date() {
		// A date as text, unrelated in code to sect_creat_date.
		return sect_finish_date;
	}
	public void setSect_finish_date(String sect_finish_date) {
		this.sect_finish_date = sect_finish_date;
	}
	//小区id
	public String getStreet_id() {
		// The id fields from here to csm_id hold references as text only; the class never loads or
		// checks the records they point at.
		return street_id;
	}
	public void setStreet_id(String street_id) {
		this.street_id = street_id;
	}
	//团队 
	public String getLoop_id() {
		return loop_id;
	}
	public void setLoop_id(String loop_id) {
		this.loop_id = loop_id;
	}
	//重点小区
	public String getCmt_id() {
		return cmt_id;
	}
	public void setCmt_id(String cmt_id) {
		this.cmt_id = cmt_id;
	}
	//主开发商 
	public String getDev_id() {
		return dev_id;
	}
	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}
	//物业公司
	public String getCs_id() {
		return cs_id;
	}
	public void setCs_id(String cs_id) {
		this.cs_id = cs_id;
	}
	//物管主任
	public String getHo_id() {
		// Shares the ho_ prefix with the property-right block below but is a separate field set
		// through its own setter.
		return ho_id;
	}
	public void setHo_id(String ho_id) {
		this.ho_id = ho_id;
	}
	//人事部组织机构
	public String getHoc_id() {
		return hoc_id;
	}
	public void setHoc_id(String hoc_id) {
		this.hoc_id = hoc_id;
	}
	//hocm
	public String getCsm_id() {
		// Not linked to csm_name or csm_phone near the top of the class; each is set on its own.
		return csm_id;
	}
	public void setCsm_id(String csm_id) {
		this.csm_id = csm_id;
	}
	//事由
	public String getSect_hoc_reason() {
		// Free text stored as given.
		return sect_hoc_reason;
	}
	public void setSect_hoc_reason(String sect_hoc_reason) {
		this.sect_hoc_reason = sect_hoc_reason;
	}
	//所有者类型字典表
	public String getHp_code() {
		// Set separately from hp_name; the class performs no code-to-name lookup.
		return hp_code;
	}
	public void setHp_code(String hp_code) {
		this.hp_code = hp_code;
	}
	public String getHp_name() {
		return hp_name;
	}
	public void setHp_name(String hp_name) {
		this.hp_name = hp_name;
	}
	public String getHp_addr() {
		return hp_addr;
	}
	public void setHp_addr(String hp_addr) {
		this.hp_addr = hp_addr;
	}
	/**
	 * A foreign-system key as text, independent of the other origin-key fields.
	 */
	public String getHp_origin_pk() {
		return hp_origin_pk;
	}
	public void setHp_origin_pk(String hp_origin_pk) {
		this.hp_origin_pk = hp_origin_pk;
	}
	//产权表
	//状态
	public String getHo_status() {
		// A status kept as text whose allowed values are not defined in this class.
		return ho_status;
	}
	public void setHo_status(String ho_status) {
		this.ho_status = ho_status;
	}
	//创建日期
	public String getHo_creat_date() {
		// Date and time live in separate fields, as in the other blocks.
		return ho_creat_date;
	}
	public void setHo_creat_date(String ho_creat_date) {
		this.ho_creat_date = ho_creat_date;
	}
	//创建时间
	public String getHo_creat_time() {
		return ho_creat_time;
	}
	public void setHo_creat_time(String ho_creat_time) {
		this.ho_creat_time = ho_creat_time;
	}
	//产权证编号
	public String getHo_code() {
		// Certificate numbers stay text, so leading zeros and letters are preserved.
		return ho_code;
	}
	public void setHo_code(String ho_code) {
		this.ho_code = ho_code;
	}
	//姓名
	public String getHo_name() {
		// Stored as given; no trimming or normalisation.
		return ho_name;
	}
	public void setHo_name(String ho_name) {
		this.ho_name = ho_name;
	}
	//地址
	public String getHo_addr() {
		return ho_addr;
	}
	public void setHo_addr(String ho_addr) {
		this.ho_addr = ho_addr;
	}
	//邮政编码
	public String getHo_post_code() {
		return ho_post_code;
	}
	public void setHo_post_code(String ho_post_code) {
		this.ho_post_code = ho_post_code;
	}
	//联系人 
	public String getHo_contacter() {
		return ho_contacter;
	}
	public void setHo_contacter(String ho_contacter) {
		this.ho_contacter = ho_contacter;
	}
	//联系方式 
	public String getHo_tel() {
		// Contact and fax values are text, kept exactly as set.
		return ho_tel;
	}
	public void setHo_tel(String ho_tel) {
		this.ho_tel = ho_tel;
	}
	//传真 
	public String getHo_fax() {
		return ho_fax;
	}
	public void setHo_fax(String ho_fax) {
		this.ho_fax = ho_fax;
	}
	//创建人
	public String getHo_create_by() {
		return ho_create_by;
	}
	public void setHo_create_by(String ho_create_by) {
		this.ho_create_by = ho_create_by;
	}
	//备注
	public String getHo_remk() {
		return ho_remk;
	}
	public void setHo_remk(String ho_remk) {
		this.ho_remk = ho_remk;
	}
	//物业公司
	public String getCsp_status() {
		// First pair of the company block. These getters read only the csp_ fields and never the
		// csp_id field near the top.
		return csp_status;
	}
	public void setCsp_status(String csp_status) {
		this.csp_status = csp_status;
	}
	public String getCsp_creat_date() {
		return csp_creat_date;
	}
	public void setCsp_creat_date(String csp_creat_date) {
		this.csp_creat_date = csp_creat_date;
	}
	public String getCsp_creat_time() {
		return csp_creat_time;
	}
	public void setCsp_creat_time(String csp_creat_time) {
		this.csp_creat_time = csp_creat_time;
	}
	public String getCsp_code() {
		return csp_code;
	}
	public void setCsp_code(String csp_code) {
		this.csp_code = csp_code;
	}
	/**
	 * Not checked for uniqueness or emptiness.
	 */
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
	/**
	 * The validity date of csp_code, held as plain text.
	 */
	public String getCsp_code_valid_date() {
		return csp_code_valid_date;
	}
	public void setCsp_code_valid_date(String csp_code_valid_date) {
		this.csp_code_valid_date = csp_code_valid_date;
	}
	public String getCsp_addr() {
		return csp_addr;
	}
	public void setCsp_addr(String csp_addr) {
		this.csp_addr = csp_addr;
	}
	public String getCsp_register_address() {
		return csp_register_address;
	}
	public void setCsp_register_address(String csp_register_address) {
		this.csp_register_address = csp_register_address;
	}
	public String getCsp_post_code() {
		return csp_post_code;
	}
	public void setCsp_post_code(String csp_post_code) {
		this.csp_post_code = csp_post_code;
	}
	public String getCsp_contacter() {
		return csp_contacter;
	}
	public void setCsp_contacter(String csp_contacter) {
		this.csp_contacter = csp_contacter;
	}
	public String getCsp_tel() {
		return csp_tel;
	}
	public void setCsp_tel(String csp_tel) {
		this.csp_tel = csp_tel;
	}
	public String getCsp_fax() {
		return csp_fax;
	}
	public void setCsp_fax(String csp_fax) {
		this.csp_fax = csp_fax;
	}
	public String getCsp_legal_rep_name() {
		return csp_legal_rep_name;
	}
	public void setCsp_legal_rep_name(String csp_legal_rep_name) {
		this.csp_legal_rep_name = csp_legal_rep_name;
	}
	/**
	 * Independent of csp_legal_rep_name; either may be null while the other is set.
	 */
	public String getCsp_legal_rep_phone() {
		return csp_legal_rep_phone;
	}
	public void setCsp_legal_rep_phone(String csp_legal_rep_phone) {
		this.csp_legal_rep_phone = csp_legal_rep_phone;
	}
	public String getCsp_qualification() {
		return csp_qualification;
	}
	public void setCsp_qualification(String csp_qualification) {
		this.csp_qualification = csp_qualification;
	}
	public String getCsp_qualification_valid_date() {
		return csp_qualification_valid_date;
	}
	public void setCsp_qualification_valid_date(String csp_qualification_valid_date) {
		this.csp_qualification_valid_date = csp_qualification_valid_date;
	}
	public String getCsp_biz_license_code() {
		return csp_biz_license_code;
	}
	public void setCsp_biz_license_code(String csp_biz_license_code) {
		this.csp_biz_license_code = csp_biz_license_code;
	}
	/**
	 * A validity date as text; expiry is never checked here.
	 */
	public String getCsp_biz_license_valid_date() {
		return csp_biz_license_valid_date;
	}
	public void setCsp_biz_license_valid_date(String csp_biz_license_valid_date) {
		this.csp_biz_license_valid_date = csp_biz_license_valid_date;
	}
	public String getCsp_ent_qualification() {
		return csp_ent_qualification;
	}
	public void setCsp_ent_qualification(String csp_ent_qualification) {
		this.csp_ent_qualification = csp_ent_qualification;
	}
	public String getCsp_ent_desc() {
		return csp_ent_desc;
	}
	public void setCsp_ent_desc(String csp_ent_desc) {
		this.csp_ent_desc = csp_ent_desc;
	}
	public String getCsp_biz_range() {
		return csp_biz_range;
	}
	public void setCsp_biz_range(String csp_biz_range) {
		this.csp_biz_range = csp_biz_range;
	}
	public String getCsp_performance() {
		return csp_performance;
	}
	public void setCsp_performance(String csp_performance) {
		this.csp_performance = csp_performance;
	}
	/**
	 * Returns the stored total as set. It is not the sum of the other csp area fields.
	 */
	public String getCsp_tot_build_area() {
		return csp_tot_build_area;
	}
	public void setCsp_tot_build_area(String csp_tot_build_area) {
		this.csp_tot_build_area = csp_tot_build_area;
	}
	public String getCsp_building_area() {
		return csp_building_area;
	}
	public void setCsp_building_area(String csp_building_area) {
		this.csp_building_area = csp_building_area;
	}
	public String getCsp_office_area() {
		return csp_office_area;
	}
	public void setCsp_office_area(String csp_office_area) {
		this.csp_office_area = csp_office_area;
	}
	public String getCsp_plant_area() {
		return csp_plant_area;
	}
	public void setCsp_plant_area(String csp_plant_area) {
		this.csp_plant_area = csp_plant_area;
	}
	public String getCsp_other_area() {
		return csp_other_area;
	}
	public void setCsp_other_area(String csp_other_area) {
		this.csp_other_area = csp_other_area;
	}
	public String getCsp_create_by() {
		return csp_create_by;
	}
	public void setCsp_create_by(String csp_create_by) {
		this.csp_create_by = csp_create_by;
	}
	public String getCsp_scale() {
		return csp_scale;
	}
	public void setCsp_scale(String csp_scale) {
		this.csp_scale = csp_scale;
	}
	public String getCsp_staff_info() {
		return csp_staff_info;
	}
	public void setCsp_staff_info(String csp_staff_info) {
		this.csp_staff_info = csp_staff_info;
	}
	/**
	 * Another origin key, separate from st_origin_pk and hp_origin_pk.
	 */
	public String getCsp_origin_pk() {
		return csp_origin_pk;
	}
	public void setCsp_origin_pk(String csp_origin_pk) {
		this.csp_origin_pk = csp_origin_pk;
	}
	/**
	 * Returns the flag string unchanged. Callers must agree among themselves which strings mean
	 * set and unset.
	 */
	public String getCsp_outgoing_flag() {
		return csp_outgoing_flag;
	}
	public void setCsp_outgoing_flag(String csp_outgoing_flag) {
		this.csp_outgoing_flag = csp_outgoing_flag;
	}
	public String getCsp_remk() {
		return csp_remk;
	}
	public void setCsp_remk(String csp_remk) {
		// Last setter in the class. Like the others it overwrites the field with no side effect on
		// any other field.
		this.csp_remk = csp_remk;
	}
	
	
	
}
