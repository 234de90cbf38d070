/*
 * A mutable pair of strings for one photo, its file path and its note; both start as null.
 */
package com.obsato.data;

/**
 * One photo of the Photos table: url = AttachmentPath, txt = Note.
 */
public class ImageClass {
	private String url;
	private String txt;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTxt() {
		return txt;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}
}
