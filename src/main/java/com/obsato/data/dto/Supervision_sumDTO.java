/*
 * Carries one supervision summary row as a mutable bean of string fields: identifiers for the
 * notice, task, section, team, contractor and template, descriptive text, dates, statuses and
 * three sign-type flags. Many field names match those in SectInfoDTO, such as supervision_id,
 * st_name_frst, is_publish and the sign types, so the same value keeps the same name in both
 * classes. Every field starts null. rs_temp_id is the only field with a second setter, one that
 * takes an int and converts it to text.
 */
package com.obsato.data.dto;

/**
 * @see 数据传输类
 */
public class Supervision_sumDTO {
	
	private String supervision_id;
	private String st_name_frst;
	/**
	 * status, check_status and check_check_status are three independent strings; no setter derives
	 * one from another.
	 */
	private String status;
	/**
	 * inspection_date, rectification_date, start_date and end_date are raw text, so range checks
	 * such as start before end fall to the caller.
	 */
	private String inspection_date;
	private String rectification_date;
	private String st_addr_frst;
	private String csp_name;
	private String check_check_status;
	/**
	 * rs_temp_id is always held as text, whichever setter filled it.
	 */
	private String rs_temp_id;
	private String check_status;
	private String check_descript;//整改记录
	private String rec_desc; //检查记录
	private String task_name;
	private String team_name;
	/**
	 * is_publish and all_description mirror the same-named fields in SectInfoDTO and hold text
	 * only.
	 */
	private String is_publish;
	private String all_description;
	private String signtype;
	private String hoc_signtype;
	private String com_signtype;
	/**
	 * task_id sits next to task_name, and team_id next to team_name; each id and name is set
	 * separately, so nothing keeps them matching.
	 */
	private String task_id;
	private String start_date;
	private String end_date;
	private String sect_id;
	private String team_id;
	private String in_way;
	private String csp_id;
	private String st_kind;
	private String hpb_id;
	
	
	public String getSt_kind() {
		return st_kind;
	}
	public void setSt_kind(String st_kind) {
		this.st_kind = st_kind;
	}
	public String getCsp_id() {
		return csp_id;
	}
	public void setCsp_id(String csp_id) {
		this.csp_id = csp_id;
	}
	public String getIn_way() {
		return in_way;
	}
	public void setIn_way(String in_way) {
		this.in_way = in_way;
	}
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getSect_id() {
		return sect_id;
	}
	public void setSect_id(String sect_id) {
		this.sect_id = sect_id;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getCheck_status() {
		return check_status;
	}
	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}
	public String getSupervision_id() {
		return supervision_id;
	}
	public void setSupervision_id(String supervision_id) {
		this.supervision_id = supervision_id;
	}
	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getRec_desc() {
		return rec_desc;
	}
	public void setRec_desc(String rec_desc) {
		this.rec_desc = rec_desc;
	}
	public String getCheck_descript() {
		return check_descript;
	}
	public void setCheck_descript(String check_descript) {
		this.check_descript = check_descript;
	}
	public String getRs_temp_id() {
		return rs_temp_id;
	}
	public void setRs_temp_id(String rs_temp_id) {
		this.rs_temp_id = rs_temp_id;
	}
	/**
	 * Overload for callers holding a number: String.valueOf turns 42 into "42", so getRs_temp_id
	 * returns the same text that setRs_temp_id("42") would leave. Which overload runs is fixed at
	 * compile time by the argument's static type, and a null argument can only reach the String
	 * version.
	 */
	public void setRs_temp_id(int rs_temp_id) {
		this.rs_temp_id = String.valueOf(rs_temp_id);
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
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getInspection_date() {
		return inspection_date;
	}
	public void setInspection_date(String inspection_date) {
		this.inspection_date = inspection_date;
	}
	public String getRectification_date() {
		return rectification_date;
	}
	public void setRectification_date(String rectification_date) {
		this.rectification_date = rectification_date;
	}
	public String getSt_addr_frst() {
		return st_addr_frst;
	}
	public void setSt_addr_frst(String st_addr_frst) {
		this.st_addr_frst = st_addr_frst;
	}
	
	public String getCheck_check_status() {
		return check_check_status;
	}
	public void setCheck_check_status(String check_check_status) {
		this.check_check_status = check_check_status;
	}
	public String getIs_publish() {
		return is_publish;
	}
	public void setIs_publish(String is_publish) {
		this.is_publish = is_publish;
	}
	public String getAll_description() {
		return all_description;
	}
	public void setAll_description(String all_description) {
		this.all_description = all_description;
	}
	public String getCsp_name() {
		return csp_name;
	}
	public void setCsp_name(String csp_name) {
		this.csp_name = csp_name;
	}
	public String getTeam_name() {
		return team_name;
	}
	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}
	public String getSigntype() {
		return signtype;
	}
	public void setSigntype(String signtype) {
		this.signtype = signtype;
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
	public String getHpb_id() {
		return hpb_id;
	}
	public void setHpb_id(String hpb_id) {
		this.hpb_id = hpb_id;
	}
	

}
