/*
 * Holds the details of one quality-control notice as plain strings: identifiers, task and site
 * text, contact and contractor names, the notice date and time, publish and rectification data,
 * and signature fields under the rs, hoc and com prefixes. Every field starts null, and each
 * accessor pair only reads or writes its own field, so dates, times and flags arrive exactly as
 * the caller formatted them. Nothing ties fields together, so callers must set related ones, such
 * as a sign type and its images, consistently themselves.
 */
package com.obsato.data.dto;

public class SectInfoDTO {
	
	private String supervision_id;//质控通知编号
	private String sect_id;
	private String st_name_frst;//任务名称
	private String st_addr_frst;//工程地点
	private String csm_name;//顾问名称
	private String csm_phone;//顾问电话
	private String csp_name;//承建商名称
	private String task_name;//工程名称
	/**
	 * Date and time are kept as two separate strings, so joining or comparing them is left to the
	 * caller.
	 */
	private String ti_create_date;//通知日期
	private String ti_create_time;//通知时间
	/**
	 * is_publish is a String rather than a boolean, so whatever flag text the source supplies is
	 * stored and compared as text.
	 */
	private String is_publish;
	/**
	 * rectification_date is unparsed text, like the notice date.
	 */
	private String rectification_date;
	private String all_description;
	/**
	 * The unprefixed signtype sits beside hoc_signtype and com_signtype; there is no rs_signtype,
	 * although rs has its own image fields below.
	 */
	private String signtype;
	private String hoc_signtype;
	private String com_signtype;
	/**
	 * Each of rs, hoc and com has two image strings, one plain and one ending in o; they are
	 * stored and returned independently, so setting one never touches the other.
	 */
	private String rs_sign_img;
	private String hoc_sign_img;
	private String com_sign_img;
	private String rs_sign_imgo;
	private String hoc_sign_imgo;
	private String com_sign_imgo;
	private String st_kind;
	private String hpb_id;
	/**
	 * check_baseinfo is a single string, so any structure inside it is decoded by whoever reads
	 * it.
	 */
	private String check_baseinfo;
	

	/**
	 * Accessors follow a different order from the field list, so find them by name, not position.
	 */
	public String getCheck_baseinfo() {
		return check_baseinfo;
	}
	public void setCheck_baseinfo(String check_baseinfo) {
		this.check_baseinfo = check_baseinfo;
	}
	public String getSt_kind() {
		return st_kind;
	}
	public void setSt_kind(String st_kind) {
		this.st_kind = st_kind;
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
	public String getSt_addr_frst() {
		return st_addr_frst;
	}
	public void setSt_addr_frst(String st_addr_frst) {
		this.st_addr_frst = st_addr_frst;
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
	public String getCsp_name() {
		return csp_name;
	}
	public void setCsp_name(String csp_name) {
		this.csp_name = csp_name;
	}
	public String getIs_publish() {
		return is_publish;
	}
	public void setIs_publish(String is_publish) {
		this.is_publish = is_publish;
	}
	public String getRectification_date() {
		return rectification_date;
	}
	public void setRectification_date(String rectification_date) {
		this.rectification_date = rectification_date;
	}
	public String getAll_description() {
		return all_description;
	}
	public void setAll_description(String all_description) {
		this.all_description = all_description;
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
	public String getRs_sign_img() {
		return rs_sign_img;
	}
	public void setRs_sign_img(String rs_sign_img) {
		this.rs_sign_img = rs_sign_img;
	}
	public String getHoc_sign_img() {
		return hoc_sign_img;
	}
	public void setHoc_sign_img(String hoc_sign_img) {
		this.hoc_sign_img = hoc_sign_img;
	}
	public String getCom_sign_img() {
		return com_sign_img;
	}
	public void setCom_sign_img(String com_sign_img) {
		this.com_sign_img = com_sign_img;
	}
	public String getSupervision_id() {
		return supervision_id;
	}
	public void setSupervision_id(String supervision_id) {
		this.supervision_id = supervision_id;
	}
	public String getTi_create_date() {
		return ti_create_date;
	}
	public void setTi_create_date(String ti_create_date) {
		this.ti_create_date = ti_create_date;
	}
	public String getTi_create_time() {
		return ti_create_time;
	}
	public void setTi_create_time(String ti_create_time) {
		this.ti_create_time = ti_create_time;
	}
}
