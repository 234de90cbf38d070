/*
 * Holds one repairable object as twenty-eight string fields with plain accessors. Seven fields are
 * shared (mo_id, mo_name, repair_object, maintenance_unit, brand, version, sect_id), and the rest
 * form groups prefixed dm, fe, jk, fdm, jks, zc and dt. No method reads another field, so which
 * group is filled depends only on which setters the caller runs; the others stay null.
 */
package com.obsato.data;

/**
 * No equals or hashCode override, so instances compare by identity; two objects with the same
 * mo_id are distinct keys in a HashMap.
 */
public class M_repair_object {
	private String mo_id;
	private String mo_name;
	private String repair_object;
	private String maintenance_unit;
	private String brand;
	/**
	 * version is a plain string, so comparing "10" with "9" as text puts "10" first.
	 */
	private String version;
	private String sect_id;
	/**
	 * dm_type sits at the end of the field list, apart from dm_name and dm_site; declaration order
	 * has no effect on behavior.
	 */
	private String dm_name;
	private String dm_site;//场所
	private String fe_pump_name;//泵名
	private String fe_type;//泵类型
	private String fe_install_date;//	安装日期
	private String jk_name;
	private String jk_site;
	/**
	 * Install dates for each group are separate fields (fe_install_date, jk_initall_date,
	 * fdm_install_date, dt_install_date). A query on install date must read the field that matches
	 * the group that was filled.
	 */
	private String jk_initall_date;
	private String fdm_type;
	private String fdm_name;
	private String fdm_install_date;//安装时间
	private String fdm_site;
	/**
	 * jks_name is its own single-field group. It shares no storage with jk_name, so setting one
	 * leaves the other as it was.
	 */
	private String jks_name;
	private String zc_name;
	private String zc_type;
	private String dt_elevator_name;//电梯名称
	private String dt_install_site;//电梯地址
	private String dt_install_date;//安装日期
	private String dt_type;
	/**
	 * fe_water_number belongs to the fe group by prefix but is declared here. Like the other
	 * fields it is text, so a numeric value needs parsing.
	 */
	private String fe_water_number;
	private String dm_type;
	
	
	public String getMo_id() {
		return mo_id;
	}
	public void setMo_id(String mo_id) {
		this.mo_id = mo_id;
	}
	public String getMo_name() {
		return mo_name;
	}
	public void setMo_name(String mo_name) {
		this.mo_name = mo_name;
	}
	public String getRepair_object() {
		return repair_object;
	}
	public void setRepair_object(String repair_object) {
		this.repair_object = repair_object;
	}
	public String getMaintenance_unit() {
		return maintenance_unit;
	}
	public void setMaintenance_unit(String maintenance_unit) {
		this.maintenance_unit = maintenance_unit;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSect_id() {
		return sect_id;
	}
	public void setSect_id(String sect_id) {
		this.sect_id = sect_id;
	}
	public String getDm_name() {
		return dm_name;
	}
	public void setDm_name(String dm_name) {
		this.dm_name = dm_name;
	}
	public String getDm_site() {
		return dm_site;
	}
	public void setDm_site(String dm_site) {
		this.dm_site = dm_site;
	}
	public String getFe_pump_name() {
		return fe_pump_name;
	}
	public void setFe_pump_name(String fe_pump_name) {
		this.fe_pump_name = fe_pump_name;
	}
	public String getFe_type() {
		return fe_type;
	}
	public void setFe_type(String fe_type) {
		this.fe_type = fe_type;
	}
	public String getFe_install_date() {
		return fe_install_date;
	}
	public void setFe_install_date(String fe_install_date) {
		this.fe_install_date = fe_install_date;
	}
	public String getJk_name() {
		return jk_name;
	}
	public void setJk_name(String jk_name) {
		this.jk_name = jk_name;
	}
	public String getJk_site() {
		return jk_site;
	}
	public void setJk_site(String jk_site) {
		this.jk_site = jk_site;
	}
	/**
	 * Accessor names copy the field spelling exactly, so bean introspection exposes this property
	 * as jk_initall_date.
	 */
	public String getJk_initall_date() {
		return jk_initall_date;
	}
	public void setJk_initall_date(String jk_initall_date) {
		this.jk_initall_date = jk_initall_date;
	}
	public String getFdm_type() {
		return fdm_type;
	}
	public void setFdm_type(String fdm_type) {
		this.fdm_type = fdm_type;
	}
	public String getFdm_name() {
		return fdm_name;
	}
	public void setFdm_name(String fdm_name) {
		this.fdm_name = fdm_name;
	}
	public String getFdm_install_date() {
		return fdm_install_date;
	}
	public void setFdm_install_date(String fdm_install_date) {
		this.fdm_install_date = fdm_install_date;
	}
	public String getFdm_site() {
		return fdm_site;
	}
	public void setFdm_site(String fdm_site) {
		this.fdm_site = fdm_site;
	}
	public String getJks_name() {
		return jks_name;
	}
	public void setJks_name(String jks_name) {
		this.jks_name = jks_name;
	}
	public String getZc_name() {
		return zc_name;
	}
	public void setZc_name(String zc_name) {
		this.zc_name = zc_name;
	}
	public String getZc_type() {
		return zc_type;
	}
	public void setZc_type(String zc_type) {
		this.zc_type = zc_type;
	}
	public String getDt_elevator_name() {
		return dt_elevator_name;
	}
	public void setDt_elevator_name(String dt_elevator_name) {
		this.dt_elevator_name = dt_elevator_name;
	}
	public String getDt_install_site() {
		return dt_install_site;
	}
	public void setDt_install_site(String dt_install_site) {
		this.dt_install_site = dt_install_site;
	}
	public String getDt_install_date() {
		return dt_install_date;
	}
	public void setDt_install_date(String dt_install_date) {
		this.dt_install_date = dt_install_date;
	}
	public String getDt_type() {
		return dt_type;
	}
	public void setDt_type(String dt_type) {
		this.dt_type = dt_type;
	}
	public String getFe_water_number() {
		return fe_water_number;
	}
	public void setFe_water_number(String fe_water_number) {
		this.fe_water_number = fe_water_number;
	}
	public String getDm_type() {
		return dm_type;
	}
	public void setDm_type(String dm_type) {
		this.dm_type = dm_type;
	}
}
