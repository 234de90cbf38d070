/*
 * Part of the stand-in for the app's server (stubs/): the notices' paths (table in notice.sql): list, ids, save, one
 * notice.
 */
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NoticePaths {
	static void register() {
		// Newest first, leaving out the ids posted in noticeId ("[a, b]").
		StubServer.on("/notice/getNoticeListSDO.do", (p, f) -> {
			List<String> ids = new ArrayList<>();
			for (String s : String.valueOf(p.get("noticeId")).replaceAll("[\\[\\]\\s]", "").split(","))
				if (!StubServer.empty(s)) ids.add(s);
			StubServer.Q q = new StubServer.Q("select * from notice where 1=1");
			if (!ids.isEmpty()) q.and("notice_id not in (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")", ids.toArray());
			return q.page(p, "release_date desc, release_time desc");
		});
		StubServer.on("/notice/getNoticeIdSDO.do", (p, f) -> StubServer.json("select notice_id from notice"));
		// Stores under noticeid, or with new_id replaces notice noticeid; the publisher's fields and now as its time.
		StubServer.on("/notice/saveNoticeSDO.do", (p, f) -> {
			if (StubServer.empty(p.get("noticeid"))) return "error^公告编号不能为空";
			Date now = new Date();
			String id = StubServer.empty(p.get("new_id")) ? p.get("noticeid") : p.get("new_id");
			StubServer.update("delete from notice where notice_id=?", p.get("noticeid"));
			return String.valueOf(StubServer.update("insert into notice values(?,?,?,?,?,?,?,?,?,?,?)", id, p.get("noticename"),
					p.get("noticecontent"), p.get("User_id"), p.get("CurrUserName"), p.get("RoleName"), new SimpleDateFormat("yyyyMMdd").format(now),
					new SimpleDateFormat("HHmmss").format(now), p.get("noticetype"), p.get("DeptCode"), p.get("DeptType")));
		});
		StubServer.on("/notice/getNoticeInfoSDO.do", (p, f) -> StubServer.json("select * from notice where notice_id=?", p.get("noticeId")));
	}
}
