/*
 * Part of the stand-in for the app's server (stubs/): paths of the typhoon specials and the areas' typhoon reports
 * (tables in typhoon.sql); the reported and unreported area lists also serve the cold-wave specials (sys=zqsbzxhc,
 * frozen_report of disaster.sql).
 */
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class TyphoonPaths {
	static void register() {
		StubServer.on("/typhoonsectreport/getSpecialSDO.do", (p, f) -> StubServer.empty(p.get("User_id")) ? "error^请先登录"
				: StubServer.json("select special_id,special_type,special_name,release_date,release_time,end_date,end_time,"
						+ "frequency_time,frequency_count from typhoon_special where special_state='1' order by release_date desc,release_time desc,special_id"));
		StubServer.on("/typhoon/getSectHadSDO.do", (p, f) -> new StubServer.Q("select * from (select s.sect_id,st_name_frst,st_addr_frst,csp_name,"
				+ "report_date ti_create_date,report_time ti_create_time from " + reports(p) + " r join sect s on s.sect_id=r.sect_id where special_id=?) where 1=1",
				p.get("special_id")).scope(p).like("st_name_frst", p.get("sect_name")).like("st_addr_frst", p.get("sect_addr"))
				.page(p, "ti_create_date desc,ti_create_time desc,sect_id"));
		StubServer.on("/typhoon/getDisasterSectSDO.do", (p, f) -> new StubServer.Q("select sect_id,st_name_frst,st_addr_frst,hp_name from sect"
				+ " where sect_id not in (select sect_id from " + reports(p) + " where special_id=?)", p.get("special_id")).scope(p)
				.like("st_name_frst", p.get("sect_name")).like("st_addr_frst", p.get("sect_addr")).page(p, "sect_id"));
		StubServer.on("/typhoon/getBaseViewSDO.do", (p, f) -> StubServer.json("select * from typhoon_special where special_id=?", p.get("special_id")));
		StubServer.on("/typhoon/getBaseDataSDO.do", (p, f) -> "[" + StubServer.json("select * from typhoon_report where special_id=? and sect_id=?",
				p.get("special_id"), p.get("sect_id")) + "," + StubServer.json("select csp_name,csm_name,csm_phone from sect where sect_id=?", p.get("sect_id")) + "]");
		StubServer.on("/typhoon/saveTyphoonDataSDO.do", (p, f) -> {
			Map<String, Object> e = new Gson().fromJson(p.get("typhooninfo"), new TypeToken<Map<String, Object>>() {}.getType());
			String sect = p.get("sect_id"), now = DisasterPaths.now();
			Object special = e.get("special_id");
			if (StubServer.empty(sect) || DisasterPaths.one("select special_id from typhoon_special where special_id=?", special) == null) return "error^没有选择小区或专项";
			String st = DisasterPaths.one("select report_status from typhoon_report where special_id=? and sect_id=?", special, sect);
			if (st != null && !DisasterPaths.OPEN.contains("'" + st + "'")) return "error^该上报已确认，不能修改";
			if (!StubServer.empty(p.get("report_status"))) e.put("report_status", p.get("report_status"));
			e.put("report_remark", p.get("report_remark"));
			e.put("report_operid", p.get("User_id"));
			e.put("report_date", now.substring(0, 8));
			e.put("report_time", now.substring(8));
			if (st != null) {
				DisasterPaths.set("typhoon_report", e, "special_id=? and sect_id=?", special, sect);
			} else {
				e.put("sect_report_id", "T" + DisasterPaths.one("select next value for disaster_seq"));
				e.put("sect_id", sect);
				e.putIfAbsent("report_status", "00");
				DisasterPaths.insert("typhoon_report", e);
			}
			return "ok";
		});
		StubServer.on("/typhoon/sureEmergencyInfoSDO.do", (p, f) -> {
			String r = DisasterPaths.confirm("typhoon_report", "sect_report_id=? and sect_id=?", p, p.get("sect_report_id"), p.get("sect_id"));
			return r.equals("ok") ? "OK" : r;
		});
	}

	/** The reports the area lists look at: the cold-wave ones for sys=zqsbzxhc, else the typhoon ones. */
	static String reports(Map<String, String> p) {
		return "zqsbzxhc".equals(p.get("sys")) ? "frozen_report" : "typhoon_report";
	}
}
