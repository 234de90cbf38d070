/*
 * Holds one account record as a flat set of String properties, each with a plain getter and setter
 * and no validation, conversion or cross-field check. Fields that the existing comments mark as
 * numbers are still kept as text, so any arithmetic or comparison has to parse them at the caller,
 * and a null or non-numeric value only shows up there. Setters can be called in any order. Since
 * no constructor is declared, every field starts as null and may stay null.
 */
package com.obsato.data;

public class OwnerAcctInfo {
	private String hou_fund;//	公积金账号	String	
	private String hc_name;//	公积金账号户名	String	
	/**
	 * Stored as text even though it is marked number, so a value such as "1234.50" keeps its exact
	 * digits and formatting until a caller converts it.
	 */
	private String oa_bal;//	公积金余额	number	
	private String oa_hou_fund;//	购房合同号	String	
	private String oa_hou_code;//	房屋编码	String	
	private String oa_addr;//	房屋地址	String	
	private String oa_postcode;//	房屋邮编 	String
	private String oa_lift_flag;//	是否有电梯	String	
	/**
	 * Area is text as well; units and decimal places are whatever the source supplied, because
	 * nothing here rounds or normalises them.
	 */
	private String oa_area;//	使用面积	number	
	private String oa_hou_kind;//	房屋类别	String	
	private String oa_hou_type;//	房屋户型	String	
	/**
	 * From here through oa_tot_ra every field is marked number but typed String, so this class
	 * never computes totals such as developer plus payer contributions; each amount is only as
	 * consistent as the data that filled it.
	 */
	private String oa_dev_base;//	开发商缴存基数	number	
	private String oa_own_base;//	缴存人缴存基数	number
	private String oa_own_should;//	缴存人每月应缴	number	
	private String oa_tot_dev_pay;//	开发商累计缴存	number	
	private String oa_tot_own_pay;//	缴存人累计缴存	number	
	private String oa_tot_draw;//	累计提取余额 	number	
	private String oa_interest;//	利息余额 	number	
	private String oa_incr_amt;//	本月新增金额	number	
	private String oa_tot_ra;//	还贷支取累计	number
	/**
	 * Nothing here constrains flag or android_time; their format comes only from whatever sets
	 * them.
	 */
	private String flag;
	private String android_time;
	
	
	public String getHou_fund() {
		return hou_fund;
	}
	public void setHou_fund(String hou_fund) {
		this.hou_fund = hou_fund;
	}
	public String getHc_name() {
		return hc_name;
	}
	public void setHc_name(String hc_name) {
		this.hc_name = hc_name;
	}
	public String getOa_bal() {
		return oa_bal;
	}
	/**
	 * Accepts any String, including null, empty or non-numeric text, and stores it without
	 * checking.
	 */
	public void setOa_bal(String oa_bal) {
		this.oa_bal = oa_bal;
	}
	public String getOa_hou_fund() {
		return oa_hou_fund;
	}
	public void setOa_hou_fund(String oa_hou_fund) {
		this.oa_hou_fund = oa_hou_fund;
	}
	public String getOa_hou_code() {
		return oa_hou_code;
	}
	public void setOa_hou_code(String oa_hou_code) {
		this.oa_hou_code = oa_hou_code;
	}
	public String getOa_addr() {
		return oa_addr;
	}
	public void setOa_addr(String oa_addr) {
		this.oa_addr = oa_addr;
	}
	public String getOa_postcode() {
		return oa_postcode;
	}
	public void setOa_postcode(String oa_postcode) {
		this.oa_postcode = oa_postcode;
	}
	public String getOa_lift_flag() {
		return oa_lift_flag;
	}
	public void setOa_lift_flag(String oa_lift_flag) {
		this.oa_lift_flag = oa_lift_flag;
	}
	public String getOa_area() {
		return oa_area;
	}
	public void setOa_area(String oa_area) {
		this.oa_area = oa_area;
	}
	public String getOa_hou_kind() {
		return oa_hou_kind;
	}
	public void setOa_hou_kind(String oa_hou_kind) {
		this.oa_hou_kind = oa_hou_kind;
	}
	public String getOa_hou_type() {
		return oa_hou_type;
	}
	public void setOa_hou_type(String oa_hou_type) {
		this.oa_hou_type = oa_hou_type;
	}
	public String getOa_dev_base() {
		return oa_dev_base;
	}
	public void setOa_dev_base(String oa_dev_base) {
		this.oa_dev_base = oa_dev_base;
	}
	public String getOa_own_base() {
		return oa_own_base;
	}
	public void setOa_own_base(String oa_own_base) {
		this.oa_own_base = oa_own_base;
	}
	public String getOa_own_should() {
		return oa_own_should;
	}
	public void setOa_own_should(String oa_own_should) {
		this.oa_own_should = oa_own_should;
	}
	public String getOa_tot_dev_pay() {
		return oa_tot_dev_pay;
	}
	public void setOa_tot_dev_pay(String oa_tot_dev_pay) {
		this.oa_tot_dev_pay = oa_tot_dev_pay;
	}
	public String getOa_tot_own_pay() {
		return oa_tot_own_pay;
	}
	public void setOa_tot_own_pay(String oa_tot_own_pay) {
		this.oa_tot_own_pay = oa_tot_own_pay;
	}
	public String getOa_tot_draw() {
		return oa_tot_draw;
	}
	public void setOa_tot_draw(String oa_tot_draw) {
		this.oa_tot_draw = oa_tot_draw;
	}
	public String getOa_interest() {
		return oa_interest;
	}
	public void setOa_interest(String oa_interest) {
		this.oa_interest = oa_interest;
	}
	public String getOa_incr_amt() {
		return oa_incr_amt;
	}
	public void setOa_incr_amt(String oa_incr_amt) {
		this.oa_incr_amt = oa_incr_amt;
	}
	public String getOa_tot_ra() {
		return oa_tot_ra;
	}
	public void setOa_tot_ra(String oa_tot_ra) {
		this.oa_tot_ra = oa_tot_ra;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getAndroid_time() {
		return android_time;
	}
	public void setAndroid_time(String android_time) {
		this.android_time = android_time;
	}
	
	
}
