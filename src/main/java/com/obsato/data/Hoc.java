/*
 * Holds one record as sixteen independent string fields that are set and read through plain
 * accessors. No method validates, converts or relates one field to another, and every field is
 * null until set.
 */
package com.obsato.data;

public class Hoc {
	/**
	 * hoc_id, hoc_code and origin_pk are three separate identifiers; setting one never updates the
	 * others.
	 */
	private String hoc_id;
	private String hoc_code;
	private String hoc_name;
	private String hc_addr;
	private String post_code;
	private String tel;
	/**
	 * Dates are strings, so election_date and comm_valid_date can't be compared or checked for
	 * order without parsing. The class accepts a validity date earlier than the election date.
	 */
	private String election_date;
	private String comm_valid_date;
	private String term;
	private String hoc_record_date;
	/**
	 * hpb_id is stored as plain text; no link to any other object is held here.
	 */
	private String hpb_id;
	private String origin_pk;
	/**
	 * zr, ylfzr, fzr and qt are the last four strings, each with its own accessor pair and no
	 * checks.
	 */
	private String zr;
	private String ylfzr;
	private String fzr;
	private String qt;
	
	public String getHoc_id() {
		return hoc_id;
	}
	public void setHoc_id(String hoc_id) {
		this.hoc_id = hoc_id;
	}
	public String getHoc_code() {
		return hoc_code;
	}
	public void setHoc_code(String hoc_code) {
		this.hoc_code = hoc_code;
	}
	public String getHoc_name() {
		return hoc_name;
	}
	public void setHoc_name(String hoc_name) {
		this.hoc_name = hoc_name;
	}
	public String getHc_addr() {
		return hc_addr;
	}
	public void setHc_addr(String hc_addr) {
		this.hc_addr = hc_addr;
	}
	public String getPost_code() {
		return post_code;
	}
	public void setPost_code(String post_code) {
		this.post_code = post_code;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getElection_date() {
		return election_date;
	}
	public void setElection_date(String election_date) {
		this.election_date = election_date;
	}
	public String getComm_valid_date() {
		return comm_valid_date;
	}
	public void setComm_valid_date(String comm_valid_date) {
		this.comm_valid_date = comm_valid_date;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getHoc_record_date() {
		return hoc_record_date;
	}
	public void setHoc_record_date(String hoc_record_date) {
		this.hoc_record_date = hoc_record_date;
	}
	public String getHpb_id() {
		return hpb_id;
	}
	public void setHpb_id(String hpb_id) {
		this.hpb_id = hpb_id;
	}
	public String getOrigin_pk() {
		return origin_pk;
	}
	public void setOrigin_pk(String origin_pk) {
		this.origin_pk = origin_pk;
	}
	public String getZr() {
		return zr;
	}
	public void setZr(String zr) {
		this.zr = zr;
	}
	public String getYlfzr() {
		return ylfzr;
	}
	public void setYlfzr(String ylfzr) {
		this.ylfzr = ylfzr;
	}
	public String getFzr() {
		return fzr;
	}
	public void setFzr(String fzr) {
		this.fzr = fzr;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
}
