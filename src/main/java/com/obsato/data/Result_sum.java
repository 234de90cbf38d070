/*
 * Carries the summary of one inspection result: ids linking it to a task, team, site and building,
 * status and date text, and three signatures. Each signature has a type, raw bytes and a separate
 * String field. Values are set independently with no validation, and only rs_temp_id and the three
 * byte-array signatures have extra overloads. The String overloads of the signature setters
 * convert through ObjectUtil.StringToByte into the byte field. The byte form and the String form
 * of a signature are therefore separate fields that nothing here keeps in step.
 */
package com.obsato.data;

import com.obsato.util.ObjectUtil;

// 检查结果
public class Result_sum {
    private String rs_temp_id;//结果临时id
    private String supervision_id;//t_criteria_check表id
    private String task_id;//指派任务id
    private String team_id;//班组id
    private String is_publish;
    private String sect_id;//社区站点id
    private String csp_id;//小区楼栋id
    private String csp_name;// 小区名称
    private String check_status;// 检查状态
    private String create_date;// 填写日期
    private String crate_time;// 填写时间
    private String in_way;// 录入方式
    private String oper_id;// 操作员id  uid
    /**
     * Stored as text, so comparisons against the listed codes must use string equality rather than
     * numbers.
     */
    private String depttype;// 部门权限 ：工作站=1001、小区楼栋=1003、监督检查=1005
    private String all_description;// 整体意见
    private String rectification_date;// 整改日期
    private String inspection_date;// 检查日期
    
    private String hoc_signtype;// 房主方签名方式
    /**
     * Arrays are held by reference: the setter stores the caller's array and the getter returns
     * the same one, so changing its contents outside this object changes the stored signature.
     */
    private byte[] hoc_sign_img;// 房主方签名素材
    private String com_signtype;// 小区方时候签名
    private byte[] com_sign_img;// 小区方签名素材
    private String signtype;// 工作站的签名方式
    private byte[] rs_sign_img;// 工作站的签名图片

    /**
     * Plain String fields, separate from the byte arrays above; setting the bytes never fills
     * these, and setting these never fills the bytes.
     */
    private String rs_sign_imgo;// 工作站方签名
    private String hoc_sign_imgo;// 房主方签名
    private String com_sign_imgo;// 小区方签名
    
    /**
     * Any text is accepted; code that tests for "1" or "0" must compare with equals because the
     * value is a String.
     */
    private String st_kind;// 检查类型 上门核查1 电话核查 0

    public String getSt_kind() {
		return st_kind;
	}

	public void setSt_kind(String st_kind) {
		this.st_kind = st_kind;
	}

	public String getRs_temp_id() {
        return rs_temp_id;
    }

    public void setRs_temp_id(String rs_temp_id) {
        this.rs_temp_id = rs_temp_id;
    }

    /**
     * The int overload turns 15 into "15"; unlike the Long setters elsewhere, it has no null case
     * because an int cannot be null.
     */
    public void setRs_temp_id(int rs_temp_id) {
        this.rs_temp_id = String.valueOf(rs_temp_id);
    }
    
    public String getSupervision_id() {
		return supervision_id;
	}

	public void setSupervision_id(String supervision_id) {
		this.supervision_id = supervision_id;
	}
	
	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	
	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getIs_publish() {
		return is_publish;
	}

	public void setIs_publish(String is_publish) {
		this.is_publish = is_publish;
	}
	
	public String getInspection_date() {
		return inspection_date;
	}

	public void setInspection_date(String inspection_date) {
		this.inspection_date = inspection_date;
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

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCrate_time() {
        return crate_time;
    }

    public void setCrate_time(String crate_time) {
        this.crate_time = crate_time;
    }

    public String getDepttype() {
        return depttype;
    }

    public void setDepttype(String depttype) {
        this.depttype = depttype;
    }

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getIn_way() {
        return in_way;
    }

    public void setIn_way(String in_way) {
        this.in_way = in_way;
    }

    public String getSect_id() {
        return sect_id;
    }

    public void setSect_id(String sect_id) {
        this.sect_id = sect_id;
    }

    public String getCsp_id() {
        return csp_id;
    }

    public void setCsp_id(String csp_id) {
        this.csp_id = csp_id;
    }

    public String getCsp_name() {
        return csp_name;
    }

    public void setCsp_name(String csp_name) {
        this.csp_name = csp_name;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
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

    public byte[] getRs_sign_img() {
        return rs_sign_img;
    }

    public void setRs_sign_img(byte[] rs_sign_img) {
        this.rs_sign_img = rs_sign_img;
    }

    /**
     * Replaces the byte form with the result that ObjectUtil.StringToByte gives for the text;
     * rs_sign_imgo is not touched, so it keeps its earlier value.
     */
    public void setRs_sign_img(String rs_sign_img) {
        this.rs_sign_img = ObjectUtil.StringToByte(rs_sign_img);
    }

    public byte[] getHoc_sign_img() {
        return hoc_sign_img;
    }

    public void setHoc_sign_img(byte[] hoc_sign_img) {
        this.hoc_sign_img = hoc_sign_img;
    }

    /**
     * Same conversion as the String overload of setRs_sign_img; hoc_sign_imgo keeps its value.
     */
    public void setHoc_sign_img(String hoc_sign_img) {
        this.hoc_sign_img = ObjectUtil.StringToByte(hoc_sign_img);
    }

    public byte[] getCom_sign_img() {
        return com_sign_img;
    }

    public void setCom_sign_img(byte[] com_sign_img) {
        this.com_sign_img = com_sign_img;
    }

    /**
     * Same conversion path again; com_sign_imgo is left as it was.
     */
    public void setCom_sign_img(String com_sign_img) {
        this.com_sign_img = ObjectUtil.StringToByte(com_sign_img);
    }

    public String getRs_sign_imgo() {
        return rs_sign_imgo;
    }

    /**
     * Only the String form changes; the rs_sign_img bytes are left as they were.
     */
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


}
