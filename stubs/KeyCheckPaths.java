/*
 * Part of the stand-in for the app's server (stubs/): key supervision (重点督查) with the areas' complaints, its
 * rectification feedback (巡查整改) and the special-check list.
 */
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class KeyCheckPaths {
	static final String EDITABLE = " and (check_status is null or check_status='1')";

	static void register() {
		StubServer.on("/sectspecialcheck/indexSDO.do", (p, f) -> new StubServer.Q("select * from (select k.task_id, t.task_name,"
				+ " k.supervision_id, k.sect_id, t.team_id, k.in_way, s.csp_id, s.st_name_frst, k.check_status check_check_status"
				+ " from key_check k join key_task t on t.task_id=k.task_id join sect s on s.sect_id=k.sect_id) x where 1=1")
				.scope(p).like("st_name_frst", p.get("sectName")).page(p, "task_id, sect_id"));
		StubServer.on("/sectspecialcheck/addCheckSDO.do", (p, f) -> {
			String t = p.get("task_id"), s = p.get("sect_id");
			Map<String, String> r = row("select t.task_name, k.supervision_id, is_publish, rectification_date, all_description, check_baseinfo,"
					+ " signtype, hoc_signtype, com_signtype, rs_sign_img rs_sign_imgo, hoc_sign_img hoc_sign_imgo, com_sign_img com_sign_imgo"
					+ " from key_check k join key_task t on t.task_id=k.task_id where k.task_id=? and k.sect_id=?", t, s);
			if (r == null) return "error^未找到该督查任务";
			String id = r.remove("supervision_id");
			return "[" + new Gson().toJson(Collections.singletonList(r)) + ","
					+ StubServer.json("select st_name_frst, st_addr_frst, csm_name, csm_phone, csp_name, st_kind, hpb_id from sect where sect_id=?", s) + ","
					+ StubServer.json("select q.chk_quota_seq, quota_name, is_flag, is_rectification, check_description from key_quota q"
							+ " left join key_quota_item i on i.chk_quota_seq=q.chk_quota_seq and supervision_id=? where task_id=? order by 1", id, t) + ","
					+ StubServer.json("select c.log_id, problem, check_description, is_back from complaints c left join key_complaint_item i"
							+ " on i.log_id=c.log_id and supervision_id=? where sect_id=? and (status='1' or i.log_id is not null) order by 1", id, s) + "]";
		});
		StubServer.on("/sectspecialcheck/saveCheckSDO.do", (p, f) -> {
			String id = p.get("supervision_id");
			Map<String, String> qm = StubServer.map(p.get("map_qm")), fl = StubServer.map(p.get("hmisFlag")),
					re = StubServer.map(p.get("hmisRectification")), de = StubServer.map(p.get("hmChkquotaseqdiscription")),
					bk = StubServer.map(p.get("hmisback")), cd = StubServer.map(p.get("hmcheckdescription"));
			String st = StubServer.empty(p.get("releaseFlag")) ? "1" : "1".equals(p.get("is_publish")) ? "2" : "5";
			if (StubServer.update("update key_check set supervision_id=?, check_status=?, is_publish=?, rectification_date=?, all_description=?,"
					+ " check_baseinfo=?, signtype=?, hoc_signtype=?, com_signtype=?, rs_sign_img=?, hoc_sign_img=?, com_sign_img=?, inspection_date=?"
					+ " where task_id=? and sect_id=?" + EDITABLE, id, st, p.get("is_publish"), p.getOrDefault("Rectification_date", "").replace("-", ""),
					p.get("et_all_description"), p.get("check_baseinfo"), qm.get("1"), qm.get("2"), qm.get("3"), img(p.get("st_csp_img")),
					img(p.get("st_hoc_img")), img(p.get("st_com_img")), today(), p.get("task_id"), p.get("sect_id")) == 0)
				return "error^该督查已完成，不能修改";
			StubServer.update("delete from key_quota_item where supervision_id=?", id);
			for (String k : fl.keySet())
				StubServer.update("insert into key_quota_item values(?,?,?,?,?,null)", id, k, fl.get(k), re.get(k), de.get(k));
			StubServer.update("delete from key_complaint_item where supervision_id=?", id);
			for (String k : bk.keySet())
				StubServer.update("insert into key_complaint_item values(?,?,?,?,null)", id, k, bk.get(k), cd.get(k));
			for (String k : f.keySet())
				StubServer.update("insert into key_photo values(?,?,?)", id, p.get(k), f.get(k));
			return st;
		});
		StubServer.on("/sectspecialcheck/endCheckSDO.do", (p, f) -> StubServer.update("update key_check set supervision_id=?, check_status='6',"
				+ " all_description=?, check_baseinfo=?, inspection_date=? where task_id=? and sect_id=?" + EDITABLE, p.get("supervision_id"),
				p.get("et_all_description"), p.get("check_baseinfo"), today(), p.get("task_id"), p.get("sect_id")) == 1 ? "6" : "error^该督查已完成，不能中止");
		StubServer.on("/sectspecialcheck/getAllComplaintsSDO.do", (p, f) -> new StubServer.Q("select log_id, reportsource, acceptdate, problem"
				+ " from complaints where sect_id=?", p.get("sect_id")).page(p, "acceptdate desc, log_id"));
		StubServer.on("/secorrect/indexSDO.do", (p, f) -> new StubServer.Q("select * from (select k.supervision_id, k.sect_id, s.st_name_frst,"
				+ " t.team_name, k.inspection_date, k.check_status from key_check k join key_task t on t.task_id=k.task_id join sect s"
				+ " on s.sect_id=k.sect_id where is_publish='1' and check_status in ('2','3','4')) x where 1=1").scope(p)
				.page(p, "inspection_date desc, supervision_id"));
		StubServer.on("/secorrect/addCheckSDO.do", (p, f) -> {
			String id = p.get("supervision_id"), base = StubServer.json("select task_name, st_name_frst, st_addr_frst, csp_name, ho_name,"
					+ " rectification_date, all_description, corrective_back from key_check k join key_task t on t.task_id=k.task_id"
					+ " join sect s on s.sect_id=k.sect_id where supervision_id=? and is_publish='1'", id);
			return base.equals("[]") ? "error^未找到该整改单" : "[" + base + ","
					+ StubServer.json("select i.chk_quota_seq, quota_name, check_description, rectification_description from key_quota_item i"
							+ " join key_check k on k.supervision_id=i.supervision_id join key_quota q on q.task_id=k.task_id"
							+ " and q.chk_quota_seq=i.chk_quota_seq where i.supervision_id=? and is_rectification='0' order by 1", id) + ","
					+ StubServer.json("select i.log_id, advisorynum, check_description, rectification_description from key_complaint_item i"
							+ " join complaints c on c.log_id=i.log_id where supervision_id=? and is_back='1' order by 1", id) + "]";
		});
		StubServer.on("/secorrect/saveCheckSDO.do", (p, f) -> {
			String id = p.get("supervision_id");
			if (StubServer.update("update key_check set corrective_back=?, check_status='3' where supervision_id=? and check_status in ('2','3')",
					p.get("corrective_back"), id) == 0)
				return "error^该整改单已提交审核，不能修改";
			for (Map.Entry<String, String> e : StubServer.map(p.get("comp_map")).entrySet())
				StubServer.update("update key_complaint_item set rectification_description=? where supervision_id=? and log_id=?", e.getValue(), id, e.getKey());
			for (Map.Entry<String, String> e : StubServer.map(p.get("quota_map")).entrySet())
				StubServer.update("update key_quota_item set rectification_description=? where supervision_id=? and chk_quota_seq=?", e.getValue(), id, e.getKey());
			return "3";
		});
		StubServer.on("/secorrect/submitSDO.do", (p, f) -> StubServer.update("update key_check set check_status='4' where supervision_id=?"
				+ " and check_status='3'", p.get("supervision_id")) == 1 ? "4" : "error^请先确认整改情况");
		StubServer.on("/sectspecialcheck/getSpecialCheckListSDO.do", (p, f) -> {
			StubServer.Q q = new StubServer.Q("select chk_topic, chk_begin_date, chk_end_date, chk_flow_status from sect_check where 1=1")
					.like("chk_topic", p.get("checktopic"));
			if (!StubServer.empty(p.get("startdate"))) q.and("chk_begin_date>=?", p.get("startdate"));
			if (!StubServer.empty(p.get("enddate"))) q.and("chk_end_date<=?", p.get("enddate"));
			return q.page(p, "chk_biz_seq");
		});
	}

	/** One row, column label to text; bytes as their signed values, each followed by "|". */
	static Map<String, String> row(String sql, Object... a) throws Exception {
		try (PreparedStatement ps = StubServer.prep(sql, a); ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) return null;
			Map<String, String> m = new LinkedHashMap<>();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				Object v = rs.getObject(i);
				if (v instanceof byte[]) {
					StringBuilder b = new StringBuilder();
					for (byte x : (byte[]) v) b.append(x).append('|');
					v = b;
				}
				if (v != null) m.put(rs.getMetaData().getColumnLabel(i), v.toString());
			}
			return m;
		}
	}

	/** A signature sent as text, one char a byte (ISO-8859-1). */
	static byte[] img(String v) { return StubServer.empty(v) ? null : v.getBytes(StandardCharsets.ISO_8859_1); }

	static String today() { return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE); }
}
