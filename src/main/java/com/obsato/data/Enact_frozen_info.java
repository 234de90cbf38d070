/*
 * Holds one report record as a mutable bean of string fields: identifiers, an end date and time, a
 * status, audit operator and audit timestamp fields, special_id, and four groups of fields
 * prefixed xqbd, snow, danger and casualty. Data moves only through the public getters and
 * setters. No method reads one field to derive another, so no call order is needed. Every field
 * starts null and stays null until its setter runs.
 */
package com.obsato.data;

/**
 * No equals, hashCode or toString is overridden, so two instances holding identical values compare
 * unequal with equals and are kept as separate entries in a HashSet.
 */
public class Enact_frozen_info {
	/**
	 * Kept apart from report_id and sect_id declared further down; no code here links the three,
	 * so setting one leaves the others unchanged.
	 */
	private String sect_report_id;
	/**
	 * The end moment is split across end_date and end_time. Ordering records by end_date alone
	 * leaves same-day records unordered by time, so both strings are needed.
	 */
	private String end_date;
	public String getSect_report_id() {
		return sect_report_id;
	}
	public void setSect_report_id(String sect_report_id) {
		this.sect_report_id = sect_report_id;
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
	public String getReport_id() {
		return report_id;
	}
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
	public String getSect_id() {
		return sect_id;
	}
	public void setSect_id(String sect_id) {
		this.sect_id = sect_id;
	}
	/**
	 * Returns the status string exactly as stored; no set of allowed values is enforced, so any
	 * text, an empty string or null passes through setReport_status.
	 */
	public String getReport_status() {
		return report_status;
	}
	public void setReport_status(String report_status) {
		this.report_status = report_status;
	}
	/**
	 * audit_operid and audit_operidname are set independently and nothing keeps them consistent,
	 * so a caller that changes one must set the other itself.
	 */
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
	/**
	 * audit_date and audit_time are stored apart from end_date and end_time; setting one pair
	 * never touches the other.
	 */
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
	public String getSpecial_id() {
		return special_id;
	}
	public void setSpecial_id(String special_id) {
		this.special_id = special_id;
	}
	/**
	 * The xqbd group runs through setXqbd_duration. Like the snow, danger and casualty groups, it
	 * has an _is field and an _is_measures field. Nothing here checks these against their
	 * companion fields, so any combination of values can be stored, including text in
	 * xqbd_measures while xqbd_is_measures is null.
	 */
	public String getXqbd_is() {
		return xqbd_is;
	}
	public void setXqbd_is(String xqbd_is) {
		this.xqbd_is = xqbd_is;
	}
	public String getXqbd_pipe_no() {
		return xqbd_pipe_no;
	}
	public void setXqbd_pipe_no(String xqbd_pipe_no) {
		this.xqbd_pipe_no = xqbd_pipe_no;
	}
	public String getXqbd_hous_no() {
		return xqbd_hous_no;
	}
	public void setXqbd_hous_no(String xqbd_hous_no) {
		this.xqbd_hous_no = xqbd_hous_no;
	}
	public String getXqbd_build_no() {
		return xqbd_build_no;
	}
	public void setXqbd_build_no(String xqbd_build_no) {
		this.xqbd_build_no = xqbd_build_no;
	}
	public String getXqbd_is_measures() {
		return xqbd_is_measures;
	}
	public void setXqbd_is_measures(String xqbd_is_measures) {
		this.xqbd_is_measures = xqbd_is_measures;
	}
	public String getXqbd_measures() {
		return xqbd_measures;
	}
	public void setXqbd_measures(String xqbd_measures) {
		this.xqbd_measures = xqbd_measures;
	}
	public String getXqbd_duration() {
		return xqbd_duration;
	}
	public void setXqbd_duration(String xqbd_duration) {
		this.xqbd_duration = xqbd_duration;
	}
	public String getSnow_is() {
		return snow_is;
	}
	public void setSnow_is(String snow_is) {
		this.snow_is = snow_is;
	}
	/**
	 * Depth is a string, so numeric work needs parsing first; comparing as strings puts "10"
	 * before "9".
	 */
	public String getSnow_depth() {
		return snow_depth;
	}
	public void setSnow_depth(String snow_depth) {
		this.snow_depth = snow_depth;
	}
	public String getSnow_is_measures() {
		return snow_is_measures;
	}
	public void setSnow_is_measures(String snow_is_measures) {
		this.snow_is_measures = snow_is_measures;
	}
	public String getSnow_measures() {
		return snow_measures;
	}
	public void setSnow_measures(String snow_measures) {
		this.snow_measures = snow_measures;
	}
	public String getSnow_duration() {
		return snow_duration;
	}
	public void setSnow_duration(String snow_duration) {
		this.snow_duration = snow_duration;
	}
	public String getDanger_is() {
		return danger_is;
	}
	public void setDanger_is(String danger_is) {
		this.danger_is = danger_is;
	}
	public String getDanger_causes() {
		return danger_causes;
	}
	public void setDanger_causes(String danger_causes) {
		this.danger_causes = danger_causes;
	}
	public String getDanger_type() {
		return danger_type;
	}
	public void setDanger_type(String danger_type) {
		this.danger_type = danger_type;
	}
	public String getDanger_address() {
		return danger_address;
	}
	public void setDanger_address(String danger_address) {
		this.danger_address = danger_address;
	}
	public String getDanger_position() {
		return danger_position;
	}
	public void setDanger_position(String danger_position) {
		this.danger_position = danger_position;
	}
	public String getDanger_remark() {
		return danger_remark;
	}
	public void setDanger_remark(String danger_remark) {
		this.danger_remark = danger_remark;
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
	public String getCasualty_is() {
		return casualty_is;
	}
	public void setCasualty_is(String casualty_is) {
		this.casualty_is = casualty_is;
	}
	/**
	 * Counts are strings too. Adding with + concatenates, so "2" + "3" gives "23".
	 * Integer.parseInt throws NumberFormatException on empty or non-digit text.
	 */
	public String getCasualty_injured_number() {
		return casualty_injured_number;
	}
	public void setCasualty_injured_number(String casualty_injured_number) {
		this.casualty_injured_number = casualty_injured_number;
	}
	public String getCasualty_injured_why() {
		return casualty_injured_why;
	}
	public void setCasualty_injured_why(String casualty_injured_why) {
		this.casualty_injured_why = casualty_injured_why;
	}
	public String getCasualty_is_injured_measures() {
		return casualty_is_injured_measures;
	}
	public void setCasualty_is_injured_measures(String casualty_is_injured_measures) {
		this.casualty_is_injured_measures = casualty_is_injured_measures;
	}
	public String getCasualty_injured_measures() {
		return casualty_injured_measures;
	}
	public void setCasualty_injured_measures(String casualty_injured_measures) {
		this.casualty_injured_measures = casualty_injured_measures;
	}
	/**
	 * The death fields mirror the injured fields above one for one: a number, a why, an _is_
	 * measures field and a measures text.
	 */
	public String getCasualty_death_number() {
		return casualty_death_number;
	}
	public void setCasualty_death_number(String casualty_death_number) {
		this.casualty_death_number = casualty_death_number;
	}
	public String getCasualty_death_why() {
		return casualty_death_why;
	}
	public void setCasualty_death_why(String casualty_death_why) {
		this.casualty_death_why = casualty_death_why;
	}
	public String getCasualty_is_death_measures() {
		return casualty_is_death_measures;
	}
	public void setCasualty_is_death_measures(String casualty_is_death_measures) {
		this.casualty_is_death_measures = casualty_is_death_measures;
	}
	public String getCasualty_death_measures() {
		return casualty_death_measures;
	}
	public void setCasualty_death_measures(String casualty_death_measures) {
		this.casualty_death_measures = casualty_death_measures;
	}
	/**
	 * Fields from here down are declared after the accessors that use them. Java resolves field
	 * names across the whole class body, so this order has no effect at runtime.
	 */
	private String end_time;
	private String report_id;
	private String sect_id;
	private String report_status;
	private String audit_operid;
	private String audit_operidname;
	private String audit_date;
	private String audit_time;
	private String special_id;
	private String xqbd_is;
	private String xqbd_pipe_no;
	private String xqbd_hous_no;
	private String xqbd_build_no;
	private String xqbd_is_measures;
	private String xqbd_measures;
	private String xqbd_duration;
	private String snow_is;
	private String snow_depth;
	private String snow_is_measures;
	private String snow_measures;
	private String snow_duration;
	private String danger_is;
	private String danger_causes;
	private String danger_type;
	private String danger_address;
	private String danger_position;
	private String danger_remark;
	private String danger_is_measures;
	private String danger_measures;
	private String casualty_is;
	private String casualty_injured_number;
	private String casualty_injured_why;
	private String casualty_is_injured_measures;
	private String casualty_injured_measures;
	private String casualty_death_number;
	private String casualty_death_why;
	private String casualty_is_death_measures;
	private String casualty_death_measures;
}
