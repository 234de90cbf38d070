/*
 * Part of the stand-in for the app's server (stubs/): special checks: a team's tasks, their areas and checklist, and
 * the results the check form saves, completes or stops.
 */
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class SpecialCheckPaths {
	static final String B = "/sectspecialexamination/", TEAMS = "(select team_id from sp_team where user_id=?)",
			ITEMS = "select q.chk_quota_seq,q.quota_name,i.check_description,i.is_flag,i.is_rectification from sp_quota q left join sp_result r on ";

	static void register() {
		StubServer.on(B + "indexSDO.do", (p, f) -> new StubServer.Q("select t.task_id,t.task_name,t.team_id,t.end_date,t.check_status from sp_task t where t.team_id in "
				+ TEAMS, p.get("User_id")).and("t.patrol_type=?", p.get("patrolType")).page(p, "t.end_date desc,t.task_id"));
		StubServer.on(B + "sectListSDO.do", (p, f) -> new StubServer.Q("select * from (select s.sect_id,s.st_name_frst,s.st_addr_frst,s.csp_name,s.hpb_id,"
				+ "r.is_publish,r.supervision_id,r.all_description from sp_task_sect ts join sect s on s.sect_id=ts.sect_id left join sp_result r on "
				+ "r.task_id=ts.task_id and r.sect_id=s.sect_id and r.team_id=? where ts.task_id=?) x where 1=1", p.get("team_id"), p.get("task_id"))
				.scope(p).like("st_name_frst", p.get("sect_name")).like("st_addr_frst", p.get("sect_addr")).page(p, "sect_id"));
		StubServer.on(B + "sectAddSpecialSDO.do", (p, f) -> "[" + StubServer.json("select s.st_name_frst,s.st_addr_frst,s.csp_name,s.csm_name,s.csm_phone,"
				+ "s.st_kind,s.hpb_id,r.signtype,r.hoc_signtype,r.com_signtype from sect s left join sp_result r on r.sect_id=s.sect_id and r.task_id=? and r.team_id in "
				+ TEAMS + " where s.sect_id=?", p.get("task_id"), p.get("User_id"), p.get("sect_id")) + "," + StubServer.json(ITEMS + "r.task_id=q.task_id and "
				+ "r.sect_id=? and r.team_id in " + TEAMS + " left join sp_result_item i on i.supervision_id=r.supervision_id and i.chk_quota_seq=q.chk_quota_seq "
				+ "where q.task_id=? order by q.chk_quota_seq", p.get("sect_id"), p.get("User_id"), p.get("task_id")) + ","
				+ StubServer.json("select quota_name from sp_quota where task_id=? order by chk_quota_seq", p.get("task_id")) + "]");
		StubServer.on(B + "saveCheckSDO.do", (p, f) -> {
			String status = StubServer.empty(p.get("status")) ? "1" : "1".equals(p.get("is_publish")) ? "2" : "5", id = save(p, status);
			if (id.startsWith("error^"))
				return id;
			Map<String, String> flag = StubServer.map(p.get("hmisFlag")), rect = StubServer.map(p.get("hmisRectification")),
					desc = StubServer.map(p.get("hmChkquotaseqdiscription"));
			StubServer.update("delete from sp_result_item where supervision_id=?", id);
			for (String seq : flag.keySet())
				StubServer.update("insert into sp_result_item values(?,?,?,?,?)", id, seq, flag.get(seq), rect.get(seq), desc.get(seq));
			for (Map.Entry<String, byte[]> e : f.entrySet())
				StubServer.update("insert into sp_file values(?,?,?)", id, p.get(e.getKey()), e.getValue());
			if (status.equals("2"))
				StubServer.update("insert into sp_rectification select ?,'2' where not exists(select 1 from sp_rectification where supervision_id=?)", id, id);
			return status;
		});
		StubServer.on(B + "endCheckSDO.do", (p, f) -> save(p, "6"));
		StubServer.on(B + "getCheckSDO.do", (p, f) -> {
			String id = p.get("supervision_id"), g = StubServer.json("select s.st_name_frst,s.st_addr_frst,s.csp_name,s.csm_name,s.csm_phone,s.st_kind,s.hpb_id,"
					+ "s.sect_id,r.supervision_id,t.task_name,r.is_publish,r.rectification_date,r.all_description,r.check_baseinfo,r.signtype,r.hoc_signtype,"
					+ "r.com_signtype,r.rs_sign_imgo,r.hoc_sign_imgo,r.com_sign_imgo from sp_result r join sect s on s.sect_id=r.sect_id left join sp_task t on "
					+ "t.task_id=r.task_id and t.team_id=r.team_id where r.supervision_id=?", id);
			return g.equals("[]") ? "error^未找到检查记录" : "[" + g + "," + StubServer.json(ITEMS + "r.task_id=q.task_id left join sp_result_item i on "
					+ "i.supervision_id=r.supervision_id and i.chk_quota_seq=q.chk_quota_seq where r.supervision_id=? order by q.chk_quota_seq", id) + "]";
		});
		StubServer.on(B + "getOldResultSumSDO.do", (p, f) -> StubServer.json("select r.supervision_id,r.task_id,r.team_id,r.sect_id,s.csp_id,s.csp_name,"
				+ "s.st_kind,r.check_status,r.create_date,r.crate_time,r.inspection_date,r.is_publish,r.all_description,r.rectification_date,r.signtype,"
				+ "r.hoc_signtype,r.com_signtype,r.rs_sign_imgo,r.hoc_sign_imgo,r.com_sign_imgo,r.in_way,r.oper_id from sp_result r join sect s on "
				+ "s.sect_id=r.sect_id where r.task_id=? and r.team_id in " + TEAMS + " order by r.create_date desc,r.crate_time desc", p.get("task_id"), p.get("User_id")));
		StubServer.on("/baseinfo/getSectListSDO.do", (p, f) -> StubServer.json("select * from sect where ? like '%,' || sect_id || ',%' order by sect_id",
				"," + p.get("sect_id_s") + ","));
	}

	/** Inserts or updates the result by supervision_id with the posted form and the given status; signatures are kept unless new ones come. */
	static String save(Map<String, String> p, String status) throws Exception {
		String id = p.get("supervision_id"), day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (StubServer.empty(id) || StubServer.empty(p.get("task_id")) || StubServer.empty(p.get("sect_id")))
			return "error^缺少检查任务、小区或主键";
		Map<String, String> qm = StubServer.map(p.get("map_qm"));
		StubServer.update("insert into sp_result(supervision_id,create_date,crate_time) select ?,?,? where not exists(select 1 from sp_result where supervision_id=?)",
				id, day, new SimpleDateFormat("HHmmss").format(new Date()), id);
		StubServer.update("update sp_result set task_id=?,team_id=?,sect_id=?,oper_id=?,check_status=?,is_publish=?,rectification_date=?,inspection_date=?,"
				+ "all_description=?,check_baseinfo=?,in_way='3',signtype=coalesce(?,signtype),hoc_signtype=coalesce(?,hoc_signtype),com_signtype=coalesce(?,com_signtype),"
				+ "rs_sign_imgo=coalesce(?,rs_sign_imgo),hoc_sign_imgo=coalesce(?,hoc_sign_imgo),com_sign_imgo=coalesce(?,com_sign_imgo) where supervision_id=?",
				p.get("task_id"), p.get("team_id"), p.get("sect_id"), p.get("User_id"), status, status.equals("6") ? "0" : p.get("is_publish"),
				value(p.get("Rectification_date")) == null ? null : p.get("Rectification_date").replace("-", ""), day, p.get("et_all_description"),
				p.get("check_baseinfo"), value(qm.get("1")), value(qm.get("2")), value(qm.get("3")), sign(p.get("st_csp_img")), sign(p.get("st_hoc_img")),
				sign(p.get("st_com_img")), id);
		return id;
	}

	static String value(String v) { return StubServer.empty(v) ? null : v; }

	/** A signature part (JPEG bytes sent as ISO-8859-1 text in UTF-8) as the app's "b|b|" text. */
	static String sign(String part) {
		if (StubServer.empty(part))
			return null;
		StringBuilder s = new StringBuilder();
		for (byte b : part.getBytes(StandardCharsets.ISO_8859_1))
			s.append(b).append('|');
		return s.toString();
	}
}
