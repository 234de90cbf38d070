/*
 * A mutable holder for one item: title and content have getters and setters, while the id can be
 * written but is never read back here.
 */
package com.obsato.data;

/* One special-information item. */
public class SpecialInfoClass {
	private String specialInfoId;
	private String title;
	private String content;
	public void setSpecialInfoId(String specialInfoId) {
		this.specialInfoId = specialInfoId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
