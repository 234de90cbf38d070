/*
 * Part of the stand-in for the app's server (stubs/): reports and statistics: complaint rankings, counts of the
 * stored disaster reports, the specials list, bank statistics (tables in reports.sql; the reports themselves are the
 * disaster and typhoon areas' tables).
 */
import java.sql.SQLException;
import java.util.Map;

public class ReportsPaths {
	static final String[] EM = { "is_fallingobj", "is_water", "is_frozen", "is_snow", "is_electricity", "is_outwater",
			"is_trees_lodging", "is_home_danger", "is_casualties", "is_fire", "is_elevator" },
			FR = { "xqbd_is", "snow_is", "danger_is", "casualty_is" },
			TY = { "is_water", "is_hurt", "is_danger", "is_lodging", "is_falling_obj" };

	static void register() {
		StubServer.on("/reportquery/getWuYeRankBySectSDO.do", (p, f) -> rank(p, "sect_id", "st_name_frst"));
		StubServer.on("/reportquery/getWuYeRankByCompanySDO.do", (p, f) -> rank(p, "csp_id", "csp_name"));
		StubServer.on("/disaster/getDisasterListSDO.do", (p, f) -> {
			String c = "special_id, special_type, special_name, release_date, release_time, end_date, end_time, frequency_time, frequency_count";
			String r = new StubServer.Q("select * from (select " + c + " from frozen_special union all select " + c + " from typhoon_special)")
					.page(p, "release_date desc, release_time desc, special_id");
			return r.equals("[]") ? "" : r;
		});
		StubServer.on("/reportdisaster/getFgbSDO.do", (p, f) -> new StubServer.Q("select distinct ho_name from sect where 1=1").scope(p).page(p, "ho_name"));
		StubServer.on("/reportdisaster/getEmergencySDO.do", (p, f) -> count(p, "emergency_report", EM, EM));
		StubServer.on("/reportdisaster/getSpecialDisasterReportSDO.do", (p, f) -> count(p, "frozen_report", FR, new String[] { "bd", "snow", "fwxq", "rysw" }));
		StubServer.on("/typhoonsectreport/getpecialDisasterReportSDO.do", (p, f) -> count(p, "typhoon_report", TY, TY));
		StubServer.on("/queryhpbhoc/getBankAllSDO.do", (p, f) -> {
			boolean city = "80".equals(p.get("DeptType"));
			StubServer.Q q = new StubServer.Q("select " + (city ? "hpb_name, count(case when status='05' then 1 end) count05, "
					+ "sum(case when status='05' then bal end) bal05, count(case when status='31' then 1 end) count31, "
					+ "sum(case when status='31' then bal end) bal31" : "bk_name, count(*) hoccount, sum(own_count) owncount, sum(bal) bal")
					+ " from (select b.*, s.hp_name hpb_name from hoc_bank b join sect s on s.sect_id=b.sect_id) where 1=1").scope(p);
			if (!city) q.and("status='05'");
			if (!StubServer.empty(p.get("start_time"))) q.and("acct_date<=?", p.get("start_time").replace("-", ""));
			q.s.append(" group by ").append(city ? "hpb_name" : "bk_name");
			return q.page(p, city ? "hpb_name" : "bk_name");
		});
	}

	/** Counts per flag of the reports in the user's areas, for the special and the district or office picked. */
	static String count(Map<String, String> p, String table, String[] cols, String[] as) throws SQLException {
		StringBuilder s = new StringBuilder("select count(*) n");
		for (int i = 0; i < cols.length; i++) s.append(", count(case when ").append(cols[i]).append("='1' then 1 end) ").append(as[i]);
		StubServer.Q q = new StubServer.Q(s + " from " + table + " where 1=1").scope(p);
		if (!StubServer.empty(p.get("special_id"))) q.and("special_id=?", p.get("special_id"));
		String hpb = p.get("hpbname"), off = p.get("hpboffname"), in = "sect_id in (select sect_id from sect where ";
		if (!StubServer.empty(hpb) && !hpb.equals("全部")) q.and(in + "hp_name=?)", hpb);
		if (!StubServer.empty(off)) q.and(in + "ho_name=?)", off);
		return q.json();
	}

	/** Complaints per type of each area (or company) in the user's scope, most first; name filter, paged. */
	static String rank(Map<String, String> p, String id, String name) throws SQLException {
		StubServer.Q q = new StubServer.Q("select * from (select s." + id + " id, s." + name + " name, count(c.log_id) n, "
				+ "count(case when reportsource like '%热线' then 1 end) cti_cnt, count(case when reportsource='信访' then 1 end) lri_cnt, "
				+ "count(case when reportsource='媒体' then 1 end) mmi_cnt from (select * from sect where 1=1").scope(p);
		q.s.append(") s left join complaints c on c.sect_id=s.sect_id group by s.").append(id).append(", s.").append(name).append(") where 1=1");
		return q.like("name", p.get("name")).page(p, "n desc, id");
	}
}
