/*
 * A read-only holder for one report: its fields have no setters and are filled only by Gson
 * reflection, so the field names must match the JSON keys exactly, underscores included, or the
 * fields stay null.
 */
package com.obsato.data;

/**
 * One emergency report of a sect, as /disaster/getEmergencySDO.do lists it (Gson maps the fields).
 */
public class DisasterDataClass {
	private String report_id;
	private String report_name;
	private String report_date;
	private String report_time;
	private String report_status;
	private String report_status_name;
	public String getReport_id() {
		return report_id;
	}
	public String getReport_name() {
		return report_name;
	}
	public String getReport_date() {
		return report_date;
	}
	public String getReport_time() {
		return report_time;
	}
	public String getReport_status() {
		return report_status;
	}
	public String getReport_status_name() {
		return report_status_name;
	}
}
