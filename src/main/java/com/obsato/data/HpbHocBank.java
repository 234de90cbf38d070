/*
 * Holds one row of per-bank figures as thirteen strings with accessors. Counts and balances are
 * kept as text, so sums or comparisons need parsing first.
 */
package com.obsato.data;

public class HpbHocBank {
	private String bk_name;
	/**
	 * hoccount and owncount are separate strings, and nothing checks how they relate, so either
	 * may be set without the other.
	 */
	private String hoccount;
	private String bal;
	private String hpb_fund;
	private String bank_code;
	private String owncount;
	private String issum;
	private String hpb_name;
	/**
	 * count05 and count31 pair with bal05 and bal31 by suffix only. Each setter writes its own
	 * field and leaves the matching one untouched.
	 */
	private String count05;
	private String count31;
	private String bal05;
	private String bal31;
	public String getBk_name() {
		return bk_name;
	}
	public void setBk_name(String bk_name) {
		this.bk_name = bk_name;
	}
	public String getHoccount() {
		return hoccount;
	}
	public void setHoccount(String hoccount) {
		this.hoccount = hoccount;
	}
	public String getBal() {
		return bal;
	}
	public void setBal(String bal) {
		this.bal = bal;
	}
	public String getHpb_fund() {
		return hpb_fund;
	}
	public void setHpb_fund(String hpb_fund) {
		this.hpb_fund = hpb_fund;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public String getOwncount() {
		return owncount;
	}
	public void setOwncount(String owncount) {
		this.owncount = owncount;
	}
	public String getIssum() {
		return issum;
	}
	public void setIssum(String issum) {
		this.issum = issum;
	}
	public String getHpb_name() {
		return hpb_name;
	}
	public void setHpb_name(String hpb_name) {
		this.hpb_name = hpb_name;
	}
	public String getCount05() {
		return count05;
	}
	public void setCount05(String count05) {
		this.count05 = count05;
	}
	public String getCount31() {
		return count31;
	}
	public void setCount31(String count31) {
		this.count31 = count31;
	}
	public String getBal05() {
		return bal05;
	}
	public void setBal05(String bal05) {
		this.bal05 = bal05;
	}
	public String getBal31() {
		return bal31;
	}
	public void setBal31(String bal31) {
		this.bal31 = bal31;
	}
	public String getMaxdate() {
		return maxdate;
	}
	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}
	/**
	 * maxdate is declared after its accessors, which compiles because Java resolves field names
	 * across the whole class body.
	 */
	private String maxdate;
}
