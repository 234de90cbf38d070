/*
 * Part of the stand-in for the app's server (stubs/): paths of areas' committees and companies, the owner's fund
 * account and transactions, and equipment (tables in community.sql).
 */
public class CommunityPaths {
	/** The owner's area, from the posted Hou_fund. */
	static final String OWN = "(select sect_id from owneracctinfo where oa_hou_fund=?)";

	static String day(String v, String none) { return StubServer.empty(v) ? none : v.replace("-", ""); }

	static void register() {
		StubServer.on("/sectInfo/XiaoQuInfoSDO.do", (p, f) -> StubServer.json("select * except(st_kind), "
				+ "cast(cast(st_kind as int) as varchar) st_kind from sect where sect_id=" + OWN, p.get("Hou_fund")));
		StubServer.on("/baseinfo/getHocSDO.do", (p, f) -> new StubServer.Q("select distinct hoc.* from hoc join sect on "
				+ "sect.hoc_id=hoc.hoc_id where hoc.hoc_id=?", p.get("hoc_id")).scope(p).json());
		StubServer.on("/sectInfo/getHocSDO.do", (p, f) -> StubServer.json("select hoc.* from hoc join sect on "
				+ "sect.hoc_id=hoc.hoc_id where sect.sect_id=" + OWN, p.get("Hou_fund")));
		StubServer.on("/baseinfo/getCspSDO.do", (p, f) -> new StubServer.Q("select distinct csp.* from csp join sect on "
				+ "sect.csp_id=csp.csp_id where csp.csp_id=?", p.get("csp_id")).scope(p).json());
		StubServer.on("/sectInfo/getCSPInfoSDO.do", (p, f) -> StubServer.json("select csp.* from csp join sect on "
				+ "sect.csp_id=csp.csp_id where sect.sect_id=" + OWN, p.get("Hou_fund")));
		StubServer.on("/owneracct/getohouAcctInfoSDO.do", (p, f) -> StubServer.json(
				"select * except(sect_id) from owneracctinfo where oa_hou_fund=?", p.get("Hou_fund")));
		// [[transactions between the dates, one page of nowpage], [summary]]: prime/final = balance before/after the range.
		StubServer.on("/owneracct/getWaterOfOwnerSDO.do", (p, f) -> {
			String h = p.get("Hou_fund"), s = day(p.get("statrtime"), "0"), e = day(p.get("endtime"), "9");
			String in = " from acct_water where hou_fund=? and left(tran_date,8) between ? and ?",
					first = "(select lbal from acct_water where hou_fund=? order by tran_date limit 1)";
			p.put("pageSize", p.get("nowpage"));
			String rows = new StubServer.Q("select tran_type,type_name,tran_flag,tran_amt,bal,lbal,tran_date,batch_no" + in, h, s, e)
					.page(p, "tran_date");
			String sum = StubServer.json("select coalesce((select bal from acct_water where hou_fund=? and left(tran_date,8)<? "
					+ "order by tran_date desc limit 1)," + first + ",0) prime_bal, coalesce((select bal from acct_water where hou_fund=? "
					+ "and left(tran_date,8)<=? order by tran_date desc limit 1)," + first + ",0) final_bal, "
					+ "coalesce(sum(case when tran_flag='1' then tran_amt end),0) sum_daifang_amt, "
					+ "coalesce(sum(case when tran_flag='2' then tran_amt end),0) sum_jiefang_amt, "
					+ "coalesce(sum(case when tran_flag='1' then tran_amt else -tran_amt end),0) sum_tran_amt" + in, h, s, h, h, e, h, h, s, e);
			return "[" + rows + "," + sum + "]";
		});
		// sect_id_org is the owner's Hou_fund for deptType 01, else an area; the address is matched against the type's site.
		StubServer.on("/equipment/getEquipmentListSDO.do", (p, f) -> new StubServer.Q("select * from m_repair_object where "
				+ "repair_object=?", p.get("equipmentname")).and("sect_id=" + ("01".equals(p.get("deptType")) ? OWN : "?"), p.get("sect_id_org"))
				.like("coalesce(dt_install_site,fe_water_number,jk_site,fdm_site,dm_site)", p.get("equipmentaddr")).scope(p).page(p, "mo_id"));
	}
}
