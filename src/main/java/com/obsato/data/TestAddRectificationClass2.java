/*
 * Holds the same three strings as the complaint row; description and requirement have setters, but
 * feedback has only a getter, so reflection alone can give it a value.
 */
package com.obsato.data;

/* One rectification row: description, requirement, feedback. */
public class TestAddRectificationClass2 {
	private String desc;
	private String claim;
	private String retroaction;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getClaim() {
		return claim;
	}
	public void setClaim(String claim) {
		this.claim = claim;
	}
	public String getRetroaction() {
		return retroaction;
	}
}
