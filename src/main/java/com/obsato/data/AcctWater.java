/*
 * Carries one transaction record as ten String fields, each with a plain getter and setter pair
 * and no other logic; an instance starts with every field null and changes only through the
 * setters.
 */
package com.obsato.data;

public class AcctWater {
    private String tran_type;
    private String bal;
    private String lbal;
    private String tran_date;
    private String tran_flag;
    /**
     * tran_amt, bal and lbal are text, not numbers, so any sum or comparison must parse them
     * first, and the setters accept any string, empty or null included, without checking its
     * format.
     */
    private String tran_amt;
    private String batch_no;
    private String type_name;
    private String user_id;
    /**
     * The upper-case field name carries into getANDROID_TIME and setANDROID_TIME; under JavaBeans
     * naming a property whose first two letters are capitals keeps its case, so the property name
     * stays ANDROID_TIME.
     */
    private String ANDROID_TIME;

    public String getTran_type() {
        return tran_type;
    }

    public void setTran_type(String tran_type) {
        this.tran_type = tran_type;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public String getLbal() {
        return lbal;
    }

    public void setLbal(String lbal) {
        this.lbal = lbal;
    }

    public String getTran_date() {
        return tran_date;
    }

    public void setTran_date(String tran_date) {
        this.tran_date = tran_date;
    }

    public String getTran_flag() {
        return tran_flag;
    }

    public void setTran_flag(String tran_flag) {
        this.tran_flag = tran_flag;
    }

    public String getTran_amt() {
        return tran_amt;
    }

    public void setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getANDROID_TIME() {
        return ANDROID_TIME;
    }

    public void setANDROID_TIME(String ANDROID_TIME) {
        this.ANDROID_TIME = ANDROID_TIME;
    }
}
