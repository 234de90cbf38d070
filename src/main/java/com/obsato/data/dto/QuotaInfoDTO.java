/*
 * Carries five string values for one checked item as a mutable bean: each field starts null, and
 * each setter stores its argument unchanged, with no parsing or validation.
 */
package com.obsato.data.dto;

public class QuotaInfoDTO {
	
	/**
	 * Accessor names keep the snake_case of their fields, so getQuota_name pairs with quota_name.
	 */
	private String quota_name;
	private String chk_quota_seq;
	private String is_flag;
	private String is_rectification;
	private String check_description;

	
	public String getQuota_name() {
		return quota_name;
	}
	public void setQuota_name(String quota_name) {
		this.quota_name = quota_name;
	}
	public String getChk_quota_seq() {
		return chk_quota_seq;
	}
	public void setChk_quota_seq(String chk_quota_seq) {
		this.chk_quota_seq = chk_quota_seq;
	}
	public String getIs_flag() {
		return is_flag;
	}
	public void setIs_flag(String is_flag) {
		this.is_flag = is_flag;
	}
	public String getIs_rectification() {
		return is_rectification;
	}
	public void setIs_rectification(String is_rectification) {
		this.is_rectification = is_rectification;
	}
	public String getCheck_description() {
		return check_description;
	}
	public void setCheck_description(String check_description) {
		this.check_description = check_description;
	}
}
