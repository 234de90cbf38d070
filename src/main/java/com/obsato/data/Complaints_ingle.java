/*
 * Holds one complaint or report record as thirty-three String fields, each with a getter and
 * setter and no other behavior. Values are stored exactly as passed, null included, and nothing is
 * parsed, checked or derived, so dates, times, phone numbers and flags keep whatever text the
 * caller supplied. The class declares no constructor, equals, hashCode or toString, so fields
 * start null, and two records holding the same values are distinct under equals.
 */
package com.obsato.data;

/**
 * 举报投诉
 */
public class Complaints_ingle {
    /**
     * log_id and advisorynum are separate identifiers; the class keeps no link between them and
     * does not make either one unique.
     */
    private String log_id; //来电登记流水号
    private String advisorynum; //来电编号
    /**
     * acceptdate is a single text value, while ingle_sysdate and ingle_systime below split a date
     * and a time into two fields, so comparing them needs parsing by the caller.
     */
    private String acceptdate; //受理时间
    private String reporter; //来电人(投诉人)
    /**
     * tel is a String, so leading zeros, plus signs and separators survive unchanged; setTel does
     * no format or length check.
     */
    private String tel; //电话
    /**
     * The location is spread over district, street and location with no combined form here, so a
     * full address has to be joined by the reader.
     */
    private String district; //来电地点（区县）
    private String street; //来电地点（街道镇）
    private String location;	//来电地点（路段位置）
    private String sectionname;	//片区名称
    private String orgname;	//机构名称
    /**
     * The three business type fields are set independently, and nothing checks that businesstype1,
     * businesstype2 and businesstype3 agree with each other.
     */
    private String businesstype1; //用气类别
    private String businesstype2; //用气小类
    private String businesstype3; //用气大类
    private String status; //状态
    private String problem; //咨询问题
    /**
     * starlevel, reply, ponitstandard and the other graded or yes/no values are text, so only the
     * code that writes them fixes their allowed values.
     */
    private String starlevel; //星级等级
    private String reply; //是否回复
    private String ponitstandard; //是否判标
    private String reportsource; //来电诉求
    private String comefrom; //紧急程度
    private String ismonit; //续费入口
    /**
     * sectionid and orgid pair with sectionname and orgname, but each of the four is set on its
     * own, so an id and its name can disagree.
     */
    private String sectionid; //片区编号
    private String orgid; //机构编号
    /**
     * sect_id and csp_id are stored as given; no lookup confirms that they refer to existing
     * records.
     */
    private String sect_id; //所属小区
    private String csp_id; //供应商
    private String comp_type; //监督类别
    private String matchtype; //供气类别
    private String ingle_systime; //接入时间
    private String ingle_sysdate; //接入日期
    /**
     * supervision_id, check_description and rectification_description share names with fields of
     * Check_quota, but is_back has no same-named field there, so code that moves data between the
     * two classes must handle it separately.
     */
    private String supervision_id;//核实情况
    private String check_description;//整改说明
    private String rectification_description;//复查说明
    private String is_back;//整改通过

    /**
     * Accessors for the four last-declared fields come first, ahead of those for log_id; the order
     * does not affect behavior.
     */
    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }

    public String getRectification_description() {
        return rectification_description;
    }

    public void setRectification_description(String rectification_description) {
        this.rectification_description = rectification_description;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getAdvisorynum() {
        return advisorynum;
    }

    public void setAdvisorynum(String advisorynum) {
        this.advisorynum = advisorynum;
    }

    public String getAcceptdate() {
        return acceptdate;
    }

    public void setAcceptdate(String acceptdate) {
        this.acceptdate = acceptdate;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getBusinesstype1() {
        return businesstype1;
    }

    public void setBusinesstype1(String businesstype1) {
        this.businesstype1 = businesstype1;
    }

    public String getBusinesstype2() {
        return businesstype2;
    }

    public void setBusinesstype2(String businesstype2) {
        this.businesstype2 = businesstype2;
    }

    public String getBusinesstype3() {
        return businesstype3;
    }

    public void setBusinesstype3(String businesstype3) {
        this.businesstype3 = businesstype3;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getPonitstandard() {
        return ponitstandard;
    }

    public void setPonitstandard(String ponitstandard) {
        this.ponitstandard = ponitstandard;
    }

    public String getReportsource() {
        return reportsource;
    }

    public void setReportsource(String reportsource) {
        this.reportsource = reportsource;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public String getIsmonit() {
        return ismonit;
    }

    public void setIsmonit(String ismonit) {
        this.ismonit = ismonit;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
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

    public String getComp_type() {
        return comp_type;
    }

    public void setComp_type(String comp_type) {
        this.comp_type = comp_type;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getIngle_systime() {
        return ingle_systime;
    }

    public void setIngle_systime(String ingle_systime) {
        this.ingle_systime = ingle_systime;
    }

    /**
     * The getter returns the raw date text; combining it with ingle_systime into one point in time
     * is left to the caller.
     */
    public String getIngle_sysdate() {
        return ingle_sysdate;
    }

    public void setIngle_sysdate(String ingle_sysdate) {
        this.ingle_sysdate = ingle_sysdate;
    }
}
