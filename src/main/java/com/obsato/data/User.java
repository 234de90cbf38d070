/*
 * Holds seventeen independent string attributes, each read and written by a getter/setter pair
 * that stores and returns the value unchanged. No field depends on another, and no call order is
 * required.
 */
package com.obsato.data;

public class User {
    private String csp_id; //养护单位id
    private String loginsys; //登录类型
    /**
     * AOTO and TOKEN use all-capital names. Under JavaBeans rules, getAOTO and getTOKEN give the
     * property names AOTO and TOKEN unchanged, because a name whose first two letters are capitals
     * is not decapitalised, while getCsp_id gives csp_id.
     */
    private String AOTO;
    /**
     * Held as a plain string, and getTOKEN returns it as stored. This class neither checks nor
     * clears it.
     */
    private String TOKEN; //token
    private String user_id; //用户id
    private String currUserName; //用户名
    private String currHouName;
    private String hou_fund;
    /**
     * deptType, deptCode and deptName are separate strings, so setting one does not update the
     * others.
     */
    private String deptType;
    private String deptCode;
    /**
     * currOperateSectID and currOperateSectName are not kept in step, so a caller that updates one
     * must set the other too.
     */
    private String currOperateSectID;
    private String currOperateSectName;
    private String currOrgId;
    private String currOrgName;
    private String deptName;
    private String roleID;
    private String roleName;

    public String getCsp_id() {
        return csp_id;
    }

    public void setCsp_id(String csp_id) {
        this.csp_id = csp_id;
    }

    public String getLoginsys() {
        return loginsys;
    }

    public void setLoginsys(String loginsys) {
        this.loginsys = loginsys;
    }

    public String getAOTO() {
        return AOTO;
    }

    /**
     * The parameter shares the field's name, so this.AOTO is required. A bare AOTO = AOTO would
     * only reassign the parameter and leave the field unchanged.
     */
    public void setAOTO(String AOTO) {
        this.AOTO = AOTO;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCurrUserName() {
        return currUserName;
    }

    public void setCurrUserName(String currUserName) {
        this.currUserName = currUserName;
    }

    public String getCurrHouName() {
        return currHouName;
    }

    public void setCurrHouName(String currHouName) {
        this.currHouName = currHouName;
    }

    public String getHou_fund() {
        return hou_fund;
    }

    public void setHou_fund(String hou_fund) {
        this.hou_fund = hou_fund;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getCurrOperateSectID() {
        return currOperateSectID;
    }

    public void setCurrOperateSectID(String currOperateSectID) {
        this.currOperateSectID = currOperateSectID;
    }

    public String getCurrOperateSectName() {
        return currOperateSectName;
    }

    public void setCurrOperateSectName(String currOperateSectName) {
        this.currOperateSectName = currOperateSectName;
    }

    public String getCurrOrgId() {
        return currOrgId;
    }

    public void setCurrOrgId(String currOrgId) {
        this.currOrgId = currOrgId;
    }

    public String getCurrOrgName() {
        return currOrgName;
    }

    public void setCurrOrgName(String currOrgName) {
        this.currOrgName = currOrgName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
