/*
 * Checks the typhoon reporting screens under Robolectric. Tests either walk the menu lists
 * (specials, then areas, then the form) or build TyphoonEditActivity directly through form with
 * the extras the lists would pass. save confirms the form's dialogs and then reads the stored
 * report back over NetworkUtil.post to check its report_status. theStatusRuleTable uses that to
 * pin the status each user and special produces. It also checks which forms open editable, with
 * edit and confirm buttons, or locked. The list helpers shared with EmergencyReportTest (menu,
 * pick, rows, shown, check) drive and read the screens.
 */
package com.obsato.view;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.dialogMessage;
import static com.obsato.TestSupport.next;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.type;
import static com.obsato.view.EmergencyReportTest.check;
import static com.obsato.view.EmergencyReportTest.menu;
import static com.obsato.view.EmergencyReportTest.pick;
import static com.obsato.view.EmergencyReportTest.rows;
import static com.obsato.view.EmergencyReportTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.obsato.TestSupport;
import com.obsato.data.TyphoonInfo;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.disaster.DisasterSectActivity;
import com.obsato.view.disaster.typhoon.TyphoonEditActivity;
import com.obsato.view.disaster.typhoon.TyphoonHadActivity;
import com.obsato.view.disaster.typhoon.TyphoonSectreportActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Typhoon specials and the areas' typhoon reports: rows by the special's config, the deadline and status rules, confirming. */
@RunWith(RobolectricTestRunner.class)
public class TyphoonReportTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static TyphoonSectreportActivity specials(String user) {
		// The specials list sits under the "台风暴雨上报" menu entry. Which user opens it decides which
		// screen picking a special leads to: SectListActivity for 9401, TyphoonHadActivity for
		// 9301 and 8101.
		return menu(user, "台风暴雨上报", TyphoonSectreportActivity.class);
	}

	/** As 93/81: the special → the areas that reported it. */
	static TyphoonHadActivity had(String user, String special) {
		TyphoonSectreportActivity specials = specials(user);
		// pick selects the row by its text, and next takes the activity the click started.
		pick(specials.getListView(), special);
		return next(specials, TyphoonHadActivity.class);
	}

	/** The form as the lists open it for the logged-in user. */
	static TyphoonEditActivity form(String specialId, String sectId) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("special_id", specialId);
		// The special's end_date and end_time are fetched so that the form receives the same
		// deadline extras the lists would pass it.
		TyphoonInfo ti = (TyphoonInfo) ObjectUtil.jsonToObj(NetworkUtil.post("/typhoon/getBaseViewSDO.do", p), TyphoonInfo.class)[0];
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TyphoonEditActivity.class).putExtra("special_id", specialId)
				.putExtra("sect_id", sectId).putExtra("end_date", ti.getEnd_date()).putExtra("end_time", ti.getEnd_time());
		return Robolectric.buildActivity(TyphoonEditActivity.class, i).setup().get();
	}

	/** Saves and checks the status the stand-in then holds. */
	static void save(TyphoonEditActivity form, String status) {
		// The first ok answers the save confirmation. The second dismisses the "数据保存成功！" message,
		// which must appear before the report is read back.
		click(form, R.id.btn_save);
		ok();
		assertEquals("数据保存成功！", dialogMessage());
		ok();
		Map<String, String> p = new HashMap<String, String>();
		p.put("special_id", form.getIntent().getStringExtra("special_id"));
		p.put("sect_id", form.getIntent().getStringExtra("sect_id"));
		// getBaseDataSDO answers with rows of two TyphoonInfo objects, and the status is taken
		// from the first object of the first row.
		Object[] report = ObjectUtil.jsonArryToObj(NetworkUtil.post("/typhoon/getBaseDataSDO.do", p),
				new Class[] { TyphoonInfo.class, TyphoonInfo.class }).get(0);
		assertEquals(status, ((TyphoonInfo) report[0]).getReport_status());
	}

	static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	static boolean locked(Activity a) {
		// A form counts as locked only if its button bar is hidden and its inputs are disabled.
		// rb_water_is_yes stands in for the inputs.
		return !shown(a, R.id.ll_btn) && !a.findViewById(R.id.rb_water_is_yes).isEnabled();
	}

	@Test
	public void as94TheFormAsksTheSpecialsRowsAndTheAnswersComeBack() {
		TyphoonSectreportActivity specials = specials("9401");
		String rows = rows(specials.getListView());
		// Passing rows as the message prints the whole list when the check fails.
		assertTrue(rows, rows.contains("台风“海葵”") && rows.contains("18时") && rows.contains("台风“灿鸿”"));
		pick(specials.getListView(), "台风“海葵”");
		SectListActivity sects = next(specials, SectListActivity.class);
		pick(sects.getListView(), "阳光花园1");
		TyphoonEditActivity form = next(sects, TyphoonEditActivity.class);
		assertEquals("台风“海葵”|阳光花园1|锦华物业有限公司|每 2小时 3 次", text(form, R.id.tv_special_name) + "|" + text(form, R.id.tv_sect_name)
				+ "|" + text(form, R.id.tv_csp_name) + "|" + text(form, R.id.tv_frequency));
		assertTrue(shown(form, R.id.ll_water_house_deep) && shown(form, R.id.ll_house_fwtt_reason) && shown(form, R.id.btn_save));
		// This special's config shows only some optional sections. The ground-water depth,
		// ground-water time and qtkl danger count sections stay hidden.
		assertFalse(shown(form, R.id.ll_water_ground_deep) || shown(form, R.id.ll_water_ground_time) || shown(form, R.id.ll_qtkl_danger_num));

		check(form, R.id.rb_water_is_yes);
		type(form, R.id.et_water_house_number, "12");
		((Spinner) form.findViewById(R.id.sp_water_house_deep)).setSelection(2);
		check(form, R.id.rb_casualty_is_yes);
		type(form, R.id.et_casualty_injured_number, "1");
		check(form, R.id.rb_house_danger_is_yes);
		check(form, R.id.rb_danger_fwtt_type_is_no);
		check(form, R.id.rb_danger_qtkl_type_is_yes);
		type(form, R.id.et_house_qtkl_reason, "雨水浸泡");
		check(form, R.id.rb_danger_wdkl_type_is_yes);
		type(form, R.id.et_house_danger_wdkl_describe, "屋顶渗漏");
		check(form, R.id.rb_tree_lodging_is_yes);
		type(form, R.id.et_tree_lodging_number, "3");
		check(form, R.id.rb_fall_is_yes);
		type(form, R.id.tv_fall_start_date, "2015-07-12");
		// An end date before the start date must block the save with a message. Correcting only
		// the end date lets the save through.
		type(form, R.id.tv_fall_end_date, "2015-07-10");
		type(form, R.id.et_report_remark, "已通知居民");
		click(form, R.id.btn_save);
		ok();
		assertEquals("开始时间不能大于结束时间！", dialogMessage());
		type(form, R.id.tv_fall_end_date, "2015-07-13");
		save(form, "00");

		// After saving, the form restarts itself, and the new instance must show every answer as
		// it was typed. The spinner position and the radio choices are checked the same way.
		form = next(form, TyphoonEditActivity.class);
		assertEquals("12|1|雨水浸泡|屋顶渗漏|3|2015-07-12|2015-07-13|已通知居民", text(form, R.id.et_water_house_number) + "|"
				+ text(form, R.id.et_casualty_injured_number) + "|" + text(form, R.id.et_house_qtkl_reason) + "|"
				+ text(form, R.id.et_house_danger_wdkl_describe) + "|" + text(form, R.id.et_tree_lodging_number) + "|"
				+ text(form, R.id.tv_fall_start_date) + "|" + text(form, R.id.tv_fall_end_date) + "|" + text(form, R.id.et_report_remark));
		assertEquals(2, ((Spinner) form.findViewById(R.id.sp_water_house_deep)).getSelectedItemPosition());
		assertTrue(checked(form, R.id.rb_danger_fwtt_type_is_no) && checked(form, R.id.rb_danger_qtkl_type_is_yes)
				&& checked(form, R.id.rb_danger_wdkl_type_is_yes) && checked(form, R.id.rb_fall_is_yes));
	}

	@Test
	public void as93TheReportedAreasOpenByTheDeadlineAndAreConfirmed() {
		// Under 海葵, 9301 opens 锦绣苑2 editable with only the save button. Under 灿鸿 the reported area
		// opens read-only, with edit and confirm buttons instead.
		TyphoonHadActivity had = had("9301", "台风“海葵”");
		pick(had.getListView(), "锦绣苑2");
		TyphoonEditActivity form = next(had, TyphoonEditActivity.class);
		assertTrue(shown(form, R.id.btn_save) && form.findViewById(R.id.et_water_house_number).isEnabled());
		assertFalse(shown(form, R.id.btn_edit) || shown(form, R.id.btn_queren));

		had = had("9301", "台风“灿鸿”");
		assertEquals("台风暴雨记录列表", text(had, R.id.tv_title));
		type(had, R.id.txt_name, "锦绣苑");
		click(had, R.id.btn_query);
		TestSupport.idle();
		// Row texts here are joined by newlines, one line per field. The name query "锦绣苑" leaves 4
		// rows.
		assertTrue(rows(had.getListView()).contains("锦绣苑11\n锦华物业有限公司\n"));
		assertEquals(4, had.getListView().getAdapter().getCount());
		pick(had.getListView(), "锦绣苑8");
		form = next(had, TyphoonEditActivity.class);
		assertTrue(shown(form, R.id.btn_edit) && shown(form, R.id.btn_queren));
		assertFalse(shown(form, R.id.btn_save) || form.findViewById(R.id.rb_water_is_yes).isEnabled());
		assertEquals("8", text(form, R.id.et_water_house_number));
		click(form, R.id.btn_queren);
		ok();
		assertEquals("数据保存成功！", dialogMessage());
		ok();
		// Once confirmed, the reopened form is locked.
		assertTrue(locked(next(form, TyphoonEditActivity.class)));

		click(had, R.id.btn_add);
		DisasterSectActivity add = next(had, DisasterSectActivity.class);
		// The add list leaves out areas that already have a report in this list. The cold-wave
		// case below checks this for 锦绣苑2.
		assertEquals("康乐小区3\n复兴东路30号\n黄浦区\n|", rows(add.getListView()));
	}

	@Test
	public void as81TheReportedAreasPageAndTheColdWaveSpecialListsItsOwnReports() {
		TyphoonHadActivity had = had("8101", "台风“灿鸿”");
		assertEquals(20, had.getListView().getAdapter().getCount());
		// The first page holds 20 of the reported areas, and the scroll is expected to return 21.
		assertEquals(21, TestSupport.scroll(had, had.getListView()));

		// The cold-wave special list also leads to TyphoonHadActivity, retitled "低温寒潮记录列表". Adding
		// an area from there opens DisasterSpecialInfoActivity.
		DisasterSpecialActivity cold = ColdWaveReportTest.specials("8101");
		pick(cold.getListView(), "寒潮橙色预警");
		had = next(cold, TyphoonHadActivity.class);
		assertEquals("低温寒潮记录列表", text(had, R.id.tv_title));
		assertTrue(rows(had.getListView()).contains("锦绣苑2\n"));
		click(had, R.id.btn_add);
		DisasterSectActivity add = next(had, DisasterSectActivity.class);
		String rows = rows(add.getListView());
		assertTrue(rows, rows.contains("阳光花园7\n") && !rows.contains("锦绣苑2\n"));
		pick(add.getListView(), "阳光花园7");
		next(add, DisasterSpecialInfoActivity.class);
	}

	@Test
	public void theStatusRuleTable() {
		TestSupport.loginAs("9301");
		// The expected status depends on the logged-in user, the special and the area together,
		// and each save pins one cell of that table.
		save(form("TF01", "S002"), "03");
		save(form("TF01", "S004"), "00");
		// Both TF02 forms open read-only with edit and confirm buttons. Pressing edit must enable
		// the inputs before the save.
		for (String[] c : new String[][] { { "S005", "03" }, { "S004", "13" } }) {
			TyphoonEditActivity form = form("TF02", c[0]);
			assertTrue(shown(form, R.id.btn_edit) && shown(form, R.id.btn_queren) && !shown(form, R.id.btn_save));
			click(form, R.id.btn_edit);
			assertTrue(form.findViewById(R.id.rb_water_is_yes).isEnabled());
			save(form, c[1]);
		}
		TestSupport.loginAs("8101");
		save(form("TF03", "S010"), "10");

		TestSupport.loginAs("9401");
		save(form("TF01", "S002"), "03");
		save(form("TF01", "S005"), "00");
		// As 9401 the TF02 form for S006 opens locked, while TF03 for the same area still saves.
		assertTrue(locked(form("TF02", "S006")));
		save(form("TF03", "S006"), "10");

		TestSupport.loginAs("10901");
		// As 10901 the form opens locked.
		assertTrue(locked(form("TF01", "S001")));
	}

	@Test
	public void aServerErrorOnTheSpecialListIsShownThoughTheLoadRunsOnAWorkerThread() {
		// Each AsyncTask runs on a real new thread that is joined at once. The background work
		// therefore leaves the main thread, but still completes before setup returns.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			Thread t = new Thread(r);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		Robolectric.buildActivity(TyphoonSectreportActivity.class).setup();
		// Nobody is logged in here, so the load fails. Its error must still reach a dialog from
		// the worker thread.
		assertEquals("请先登录", dialogMessage());
	}
}
