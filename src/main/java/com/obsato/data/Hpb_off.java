/*
 * Holds one office name, filled by Gson from the JSON key of the same name.
 */
package com.obsato.data;

/* One housing office, as /reportdisaster/getFgbSDO.do lists it (Gson maps the fields). */
public class Hpb_off {
	private String ho_name;
	public String getHo_name() {
		return ho_name;
	}
}
