/*
 * Carries one record as thirty-seven String fields, each with a getter that returns it and a
 * setter that replaces it, with no checks, conversion or copying. The class declares no
 * constructor, so Java's default no-argument constructor leaves every field null until a setter
 * runs. The getter and setter names keep the snake_case field names, so JavaBeans introspection
 * reports properties named exactly like the fields, such as csp_id and hp_name. Reflection-based
 * mappers can therefore match them to columns or keys with the same spelling.
 */
package com.obsato.data;

/**
 * <pre>
 * Description:建设单位
 * 
 * </pre>
 */
public class Csp {
	/**
	 * Nothing here generates this identifier or checks that it is unique, so it stays null until
	 * setCsp_id is called.
	 */
	private String csp_id;
	private String csp_status;
	/**
	 * The creation date and creation time are two separate strings. The class never parses or
	 * joins them, so their format is whatever the caller stores.
	 */
	private String csp_creat_date;
	private String csp_creat_time;
	private String csp_code;
	private String csp_name;
	private String csp_org_code;
	/**
	 * Validity dates, here and in the qualification and licence fields below, are plain text.
	 * Comparing them with the current date means parsing them outside this class.
	 */
	private String csp_code_valid_date;
	private String csp_addr;
	private String csp_register_address;
	private String csp_post_code;
	private String csp_contacter;
	private String csp_tel;
	private String csp_fax;
	private String csp_legal_rep_name;
	private String csp_legal_rep_phone;
	private String csp_qualification;
	private String csp_qualification_valid_date;
	private String csp_biz_license_code;
	private String csp_biz_license_valid_date;
	/**
	 * The qualification certificate and its description are independent fields; setting one never
	 * fills or clears the other.
	 */
	private String csp_ent_qualification;// 企业资质（证书）
	private String csp_ent_desc;// 企业资质描述
	private String csp_biz_range;
	private String csp_performance;
	/**
	 * The area fields hold numbers as text, and no rule ties the total to the building, office,
	 * plant and other areas. Double.parseDouble throws NumberFormatException on an empty or
	 * non-numeric value such as "", so readers that sum the areas must handle that.
	 */
	private String csp_tot_build_area;
	private String csp_building_area;
	private String csp_office_area;
	private String csp_plant_area;
	private String csp_other_area;
	private String csp_create_by;
	private String csp_scale;
	private String csp_staff_info;
	/**
	 * The origin key and the outgoing flag are stored as given; no flag values are defined or
	 * checked here.
	 */
	private String csp_origin_pk;
	private String csp_outgoing_flag;
	private String csp_remk;
	/**
	 * hpb_id and hp_name are read and written the same way as the csp_ fields. Nothing in this
	 * class links them to any csp_ value, so changing one never updates another.
	 */
	private String hpb_id;
	private String hp_name;

	/**
	 * Every getter returns the stored reference and every setter overwrites it. There is no
	 * synchronization, so an instance written from several threads needs outside coordination.
	 */
	public String getCsp_id() {
		return csp_id;
	}

	public void setCsp_id(String csp_id) {
		this.csp_id = csp_id;
	}

	public String getCsp_status() {
		return csp_status;
	}

	public void setCsp_status(String csp_status) {
		this.csp_status = csp_status;
	}

	public String getCsp_creat_date() {
		return csp_creat_date;
	}

	public void setCsp_creat_date(String csp_creat_date) {
		this.csp_creat_date = csp_creat_date;
	}

	public String getCsp_creat_time() {
		return csp_creat_time;
	}

	public void setCsp_creat_time(String csp_creat_time) {
		this.csp_creat_time = csp_creat_time;
	}

	public String getCsp_code() {
		return csp_code;
	}

	public void setCsp_code(String csp_code) {
		this.csp_code = csp_code;
	}

	public String getCsp_name() {
		return csp_name;
	}

	public void setCsp_name(String csp_name) {
		this.csp_name = csp_name;
	}

	public String getCsp_org_code() {
		return csp_org_code;
	}

	public void setCsp_org_code(String csp_org_code) {
		this.csp_org_code = csp_org_code;
	}

	public String getCsp_code_valid_date() {
		return csp_code_valid_date;
	}

	public void setCsp_code_valid_date(String csp_code_valid_date) {
		this.csp_code_valid_date = csp_code_valid_date;
	}

	public String getCsp_addr() {
		return csp_addr;
	}

	public void setCsp_addr(String csp_addr) {
		this.csp_addr = csp_addr;
	}

	public String getCsp_register_address() {
		return csp_register_address;
	}

	public void setCsp_register_address(String csp_register_address) {
		this.csp_register_address = csp_register_address;
	}

	public String getCsp_post_code() {
		return csp_post_code;
	}

	public void setCsp_post_code(String csp_post_code) {
		this.csp_post_code = csp_post_code;
	}

	public String getCsp_contacter() {
		return csp_contacter;
	}

	public void setCsp_contacter(String csp_contacter) {
		this.csp_contacter = csp_contacter;
	}

	public String getCsp_tel() {
		return csp_tel;
	}

