/*
 * Three read-only strings with no setters, so only reflection-based filling such as Gson's can
 * give them values.
 */
package com.obsato.data;

/* One complaint row: description, requirement, feedback. */
public class TestAddRectificationClass {
	private String desc;
	private String claim;
	private String retroaction;
	public String getDesc() {
		return desc;
	}
	public String getClaim() {
		return claim;
	}
	public String getRetroaction() {
		return retroaction;
	}
}
