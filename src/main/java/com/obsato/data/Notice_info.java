/*
 * Holds one notice as eleven string fields with plain accessors: notice_id, notice_name,
 * notice_content, te_operid, operid_name, role_name, release date and time, notice_type, org_id
 * and dept_type. Only notice_id is declared before the accessors; the rest follow them, which Java
 * allows.
 */
package com.obsato.data;

public class Notice_info {
	private String notice_id;
	public String getNotice_id() {
		return notice_id;
	}
	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}
	public String getNotice_name() {
		return notice_name;
	}
	public void setNotice_name(String notice_name) {
		this.notice_name = notice_name;
	}
	/**
	 * notice_content has no length limit or escaping here; whatever string is set, including null
	 * or empty, is returned unchanged.
	 */
	public String getNotice_content() {
		return notice_content;
	}
	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}
	public String getTe_operid() {
		return te_operid;
	}
	public void setTe_operid(String te_operid) {
		this.te_operid = te_operid;
	}
	public String getOperid_name() {
		return operid_name;
	}
	public void setOperid_name(String operid_name) {
		this.operid_name = operid_name;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	/**
	 * Release date and time are separate strings, so ordering notices by release needs both; by
	 * date alone, notices from one day stay unordered by time.
	 */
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
	public String getNotice_type() {
		return notice_type;
	}
	public void setNotice_type(String notice_type) {
		this.notice_type = notice_type;
	}
	public String getOrg_id() {
		return org_id;
	}
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}
	public String getDept_type() {
		return dept_type;
	}
	public void setDept_type(String dept_type) {
		this.dept_type = dept_type;
	}
	private String notice_name;
	private String notice_content;
	private String te_operid;
	private String operid_name;
	private String role_name;
	private String release_date;
	private String release_time;
	private String notice_type;
	private String org_id;
	private String dept_type;
}
