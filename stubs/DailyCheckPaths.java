/*
 * Part of the stand-in for the app's server (stubs/): the daily patrol's paths, in the special checks' tables with
 * patrol_type 3; its list of areas also filters by company; photos uploaded for a check.
 */
class DailyCheckPaths {
	static final String B = "/sectspecialroutine/";

	static void register() {
		for (String path : new String[] { "indexSDO.do", "saveCheckSDO.do", "endCheckSDO.do" }) {
			final String special = SpecialCheckPaths.B + path;
			StubServer.on(B + path, (p, f) -> StubServer.PATHS.get(special).run(p, f));
		}
		StubServer.on(B + "sectListSDO.do", (p, f) -> new StubServer.Q("select * from (select s.sect_id,s.st_name_frst,s.st_addr_frst,s.csp_name,s.hpb_id,"
				+ "r.is_publish,r.supervision_id,r.all_description from sp_task_sect ts join sect s on s.sect_id=ts.sect_id left join sp_result r on "
				+ "r.task_id=ts.task_id and r.sect_id=s.sect_id and r.team_id=? where ts.task_id=?) x where 1=1", p.get("team_id"), p.get("task_id"))
				.scope(p).like("st_name_frst", p.get("sect_name")).like("st_addr_frst", p.get("sect_addr")).like("csp_name", p.get("csp_name")).page(p, "sect_id"));
		StubServer.on("/sectspecialexamination/addImageSDO.do", (p, f) -> {
			String id = p.get("supervision_id");
			if (StubServer.empty(id) || f.isEmpty())
				return "error^缺少检查主键或照片";
			for (java.util.Map.Entry<String, byte[]> e : f.entrySet())
				StubServer.update("insert into sp_file values(?,?,?)", id, p.get(e.getKey()), e.getValue());
			return id;
		});
	}
}
