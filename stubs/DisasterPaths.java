/*
 * Part of the stand-in for the app's server (stubs/): paths of the emergency reports and the cold-wave (frozen)
 * specials and reports; tables in disaster.sql.
 */
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DisasterPaths {
	static final String CONFIRM = "report_status=case report_status when '00' then '01' when '03' then '04' when '10' then '11' else '14' end,"
			+ " audit_operid=?, audit_operidname=?, audit_date=?, audit_time=?";
	static final String OPEN = " and report_status in ('00','03','10','13')";

	static void register() {
		StubServer.on("/disaster/getEmergencySDO.do", (p, f) -> {
			StubServer.Q q = new StubServer.Q("select report_id,report_name,report_date,report_time,report_status,name report_status_name"
					+ " from emergency_report left join report_status on code=report_status where 1=1").scope(p);
			if (!StubServer.empty(p.get("sectId"))) q.and("sect_id=?", p.get("sectId"));
			return q.page(p, "report_date desc,report_time desc,report_id desc");
		});
		StubServer.on("/disaster/getEmergencyInfoSDO.do", (p, f) -> {
			String r = StubServer.json("select * from emergency_report where report_id=?", p.get("report_id"));
			return r.equals("[]") ? "error^没有找到该上报信息" : r;
		});
		StubServer.on("/disaster/saveEmergencyInfoSDO.do", (p, f) -> {
			Map<String, Object> e = entity(p);
			if (StubServer.empty((String) e.get("sect_id"))) return "error^请选择小区";
			String now = now();
			e.put("report_id", "E" + one("select next value for disaster_seq"));
			e.put("report_operid", p.get("User_id"));
			e.put("report_teller_name", p.get("CurrUserName"));
			e.putIfAbsent("report_date", now.substring(0, 8));
			e.put("report_time", now.substring(8));
			e.putIfAbsent("report_status", "00");
			insert("emergency_report", e);
			return "ok";
		});
		StubServer.on("/disaster/editEmergencyInfoSDO.do", (p, f) -> {
			Map<String, Object> e = entity(p);
			Object id = e.remove("report_id");
			String st = one("select report_status from emergency_report where report_id=?", id);
			if (st == null) return "error^没有找到该上报信息";
			if (!OPEN.contains("'" + st + "'")) return "error^该上报已确认，不能修改";
			set("emergency_report", e, "report_id=?", id);
			return "ok";
		});
		StubServer.on("/disaster/sureEmergencyInfoSDO.do", (p, f) -> confirm("emergency_report", "report_id=?", p, p.get("report_id")));
		StubServer.on("/disaster/getSpecialSDO.do", (p, f) -> StubServer.empty(p.get("User_id")) ? "error^请先登录"
				: StubServer.json("select special_id,special_type,special_name,release_date,release_time,end_date,end_time,"
						+ "frequency_time,frequency_count from frozen_special where special_state='1' order by release_date desc,release_time desc"));
		StubServer.on("/disaster/getEnactFrozenInfoSDO.do", (p, f) -> {
			String cfg = StubServer.json("select * from frozen_special where special_id=?", p.get("special_id"));
			if (cfg.equals("[]")) return "error^没有找到相应的专项信息";
			return "[" + cfg + "," + StubServer.json("select * from frozen_report where special_id=? and sect_id=?", p.get("special_id"), p.get("sectId")) + "]";
		});
		StubServer.on("/disaster/saveFrozenInfoSDO.do", (p, f) -> {
			Map<String, Object> e = entity(p);
			String sect = p.get("sectId"), now = now();
			Object special = e.get("special_id");
			if (StubServer.empty(sect) || one("select special_id from frozen_special where special_id=?", special) == null) return "error^没有选择小区或专项";
			String st = one("select report_status from frozen_report where special_id=? and sect_id=?", special, sect);
			if (st != null && !OPEN.contains("'" + st + "'")) return "error^该上报已确认，不能修改";
			if (!StubServer.empty(p.get("reportStatus"))) e.put("report_status", p.get("reportStatus"));
			e.put("report_date", now.substring(0, 8));
			e.put("report_time", now.substring(8));
			if (st != null) {
				set("frozen_report", e, "special_id=? and sect_id=?", special, sect);
			} else {
				e.put("sect_report_id", "F" + one("select next value for disaster_seq"));
				e.put("sect_id", sect);
				e.putIfAbsent("report_status", "00");
				insert("frozen_report", e);
			}
			return "ok";
		});
		StubServer.on("/disaster/auditFrozenInfoSDO.do", (p, f) -> confirm("frozen_report", "sect_report_id=? and sect_id=?", p, p.get("sect_report_id"), p.get("sectId")));
	}

	/** Confirms the row: 00→01, 03→04, 10→11, 13→14, with the confirming user and time. */
	static String confirm(String table, String where, Map<String, String> p, Object... key) throws Exception {
		String now = now();
		List<Object> a = new ArrayList<>(Arrays.asList(p.get("User_id"), p.get("CurrUserName"), now.substring(0, 8), now.substring(8)));
		a.addAll(Arrays.asList(key));
		return StubServer.update("update " + table + " set " + CONFIRM + " where " + where + OPEN, a.toArray()) == 1 ? "ok" : "error^该上报不能确认";
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** The posted entityJson as field name → value. */
	static Map<String, Object> entity(Map<String, String> p) {
		Map<String, Object> e = new Gson().fromJson(p.get("entityJson"), new TypeToken<Map<String, Object>>() {}.getType());
		if (e == null) throw new IllegalArgumentException("entityJson");
		return e;
	}

	static String one(String sql, Object... a) throws Exception {
		try (PreparedStatement ps = StubServer.prep(sql, a); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The entity's keys that are columns of the table (only those go into SQL). */
	static List<String> columns(String table, Map<String, Object> e) throws Exception {
		List<String> c = new ArrayList<>();
		try (PreparedStatement ps = StubServer.prep("select * from " + table + " where 1=0"); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData m = rs.getMetaData();
			for (int i = 1; i <= m.getColumnCount(); i++)
				if (e.containsKey(m.getColumnLabel(i))) c.add(m.getColumnLabel(i));
		}
		return c;
	}

	static void insert(String table, Map<String, Object> e) throws Exception {
		List<String> c = columns(table, e);
		List<Object> a = new ArrayList<>();
		for (String k : c) a.add(e.get(k));
		StubServer.update("insert into " + table + "(" + String.join(",", c) + ") values(" + "?,".repeat(c.size() - 1) + "?)", a.toArray());
	}

	static void set(String table, Map<String, Object> e, String where, Object... key) throws Exception {
		List<String> c = columns(table, e);
		if (c.isEmpty()) return;
		List<Object> a = new ArrayList<>();
		for (String k : c) a.add(e.get(k));
		a.addAll(Arrays.asList(key));
		StubServer.update("update " + table + " set " + String.join("=?,", c) + "=? where " + where, a.toArray());
	}
}
