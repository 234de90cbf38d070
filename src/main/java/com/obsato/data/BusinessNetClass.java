/*
 * A plain mutable holder for one outlet row: four strings, each with a getter and a setter and
 * null until set; nothing here checks or formats them, so callers choose the postcode and phone
 * formats.
 */
package com.obsato.data;

/**
 * One business outlet row: district, address, postcode, phone.
 */
public class BusinessNetClass {
	private String districtName;
	private String address;
	private String postcode;
	private String phoneNumber;
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
