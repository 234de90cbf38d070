/*
 * Carries one residential-area record for the special check: its name and address, the property
 * manager and company, the rectification notice flag, deadline and description, and signature data
 * for three parties whose fields share the prefixes com, hoc and rs. All fields are strings
 * reached through plain getters and setters, with no checks, parsing or defaults, so every value
 * is null until set. Each party has an id field ending in _sign_img and an image field ending in
 * _sign_imgo; com and hoc also keep their own server marker, while rs has only the shared
 * signtype.
 */
package com.obsato.view.sectspecialcheck;

public class SectInfoDTO {
	private String st_name_frst;//小区名称	
	private String st_addr_frst;//小区地址	
	private String csm_name;//物业负责人	
	private String csm_phone;//物业负责人电话	
	private String csp_name;//物业公司
	private String is_publish;//是否整改通知	
	/**
	 * The deadline is kept as text; no date parsing or format check happens here.
	 */
	private String rectification_date;//截止日期	
	private String all_description;//整改问题描述	
	private String com_sign_img;//签名IDS	
	private String com_signtype;//签名服务器返回标识	
	private String hoc_sign_img;//签名ID
	private String hoc_signtype;//签名服务器返回标识
	private String rs_sign_img;//签名ID
    private String com_sign_imgo;//签名图片
    private String hoc_sign_imgo;//签名图片
    private String rs_sign_imgo;//签名图片
    private String signtype;//签名标识

    /**
     * This accessor comes before the field it reads; Java lets methods use a field declared later
     * in the class.
     */
    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    /**
     * Declared after its accessors but behaves like every other field, starting as null.
     */
    private  String task_name;// 任务名称

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    /**
     * The three _sign_imgo accessors each store and return the value unchanged, like the id
     * accessors further down.
     */
    public String getRs_sign_imgo() {
		return rs_sign_imgo;
	}
	public void setRs_sign_imgo(String rs_sign_imgo) {
		this.rs_sign_imgo = rs_sign_imgo;
	}
	public String getHoc_sign_imgo() {
		return hoc_sign_imgo;
	}
	public void setHoc_sign_imgo(String hoc_sign_imgo) {
		this.hoc_sign_imgo = hoc_sign_imgo;
	}
	public String getCom_sign_imgo() {
		return com_sign_imgo;
	}
	public void setCom_sign_imgo(String com_sign_imgo) {
		this.com_sign_imgo = com_sign_imgo;
	}
    public String getSt_name_frst() {
        return st_name_frst;
    }

    public void setSt_name_frst(String st_name_frst) {
        this.st_name_frst = st_name_frst;
    }

    public String getSt_addr_frst() {
        return st_addr_frst;
    }

    public void setSt_addr_frst(String st_addr_frst) {
        this.st_addr_frst = st_addr_frst;
    }

    public String getCsm_name() {
        return csm_name;
    }

    public void setCsm_name(String csm_name) {
        this.csm_name = csm_name;
    }

    public String getCsm_phone() {
        return csm_phone;
    }

    public void setCsm_phone(String csm_phone) {
        this.csm_phone = csm_phone;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }

    public String getRectification_date() {
        return rectification_date;
    }

    public void setRectification_date(String rectification_date) {
        this.rectification_date = rectification_date;
    }

    public String getAll_description() {
        return all_description;
    }

    public void setAll_description(String all_description) {
        this.all_description = all_description;
    }

    public String getHoc_signtype() {
        return hoc_signtype;
    }

    public void setHoc_signtype(String hoc_signtype) {
        this.hoc_signtype = hoc_signtype;
    }

    public String getCom_signtype() {
        return com_signtype;
    }

    public void setCom_signtype(String com_signtype) {
        this.com_signtype = com_signtype;
    }



    /**
     * The _sign_img fields hold ids, separate from the _sign_imgo image fields; setting one never
     * changes the other.
     */
    public String getRs_sign_img() {
        return rs_sign_img;
    }

    public void setRs_sign_img(String rs_sign_img) {
        this.rs_sign_img = rs_sign_img;
    }

    public String getHoc_sign_img() {
        return hoc_sign_img;
    }

    public void setHoc_sign_img(String hoc_sign_img) {
        this.hoc_sign_img = hoc_sign_img;
    }

    public String getCom_sign_img() {
        return com_sign_img;
    }

    public void setCom_sign_img(String com_sign_img) {
        this.com_sign_img = com_sign_img;
    }
}