	public void setCsp_tel(String csp_tel) {
		this.csp_tel = csp_tel;
	}

	public String getCsp_fax() {
		return csp_fax;
	}

	public void setCsp_fax(String csp_fax) {
		this.csp_fax = csp_fax;
	}

	public String getCsp_legal_rep_name() {
		return csp_legal_rep_name;
	}

	public void setCsp_legal_rep_name(String csp_legal_rep_name) {
		this.csp_legal_rep_name = csp_legal_rep_name;
	}

	public String getCsp_legal_rep_phone() {
		return csp_legal_rep_phone;
	}

	public void setCsp_legal_rep_phone(String csp_legal_rep_phone) {
		this.csp_legal_rep_phone = csp_legal_rep_phone;
	}

	public String getCsp_qualification() {
		return csp_qualification;
	}

	public void setCsp_qualification(String csp_qualification) {
		this.csp_qualification = csp_qualification;
	}

	public String getCsp_qualification_valid_date() {
		return csp_qualification_valid_date;
	}

	/**
	 * The parameter wraps onto a second line only because of its length; this setter works like
	 * the others.
	 */
	public void setCsp_qualification_valid_date(
			String csp_qualification_valid_date) {
		this.csp_qualification_valid_date = csp_qualification_valid_date;
	}

	public String getCsp_biz_license_code() {
		return csp_biz_license_code;
	}

	public void setCsp_biz_license_code(String csp_biz_license_code) {
		this.csp_biz_license_code = csp_biz_license_code;
	}

	public String getCsp_biz_license_valid_date() {
		return csp_biz_license_valid_date;
	}

	public void setCsp_biz_license_valid_date(
			String csp_biz_license_valid_date) {
		this.csp_biz_license_valid_date = csp_biz_license_valid_date;
	}

	public String getCsp_ent_qualification() {
		return csp_ent_qualification;
	}

	public void setCsp_ent_qualification(String csp_ent_qualification) {
		this.csp_ent_qualification = csp_ent_qualification;
	}

	public String getCsp_ent_desc() {
		return csp_ent_desc;
	}

	public void setCsp_ent_desc(String csp_ent_desc) {
		this.csp_ent_desc = csp_ent_desc;
	}

	public String getCsp_biz_range() {
		return csp_biz_range;
	}

	public void setCsp_biz_range(String csp_biz_range) {
		this.csp_biz_range = csp_biz_range;
	}

	public String getCsp_performance() {
		return csp_performance;
	}

	public void setCsp_performance(String csp_performance) {
		this.csp_performance = csp_performance;
	}

	public String getCsp_tot_build_area() {
		return csp_tot_build_area;
	}

	public void setCsp_tot_build_area(String csp_tot_build_area) {
		this.csp_tot_build_area = csp_tot_build_area;
	}

	public String getCsp_building_area() {
		return csp_building_area;
	}

	public void setCsp_building_area(String csp_building_area) {
		this.csp_building_area = csp_building_area;
	}

	public String getCsp_office_area() {
		return csp_office_area;
	}

	public void setCsp_office_area(String csp_office_area) {
		this.csp_office_area = csp_office_area;
	}

	public String getCsp_plant_area() {
		return csp_plant_area;
	}

	public void setCsp_plant_area(String csp_plant_area) {
		this.csp_plant_area = csp_plant_area;
	}

	public String getCsp_other_area() {
		return csp_other_area;
	}

	public void setCsp_other_area(String csp_other_area) {
		this.csp_other_area = csp_other_area;
	}

	public String getCsp_create_by() {
		return csp_create_by;
	}

	public void setCsp_create_by(String csp_create_by) {
		this.csp_create_by = csp_create_by;
	}

	public String getCsp_scale() {
		return csp_scale;
	}

	public void setCsp_scale(String csp_scale) {
		this.csp_scale = csp_scale;
	}

	public String getCsp_staff_info() {
		return csp_staff_info;
	}

	public void setCsp_staff_info(String csp_staff_info) {
		this.csp_staff_info = csp_staff_info;
	}

	public String getCsp_origin_pk() {
		return csp_origin_pk;
	}

	public void setCsp_origin_pk(String csp_origin_pk) {
		this.csp_origin_pk = csp_origin_pk;
	}

	public String getCsp_outgoing_flag() {
		return csp_outgoing_flag;
	}

	public void setCsp_outgoing_flag(String csp_outgoing_flag) {
		this.csp_outgoing_flag = csp_outgoing_flag;
	}

	public String getCsp_remk() {
		return csp_remk;
	}

	public void setCsp_remk(String csp_remk) {
		this.csp_remk = csp_remk;
	}

	public String getHpb_id() {
		return hpb_id;
	}

	public void setHpb_id(String hpb_id) {
		this.hpb_id = hpb_id;
	}

	public String getHp_name() {
		return hp_name;
	}

	/**
	 * Like every other setter, this one accepts null or empty text, and null simply clears the
	 * stored value.
	 */
	public void setHp_name(String hp_name) {
		this.hp_name = hp_name;
	}
}
