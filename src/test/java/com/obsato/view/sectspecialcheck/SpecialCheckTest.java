/*
 * Drives the special-check screens end to end under Robolectric. Each test logs in and walks the
 * launcher to a task's record list with records(), opens a new check form with form(), then clicks
 * buttons and confirms dialogs through TestSupport. Outcomes are checked in three places: the
 * views on screen, the server's copy fetched by server(), and the app's local database rows read
 * by local(). The static field area is rewritten by every form() call, so a test must read it
 * before it calls form() again.
 */
package com.obsato.view.sectspecialcheck;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.row;
import static com.obsato.TestSupport.scroll;
import static com.obsato.TestSupport.sign;
import static com.obsato.TestSupport.tap;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.TestSupport;
import com.obsato.data.Result_sum;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.MainActivity;
import com.obsato.view.R;
import com.obsato.view.sectcheck.SectCheckActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Special checks from the launcher: tasks, records, the check form with its save, complete, stop, preview, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCheckTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Logged in as the user: 小区巡查 → 专项检查 → the task's records. */
	static SpecialHadActivity records(String user, String task) {
		// Each screen is reached from the one before it, so a changed tile label or task name
		// breaks every test that starts here.
		MainActivity main = TestSupport.loginAs(user);
		SectCheckActivity grid = tile(main, R.id.gv_serviceitems, "小区巡查", SectCheckActivity.class);
		SpecialThemeActivity themes = tile(grid, R.id.gv_serviceitems, "专项检查", SpecialThemeActivity.class);
		tap(themes.getListView(), R.id.tv_itemone, task);
		return TestSupport.next(themes, SpecialHadActivity.class);
	}

	/** The area row that form() last opened, its cells "|"-joined. */
	static String area;

	/** 新增 → the area found by its name → its check form. */
	static AddSpecialCheckActivity form(SpecialHadActivity had, String sect) {
		had.findViewById(R.id.btn_add).performClick();
		SpecialCheckActivity areas = TestSupport.next(had, SpecialCheckActivity.class);
		TestSupport.type(areas, R.id.txt_name, sect);
		areas.findViewById(R.id.btn_query).performClick();
		// Lets pending work run so that the list shows the query's result before it is counted.
		TestSupport.idle();
		// The name search matched several records for 锦绣苑 in the first test, so a short name can
		// hit more than one area; requiring exactly one row makes sure the tap below picks the
		// intended area.
		assertEquals(1, areas.getListView().getAdapter().getCount());
		area = row(areas.getListView(), 0);
		tap(areas.getListView(), R.id.tv_itemone, sect);
		return TestSupport.next(areas, AddSpecialCheckActivity.class);
	}

	/** Rows of the local database, cells ","-joined, rows "|"-joined. */
	static String local(String sql, String... args) {
		// No rows give an empty string, which the delete test relies on.
		Cursor c = new BaseDao<Object>(RuntimeEnvironment.getApplication()).rawQuery(sql, args);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				// Puts "|" before the first cell of every row except the first, and "," before the
				// other cells. Rows (1,null) and (2,0) therefore give "1,null|2,0". A SQL null
				// appears as "null" because getString returns null and StringBuilder.append writes
				// that as text.
				sb.append(i == 0 ? (c.isFirst() ? "" : "|") : ",").append(c.getString(i));
			}
		}
		c.close();
		return sb.toString();
	}

	/** The server's result of the user's team for the task and check. */
	static Result_sum server(String user, String task, String supervisionId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("User_id", user);
		p.put("task_id", task);
		// The posted user and task select the list, and each element is cast to Result_sum while
		// it is scanned for the check's supervision_id.
		for (Object o : ObjectUtil.jsonToObj(NetworkUtil.post("/sectspecialexamination/getOldResultSumSDO.do", p), Result_sum.class)) {
			if (supervisionId.equals(((Result_sum) o).getSupervision_id())) {
				return (Result_sum) o;
			}
		}
		// A missing check fails the test, with the id as the message, instead of returning null.
		throw new AssertionError(supervisionId);
	}

	@Test
	public void tasksLeadToRecordsThatSearchAndPageAndToANewCheckForm() {
		SpecialHadActivity had = records("8001", "消防安全专项检查");
		ListView lv = had.getListView();
		assertEquals(20, lv.getAdapter().getCount());
		// Row cells are "|"-joined as name, date, status and district.
		assertEquals("阳光花园25|2024-01-25|发布整改|徐汇区", row(lv, 0));
		// The first page holds 20 records. scroll loads the next page and returns the new count,
		// 25. Scrolling again at the end adds nothing and shows only the 加载完毕 toast.
		assertEquals(25, scroll(had, lv));
		scroll(had, lv);
		assertEquals("加载完毕", TestSupport.toast());

		TestSupport.type(had, R.id.txt_name, "锦绣苑");
		had.findViewById(R.id.btn_query).performClick();
		TestSupport.idle();
		// A TreeSet sorts names as strings, so 锦绣苑11 comes before 锦绣苑2; this checks which records
		// matched, whatever the list order.
		TreeSet<String> names = new TreeSet<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			names.add(row(lv, i).split("\\|")[0]);
		}
		assertEquals("[锦绣苑11, 锦绣苑14, 锦绣苑17, 锦绣苑2, 锦绣苑20, 锦绣苑23, 锦绣苑5, 锦绣苑8]", names.toString());
		assertEquals("锦绣苑23|2024-01-23|检查中止|徐汇区", row(lv, 0));
		tap(lv, R.id.tv_itemone, "锦绣苑23");
		EditSpecialActivity held = TestSupport.next(had, EditSpecialActivity.class);
		// Opening a stopped record (检查中止) shows the edit screen with btn_layout GONE, so it offers
		// no edit buttons.
		assertEquals("锦绣苑23 检查情况23 " + View.GONE, text(held, R.id.sect_name) + " " + text(held, R.id.all_description) + " "
				+ held.findViewById(R.id.btn_layout).getVisibility());

		AddSpecialCheckActivity form = form(had, "康乐小区27");
		assertEquals("消防安全专项检查 康乐小区27 漕溪北路270号", text(form, R.id.taskname) + " " + text(form, R.id.sect_name) + " "
				+ text(form, R.id.sect_addr));
		// The fire task's form holds three indicator rows, and the first is 消防通道畅通.
		assertEquals(3, ((ListView) form.findViewById(R.id.lv_list)).getAdapter().getCount());
		assertEquals("消防通道畅通", text(row(form, R.id.lv_list, 0), R.id.textView_view));
	}

	@Test
	public void aSignedSaveIsStoredOnTheServerAndLocallyAndOpensTheEditScreen() {
		AddSpecialCheckActivity form = form(records("8001", "电梯安全专项检查"), "康乐小区30");
		row(form, R.id.lv_list, 0).findViewById(R.id.rectiv_is).performClick();
		((TextView) row(form, R.id.lv_list, 0).findViewById(R.id.edittext)).setText("年检过期, 待复测");
		row(form, R.id.lv_list, 1).findViewById(R.id.quota_yu).performClick();
		sign(form);
		assertEquals("确定要保存数据吗？", click(form, R.id.btn_addok));
		ok();
		assertEquals("本地数据存储成功并已提交服务器！", TestSupport.dialogMessage());
		ok();
		EditSpecialActivity edit = TestSupport.next(form, EditSpecialActivity.class);
		assertEquals("康乐小区30 " + View.VISIBLE, text(edit, R.id.sect_name) + " " + edit.findViewById(R.id.btn_layout).getVisibility());

		// supervision_id is read from the form after the save and is the key for both the server
		// and the local lookups.
		String id = form.supervision_id;
		Result_sum rs = server("8001", "T02", id);
		assertEquals("1", rs.getCheck_status());
		// Only checks that a signature image came back, not its content.
		assertTrue(rs.getRs_sign_imgo().length() > 10);
		// The where clause also requires a stored image longer than 5, so an empty result would
		// mean the signature was not kept locally; signtype stays null after a plain save.
		assertEquals("1,null", local("select check_status,signtype from result_sum where supervision_id=? and length(rs_sign_img)>5", id));
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("supervision_id", id);
		// The note, comma included, must reach the server as a quoted JSON string.
		assertTrue(NetworkUtil.post("/sectspecialexamination/getCheckSDO.do", p).contains("\"年检过期, 待复测\""));
		// Untouched rows 203 and 204 keep 1,1. The rectiv_is click on 201 gave is_rectification 0
		// together with its note, and the quota_yu click on 202 gave is_flag 0.
		assertEquals("201,1,0,年检过期, 待复测|202,0,1,null|203,1,1,null|204,1,1,null", local("select chk_quota_seq,is_flag,is_rectification,"
				+ "check_description from result_quota_items where supervision_id=? order by chk_quota_seq", id));
	}

	@Test
	public void completeChecksDateSignatureAndDescriptionThenPublishesOrCloses() {
		SpecialHadActivity had = records("9301", "电梯安全专项检查");
		AddSpecialCheckActivity form = form(had, "阳光花园10");
		assertEquals("阳光花园10|中山南路100号|锦华物业有限公司|黄浦区", area);
		// Yesterday is now minus 86,400,000 ms, one day; the date check must refuse it and accept
		// today.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Completing validates in this order: a date is set, the date is not before today, there
		// is a signature, there is a description. Each click stops at the first rule that fails,
		// so the fields are filled one at a time between clicks.
		assertEquals("请选择整改日期！", click(form, R.id.btn_fbzg));
		TestSupport.type(form, R.id.tv_endtime, yesterday);
		assertEquals("整改日期请选择今天及以后的日期！", click(form, R.id.btn_fbzg));
		TestSupport.type(form, R.id.tv_endtime, today);
		assertEquals("请检查人员先签名！", click(form, R.id.btn_fbzg));
		sign(form);
		assertEquals("请检查人员填写检查情况！", click(form, R.id.btn_fbzg));
		TestSupport.type(form, R.id.all_description, "机房堆放杂物");
		assertEquals("确定检查完成？检查完成后无法再次修改！", click(form, R.id.btn_fbzg));
		ok();
		assertEquals("本地数据存储成功并已提交服务器，本次检查已完成！", TestSupport.dialogMessage());
		ok();
		EditSpecialActivity edit = TestSupport.next(form, EditSpecialActivity.class);
		assertEquals(View.GONE, edit.findViewById(R.id.btn_layout).getVisibility());
		// Completing with the rectification box left on gives status 2 on both the server and the
		// device, and is_publish 1 locally.
		assertEquals("2", server("9301", "T02", form.supervision_id).getCheck_status());
		assertEquals("2,1", local("select check_status,is_publish from result_sum where supervision_id=?", form.supervision_id));

		form = form(had, "锦绣苑11");
		((CheckBox) form.findViewById(R.id.cb_zg)).setChecked(false);
		// With cb_zg unchecked and rg_jq clicked, completion asks for confirmation straight away,
		// with no date, signature or description. It then yields status 5, is_publish 0 and
		// signtype 3.
		form.findViewById(R.id.rg_jq).performClick();
		assertEquals("确定检查完成？检查完成后无法再次修改！", click(form, R.id.btn_fbzg));
		// The first ok confirms the question and the second dismisses the result message.
		ok();
		ok();
		assertEquals("5", server("9301", "T02", form.supervision_id).getCheck_status());
		assertEquals("5,0,3", local("select check_status,is_publish,signtype from result_sum where supervision_id=?", form.supervision_id));
	}

	@Test
	public void stopEndsTheCheckAndIsKeptLocallyWhenTheServerIsUnreachable() {
		SpecialHadActivity had = records("8101", "电梯安全专项检查");
		AddSpecialCheckActivity form = form(had, "锦绣苑20");
		assertEquals("确定要终止本次检查吗？", click(form, R.id.btn_basedate));
		ok();
		assertEquals("提交成功，本次检查已中止！", TestSupport.dialogMessage());
		ok();
		assertEquals("6", TestSupport.next(form, EditSpecialActivity.class).check_status);
		assertEquals("6", server("8101", "T02", form.supervision_id).getCheck_status());
		assertEquals("6", local("select check_status from result_sum where supervision_id=?", form.supervision_id));

		form = form(had, "阳光花园19");
		String url = Configuration.WSDL_URL;
		// The connection to this address fails, so the app takes its offline branch and keeps the
		// record only locally.
		Configuration.WSDL_URL = "http://127.0.0.1:1/x";
		TimeZone zone = TimeZone.getDefault();
		// A zone whose clock shows 09:xx, so the record is stopped before 10:00.
		int shift = (int) ((9 * 60 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440);
		TimeZone.setDefault(new SimpleTimeZone((shift > 720 ? shift - 1440 : shift) * 60000, "before10"));
		try {
			click(form, R.id.btn_basedate);
			ok();
		} finally {
			Configuration.WSDL_URL = url;
			TimeZone.setDefault(zone);
		}
		assertEquals("网络连接失败，本地数据存储成功，请稍后提交服务器！", TestSupport.dialogMessage());
		ok();
		// Stopping again offline updates the record kept the first time.
		Configuration.WSDL_URL = "http://127.0.0.1:1/x";
		try {
			click(form, R.id.btn_basedate);
			ok();
		} finally {
			Configuration.WSDL_URL = url;
		}
		// After two offline stops there is still exactly one row for area S019 in task T02, with
		// status 7. Its rs_temp_id equals the one held by the form's dao.
		assertEquals("7," + form.dao.rs_temp_id, local("select check_status,rs_temp_id from result_sum where sect_id='S019' and task_id='T02'"));
	}

	@Test
	public void previewShowsFailedItemsAndASavedCheckCanBeEditedAndDeleted() {
		AddSpecialCheckActivity form = form(records("8001", "电梯安全专项检查"), "锦绣苑29");
		row(form, R.id.lv_list, 0).findViewById(R.id.rectiv_is).performClick();
		((TextView) row(form, R.id.lv_list, 0).findViewById(R.id.edittext)).setText("年检过期, 待复查");
		row(form, R.id.lv_list, 1).findViewById(R.id.rectiv_is).performClick();
		TestSupport.type(form, R.id.all_description, "电梯需整改");
		form.findViewById(R.id.btn_yl).performClick();
		CheckPreviewActivity preview = TestSupport.next(form, CheckPreviewActivity.class);
		// The preview indents its text with two ideographic (full-width) spaces.
		assertEquals("锦绣苑29 　　电梯需整改", text(preview, R.id.tv_sect_name) + " " + text(preview, R.id.tv_alldis));
		// Only the two items clicked with rectiv_is are listed, numbered in order. The second had
		// no note, so it has no 备注 line.
		assertEquals("　　1.指标：电梯年检合格证在有效期内\n　　备注：年检过期, 待复查\n　　2.指标：轿厢应急电话可用", text(preview, R.id.tv_mytv));

		click(form, R.id.btn_addok);
		ok();
		ok();
		EditSpecialActivity edit = TestSupport.next(form, EditSpecialActivity.class);
		// Reopened after the save, row 0's rectiv_is box reads unchecked, which is how the item
		// marked by the click shows on the edit screen.
		assertEquals("电梯需整改 0", text(edit, R.id.all_description) + " "
				+ (((CheckBox) row(edit, R.id.lv_list, 0).findViewById(R.id.rectiv_is)).isChecked() ? 1 : 0));
		TestSupport.type(edit, R.id.all_description, "电梯已整改");
		assertEquals("确定要保存数据吗？", click(edit, R.id.btn_addok));
		ok();
		assertEquals("本地数据存储成功并已提交服务器！", TestSupport.dialogMessage());
		ok();
		// A save from the edit screen opens a new EditSpecialActivity, so the text is read from
		// that one.
		edit = TestSupport.next(edit, EditSpecialActivity.class);
		assertEquals("电梯已整改", text(edit, R.id.all_description));
		assertEquals("电梯已整改", server("8001", "T02", form.supervision_id).getAll_description());

		assertEquals("确定要删除本地数据？", click(edit, R.id.btn_delete));
		ok();
		assertEquals("本地数据已成功删除！", TestSupport.dialogMessage());
		ok();
		// Deleting finishes the screen and removes the local row, so local() returns an empty
		// string; the server's copy is not checked.
		assertTrue(edit.isFinishing());
		assertEquals("", local("select * from result_sum where supervision_id=?", form.supervision_id));
	}
}
