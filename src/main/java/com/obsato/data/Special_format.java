/*
 * Holds one record of fifteen String fields with a getter and setter for each and no other logic.
 * Values are stored and returned exactly as given, and every field is null until set.
 */
package com.obsato.data;

/**
 * Equality is Object identity, since equals and hashCode are not overridden. Two records with
 * identical fields are still different list entries and map keys.
 */
public class Special_format {
     private String special_id;
     private String special_type;
     private String special_name;
     /**
      * Each moment is split into a date field and a time field, for end, release and oper.
      * Comparing two moments needs both halves, and updating one half leaves the other unchanged.
      */
     private String end_date;
     private String end_time;
     private String release_date;
     private String release_time;
     /**
      * The operator id and the teller_name that follows are separate fields. Nothing keeps them
      * consistent.
      */
     private String te_operid;
     private String teller_name;
     private String frequency_time;
     /**
      * A count held as text: Integer.parseInt("3") gives 3, while "" or null throws
      * NumberFormatException. Parse it before doing arithmetic.
      */
     private String frequency_count;
     private String submit_explain;
     private String oper_date;
     private String oper_time;
    /**
     * Any string is accepted, because no set of allowed states is enforced in this class.
     */
    private String special_state;

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getTe_operid() {
        return te_operid;
    }

    public void setTe_operid(String te_operid) {
        this.te_operid = te_operid;
    }

    public String getTeller_name() {
        return teller_name;
    }

    public void setTeller_name(String teller_name) {
        this.teller_name = teller_name;
    }

    public String getFrequency_time() {
        return frequency_time;
    }

    public void setFrequency_time(String frequency_time) {
        this.frequency_time = frequency_time;
    }

    public String getFrequency_count() {
        return frequency_count;
    }

    public void setFrequency_count(String frequency_count) {
        this.frequency_count = frequency_count;
    }

    public String getSubmit_explain() {
        return submit_explain;
    }

    public void setSubmit_explain(String submit_explain) {
        this.submit_explain = submit_explain;
    }

    public String getOper_date() {
        return oper_date;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getOper_time() {
        return oper_time;
    }

    public void setOper_time(String oper_time) {
        this.oper_time = oper_time;
    }

    public String getSpecial_state() {
        return special_state;
    }

    /**
     * As with the other setters, null is stored as-is, and the getter will then return null.
     */
    public void setSpecial_state(String special_state) {
        this.special_state = special_state;
    }
}
