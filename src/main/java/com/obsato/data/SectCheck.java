/*
 * Holds one inspection assignment record as nine independent String fields with plain accessors,
 * linking several ids to status text and a start and end date. Dates and statuses are kept as
 * text, so nothing here checks that chk_begin_date comes before chk_end_date or that a status is
 * one of the values the comments list.
 */
package com.obsato.data;

public class SectCheck {
	private String te_operid;//领用人id
	private String chk_biz_seq;//配置id
	private String org_id;//工作站id
	private String chk_flow_status;//领用状态
	private String result_sum_seq;//结果表id
	private String chk_topic;//检查主题(检查分类)(上门核查(1)、电话核查(0))
	private String chk_begin_date;//开始时间
	private String chk_end_date;//结束时间
	/**
	 * Any text is accepted; the stage list in the existing comment is not enforced by this class.
	 */
	private String check_result_status;//检查结果（已上传未整改、整改未复查、已整改未复查、复查合格未归档、已归档）
	
	public String getTe_operid() {
		return te_operid;
	}
	public void setTe_operid(String te_operid) {
		this.te_operid = te_operid;
	}
	public String getChk_biz_seq() {
		return chk_biz_seq;
	}
	public void setChk_biz_seq(String chk_biz_seq) {
		this.chk_biz_seq = chk_biz_seq;
	}
	public String getOrg_id() {
		return org_id;
	}
	
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}
	public String getChk_flow_status() {
		return chk_flow_status;
	}
	public void setChk_flow_status(String chk_flow_status) {
		this.chk_flow_status = chk_flow_status;
	}
	public String getResult_sum_seq() {
		return result_sum_seq;
	}
	public void setResult_sum_seq(String result_sum_seq) {
		this.result_sum_seq = result_sum_seq;
	}
	public String getChk_topic() {
		return chk_topic;
	}
	public void setChk_topic(String chk_topic) {
		this.chk_topic = chk_topic;
	}
	public String getChk_begin_date() {
		return chk_begin_date;
	}
	/**
	 * Stored exactly as given; ordering against chk_end_date and the date format are both left to
	 * the caller.
	 */
	public void setChk_begin_date(String chk_begin_date) {
		this.chk_begin_date = chk_begin_date;
	}
	public String getChk_end_date() {
		return chk_end_date;
	}
	public void setChk_end_date(String chk_end_date) {
		this.chk_end_date = chk_end_date;
	}
	public String getCheck_result_status() {
		return check_result_status;
	}
	public void setCheck_result_status(String check_result_status) {
		this.check_result_status = check_result_status;
	}
	
	
}
