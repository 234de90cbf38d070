/*
 * Holds one check-indicator record as five strings, each read and written only through its own
 * getter and setter with no validation or conversion, so any value, including null, is kept as
 * given.
 */
package com.obsato.view.sectspecialcheck;

public class QuotaInfoDTO {
    private String quota_name;//非老虎台标准名称
    private String chk_quota_seq;//检查指标主键
    /**
     * Both flag fields are plain strings; nothing here limits which values they take.
     */
    private String is_flag;//是否整改通知单
    private String is_rectification;//是否完结
    private String check_description;//问题描述


    public String getQuota_name() {
        return quota_name;
    }

    public void setQuota_name(String quota_name) {
        this.quota_name = quota_name;
    }

    public String getChk_quota_seq() {
        return chk_quota_seq;
    }

    public void setChk_quota_seq(String chk_quota_seq) {
        this.chk_quota_seq = chk_quota_seq;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getIs_rectification() {
        return is_rectification;
    }

    public void setIs_rectification(String is_rectification) {
        this.is_rectification = is_rectification;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }
}
