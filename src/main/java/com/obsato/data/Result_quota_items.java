/*
 * Holds one checked item within an inspection result. It is tied to its parent result by
 * rs_temp_id and identified locally by chk_temp_quota_seq, and those two field names form the
 * composite key that isPrimaryKey reports. Each id has both a String and a Long setter. The Long
 * versions turn a non-null number into decimal text and ignore null, so a later null Long never
 * clears an id that is already set. The String setters overwrite unconditionally.
 */
package com.obsato.data;

import android.annotation.SuppressLint;

import java.util.HashSet;
import java.util.Set;

/**
 * 检查结果的分项信息
 * 
 */
@SuppressLint("UseValueOf")
// 检查分类子项
public class Result_quota_items {
    private String chk_quota_seq;// 服务端主键
    private String chk_temp_quota_seq;// 客户端临时主键
    private String rs_temp_id;// 结果信息表临时id
    private String supervision_id;// 监督核查id
    private String quota_name;// 检查项名称
    private String is_flag;// 是否标记
    private String is_rectification;// 是否要整改
    private String is_newadd;
    private String check_description;// 检查结论
    private String rectification_description;// 整改结论

    /**
     * Raw Set that the constructor populates once per instance; no other method in this class adds
     * to it or removes from it.
     */
    private Set primaryKeys = new HashSet();

    public String getChk_temp_quota_seq() {
        return chk_temp_quota_seq;
    }

    public void setChk_temp_quota_seq(String chk_temp_quota_seq) {
        this.chk_temp_quota_seq = chk_temp_quota_seq;
    }

    /**
     * For 7L the field becomes "7"; a null argument returns without touching the field.
     */
    public void setChk_temp_quota_seq(Long chk_temp_quota_seq) {
        if (chk_temp_quota_seq != null) {
            this.chk_temp_quota_seq = String.valueOf(chk_temp_quota_seq);
        }
    }

    public String getRs_temp_id() {
        return rs_temp_id;
    }

    public void setRs_temp_id(String rs_temp_id) {
        this.rs_temp_id = rs_temp_id;
    }

    public void setRs_temp_id(Long rs_temp_id) {
        if (rs_temp_id != null) {
            this.rs_temp_id = String.valueOf(rs_temp_id);
        }
    }

    public String getChk_quota_seq() {
        return chk_quota_seq;
    }

    public void setChk_quota_seq(String chk_quota_seq) {
        this.chk_quota_seq = chk_quota_seq;
    }

    /**
     * The same null rule applies: the server id stays unset until a non-null value arrives, and it
     * is not among the names that isPrimaryKey accepts.
     */
    public void setChk_quota_seq(Long chk_quota_seq) {
        if (chk_quota_seq != null) {
            this.chk_quota_seq = String.valueOf(chk_quota_seq);
        }
    }

    public String getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(String supervision_id) {
        this.supervision_id = supervision_id;
    }

    /**
     * Lets a numeric id be assigned directly; null keeps whatever supervision_id already holds.
     */
    public void setSupervision_id(Long supervision_id) {
        if (supervision_id != null) {
            this.supervision_id = String.valueOf(supervision_id);
        }
    }

    public String getQuota_name() {
        return quota_name;
    }

    public void setQuota_name(String quota_name) {
        this.quota_name = quota_name;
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

    public String getIs_newadd() {
        return is_newadd;
    }

    public void setIs_newadd(String is_newadd) {
        this.is_newadd = is_newadd;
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

    public Result_quota_items() {
        // These strings must match the field names exactly for isPrimaryKey to return true;
        // renaming either field without updating them breaks that lookup.
        primaryKeys.add("chk_temp_quota_seq");// 联合主键
        primaryKeys.add("rs_temp_id");// 联合主键
    }

    public boolean isPrimaryKey(String name) {
        return primaryKeys.contains(name);
    }
}
