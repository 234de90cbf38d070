/*
 * Walks the daily patrol from the launcher grid through the task list and the paged records to the
 * filtered area list and the daily form. It then drives the form through a save, a completion and
 * a stop. The helpers records and form hold the shared navigation that the other cases and
 * PhotoUploadTest reuse. After each action the result is checked in three places: the status
 * carried in the next screen's intent, the server record from SpecialCheckTest.server, and the
 * local tables from SpecialCheckTest.local.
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
import static com.obsato.view.sectspecialcheck.SpecialCheckTest.local;
import static com.obsato.view.sectspecialcheck.SpecialCheckTest.server;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.TestSupport;
import com.obsato.view.MainActivity;
import com.obsato.view.R;
import com.obsato.view.sectcheck.SectCheckActivity;
import com.obsato.view.sectfourthcheck.AddFourCheckActivity;
import com.obsato.view.sectfourthcheck.CheckHadActivity;
import com.obsato.view.sectfourthcheck.CheckThemeActivity;
import com.obsato.view.sectfourthcheck.EditDailyActivity;
import com.obsato.view.sectfourthcheck.FourCheckActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily patrol from the launcher: tasks, records, the area list with its filters, the form with save, complete and stop. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Logged in as the user: 小区巡查 → 日常巡查 → the task's records. */
	static CheckHadActivity records(String user) {
		MainActivity main = TestSupport.loginAs(user);
		SectCheckActivity grid = tile(main, R.id.gv_serviceitems, "小区巡查", SectCheckActivity.class);
		CheckThemeActivity themes = tile(grid, R.id.gv_serviceitems, "日常巡查", CheckThemeActivity.class);
		// Taps the row whose tv_itemone text equals the task name, so the choice does not depend
		// on the row's position.
		tap(themes.getListView(), R.id.tv_itemone, "小区日常巡查");
		return TestSupport.next(themes, CheckHadActivity.class);
	}

	/** 新增 → the area found by its name → its daily form. */
	static AddFourCheckActivity form(CheckHadActivity had, String sect) {
		// Pressing 新增 on the records leads to the area list, and the name filter narrows it before
		// the tap finds the area by its name.
		had.findViewById(R.id.btn_add).performClick();
		FourCheckActivity areas = TestSupport.next(had, FourCheckActivity.class);
		TestSupport.type(areas, R.id.txt_name, sect);
		areas.findViewById(R.id.btn_query).performClick();
		// The query result arrives only after the queued work runs, so the tap must wait for it.
		TestSupport.idle();
		tap(areas.getListView(), R.id.tv_itemone, sect);
		return TestSupport.next(areas, AddFourCheckActivity.class);
	}

	@Test
	public void tasksLeadToPagedRecordsAndAFilteredAreaListAndTheForm() {
		MainActivity main = TestSupport.loginAs("8001");
		SectCheckActivity grid = tile(main, R.id.gv_serviceitems, "小区巡查", SectCheckActivity.class);
		CheckThemeActivity themes = tile(grid, R.id.gv_serviceitems, "日常巡查", CheckThemeActivity.class);
		// Rows are read with row(list, pos), which gives each row's fields joined by |. User 8001
		// has two tasks.
		assertEquals(2, themes.getListView().getAdapter().getCount());
		assertEquals("小区日常巡查|2030-12-31|检查中", row(themes.getListView(), 0));
		tap(themes.getListView(), R.id.tv_itemone, "小区日常巡查");
		CheckHadActivity had = TestSupport.next(themes, CheckHadActivity.class);
		ListView lv = had.getListView();
		// The first page holds 20 records. One scroll loads the rest and returns the total of 22.
		// A second scroll finds nothing more and shows the toast 加载完毕.
		assertEquals(20, lv.getAdapter().getCount());
		assertEquals("阳光花园22|2024-02-22|已结案|黄浦区", row(lv, 0));
		assertEquals(22, scroll(had, lv));
		scroll(had, lv);
		assertEquals("加载完毕", TestSupport.toast());
		tap(lv, R.id.tv_itemone, "康乐小区21");
		// An existing record opens read-only, with btn_layout hidden.
		EditDailyActivity held = TestSupport.next(had, EditDailyActivity.class);
		assertEquals("康乐小区21 巡查情况21 " + View.GONE, text(held, R.id.sect_name) + " " + text(held, R.id.all_description) + " "
				+ held.findViewById(R.id.btn_layout).getVisibility());

		had.findViewById(R.id.btn_add).performClick();
		FourCheckActivity areas = TestSupport.next(had, FourCheckActivity.class);
		// The unfiltered area list shows a first page of 20.
		assertEquals(20, areas.getListView().getAdapter().getCount());
		TestSupport.type(areas, R.id.txt_name, "康乐小区");
		TestSupport.type(areas, R.id.et_csp, "安居");
		areas.findViewById(R.id.btn_query).performClick();
		TestSupport.idle();
		// Name and property-company filters together leave 4 areas. Adding the address filter
		// narrows them to 3, so the filters combine.
		assertEquals(4, areas.getListView().getAdapter().getCount());
		TestSupport.type(areas, R.id.txt_addr, "漕溪北路");
		areas.findViewById(R.id.btn_query).performClick();
		TestSupport.idle();
		assertEquals(3, areas.getListView().getAdapter().getCount());
		assertEquals("康乐小区24|漕溪北路240号|安居物业有限公司|徐汇区", row(areas.getListView(), 0));
		tap(areas.getListView(), R.id.tv_itemone, "康乐小区27");
		AddFourCheckActivity form = TestSupport.next(areas, AddFourCheckActivity.class);
		assertEquals("小区日常巡查 康乐小区27 漕溪北路270号", text(form, R.id.taskname) + " " + text(form, R.id.sect_name) + " "
				+ text(form, R.id.sect_addr));
		// The new form lists the task's three quota items.
		assertEquals(3, ((ListView) form.findViewById(R.id.lv_list)).getAdapter().getCount());
		assertEquals("楼道整洁无堆物", text(row(form, R.id.lv_list, 0), R.id.textView_view));
	}

	@Test
	public void aSignedSaveOpensTheEditScreenWhereTheCheckIsCompleted() {
		AddFourCheckActivity form = form(records("8101"), "锦绣苑20");
		// Clicking rectiv_is on the first item sets its is_rectification to 0, while the untouched
		// items keep 1. The local rows checked below show this.
		row(form, R.id.lv_list, 0).findViewById(R.id.rectiv_is).performClick();
		((TextView) row(form, R.id.lv_list, 0).findViewById(R.id.edittext)).setText("楼道堆物");
		sign(form);
		assertEquals("确定要保存数据吗？", click(form, R.id.btn_addok));
		ok();
		assertEquals("本地数据存储成功并已提交服务器！", TestSupport.dialogMessage());
		ok();
		EditDailyActivity edit = TestSupport.next(form, EditDailyActivity.class);
		String id = edit.getIntent().getStringExtra("supervision_id");
		// After the save, the server record has status 1. Locally, only item 301 carries a
		// description, and the others store null.
		assertEquals("1", server("8101", "D01", id).getCheck_status());
		assertEquals("301,1,0,楼道堆物|302,1,1,null|303,1,1,null", local("select chk_quota_seq,is_flag,is_rectification,check_description "
				+ "from result_quota_items where supervision_id=? order by chk_quota_seq", id));

		assertEquals("锦绣苑20 " + View.VISIBLE, text(edit, R.id.sect_name) + " " + edit.findViewById(R.id.btn_layout).getVisibility());
		// The end date is typed as today's date in yyyy-MM-dd.
		TestSupport.type(edit, R.id.tv_endtime, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		TestSupport.type(edit, R.id.all_description, "楼道需清理");
		((TextView) row(edit, R.id.lv_list, 0).findViewById(R.id.edittext)).setText("");
		assertEquals("确定检查完成？检查完成后无法再次修改！", click(edit, R.id.btn_fbzg));
		ok();
		assertEquals("本地数据存储成功并已提交服务器，本次检查已完成！", TestSupport.dialogMessage());
		ok();
		edit = TestSupport.next(edit, EditDailyActivity.class);
		// Completion gives status 2, carried in the intent and stored on the server and locally,
		// and the reopened screen hides btn_layout.
		assertEquals("2 " + View.GONE, edit.getIntent().getStringExtra("check_status") + " " + edit.findViewById(R.id.btn_layout).getVisibility());
		assertEquals("2", server("8101", "D01", id).getCheck_status());
		assertEquals("2,楼道需清理", local("select check_status,all_description from result_sum where supervision_id=?", id));
		assertEquals("", local("select check_description from result_quota_items where supervision_id=? and chk_quota_seq='301'", id));
	}

	@Test
	public void stopEndsTheDailyCheck() {
		AddFourCheckActivity form = form(records("9301"), "阳光花园10");
		// Stopping from a fresh form gives status 6 in the intent, on the server and in result_sum
		// alike.
		assertEquals("确定要终止本次检查吗？", click(form, R.id.btn_basedate));
		ok();
		assertEquals("提交成功，本次检查已中止！", TestSupport.dialogMessage());
		ok();
		EditDailyActivity edit = TestSupport.next(form, EditDailyActivity.class);
		String id = edit.getIntent().getStringExtra("supervision_id");
		assertEquals("6 6 6", edit.getIntent().getStringExtra("check_status") + " " + server("9301", "D01", id).getCheck_status() + " "
				+ local("select check_status from result_sum where supervision_id=?", id));
	}
}
