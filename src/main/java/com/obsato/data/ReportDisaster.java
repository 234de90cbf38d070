/*
 * Groups one report's incident indicators as independent String fields, each with a getter and
 * setter and no logic between them. Several pairs share the same existing label (rysw with
 * is_casualties, fwxq with is_home_danger), and snow sits beside is_snow. Each field in these
 * pairs is stored separately and none is copied into its partner, so a caller must read the one
 * that its source actually fills.
 */
package com.obsato.data;

/**
 * Fields are package-private, so any class in com.obsato.data can read or write them directly,
 * bypassing the accessors. No field restricts its values; each is an arbitrary String or null.
 */
public class ReportDisaster {
	String is_fallingobj;//搁物坠物
	String is_water;//积水淹水涵水
	String is_frozen;//冻害人伤
	String is_snow;
	String is_electricity;
	String is_outwater;
	String is_trees_lodging;
	String is_home_danger;//房屋险情
	String is_casualties;//人员伤亡
	String is_fire;
	String is_elevator;//电梯故障
	/**
	 * Separate from is_casualties even though it has the same label; setRysw never updates
	 * is_casualties, and the reverse also holds, so the two can disagree.
	 */
	String rysw;//人员伤亡
	/**
	 * Likewise independent of is_home_danger; writing one leaves the other as it was.
	 */
	String fwxq;//房屋险情
	/**
	 * Independent of is_snow; the two values are never synchronised.
	 */
	String snow;
	String bd;
	
	public String getBd() {
		return bd;
	}
	public void setBd(String bd) {
		this.bd = bd;
	}
	public String getSnow() {
		return snow;
	}
	public void setSnow(String snow) {
		this.snow = snow;
	}
	public String getFwxq() {
		return fwxq;
	}
	public void setFwxq(String fwxq) {
		this.fwxq = fwxq;
	}
	public String getRysw() {
		return rysw;
	}
	public void setRysw(String rysw) {
		this.rysw = rysw;
	}

	public String getIs_fallingobj() {
		return is_fallingobj;
	}
	public void setIs_fallingobj(String is_fallingobj) {
		this.is_fallingobj = is_fallingobj;
	}
	public String getIs_water() {
		return is_water;
	}
	public void setIs_water(String is_water) {
		this.is_water = is_water;
	}
	public String getIs_frozen() {
		return is_frozen;
	}
	public void setIs_frozen(String is_frozen) {
		this.is_frozen = is_frozen;
	}
	public String getIs_snow() {
		return is_snow;
	}
	public void setIs_snow(String is_snow) {
		this.is_snow = is_snow;
	}
	public String getIs_electricity() {
		return is_electricity;
	}
	public void setIs_electricity(String is_electricity) {
		this.is_electricity = is_electricity;
	}
	public String getIs_outwater() {
		return is_outwater;
	}
	public void setIs_outwater(String is_outwater) {
		this.is_outwater = is_outwater;
	}
	public String getIs_trees_lodging() {
		return is_trees_lodging;
	}
	public void setIs_trees_lodging(String is_trees_lodging) {
		this.is_trees_lodging = is_trees_lodging;
	}
	public String getIs_home_danger() {
		return is_home_danger;
	}
	public void setIs_home_danger(String is_home_danger) {
		this.is_home_danger = is_home_danger;
	}
	public String getIs_casualties() {
		return is_casualties;
	}
	public void setIs_casualties(String is_casualties) {
		this.is_casualties = is_casualties;
	}
	public String getIs_fire() {
		return is_fire;
	}
	public void setIs_fire(String is_fire) {
		this.is_fire = is_fire;
	}
	public String getIs_elevator() {
		return is_elevator;
	}
	public void setIs_elevator(String is_elevator) {
		this.is_elevator = is_elevator;
	}

}
