/*
 * Holds a name with three count values, all kept as Strings with plain accessors; the counts are
 * never parsed or checked, so a caller must convert them before adding or comparing.
 */
package com.obsato.data;

public class ReportCallChotBill {
	private String name;
	private String cti_cnt;
	private String lri_cnt;
	private String mmi_cnt;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCti_cnt() {
		return cti_cnt;
	}
	public void setCti_cnt(String cti_cnt) {
		this.cti_cnt = cti_cnt;
	}
	public String getLri_cnt() {
		return lri_cnt;
	}
	public void setLri_cnt(String lri_cnt) {
		this.lri_cnt = lri_cnt;
	}
	public String getMmi_cnt() {
		return mmi_cnt;
	}
	public void setMmi_cnt(String mmi_cnt) {
		this.mmi_cnt = mmi_cnt;
	}
	

}
