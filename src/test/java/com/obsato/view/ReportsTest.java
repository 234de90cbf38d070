/*
 * Robolectric tests of the report screens, reached through `report`, which logs in and opens
 * service tile 3 and then its report tile i. `rows` draws every adapter row and joins each row's
 * TextViews with "|", and `query` types a filter, presses query and returns those rows. The
 * disaster tests count in deltas. They read the count fields with `counts`, post a report through
 * `store`, reselect the spinner with `pick`, and compare the new counts against the old ones plus
 * a 0/1 vector built by `plus`. This keeps the checks valid however many reports the server
 * already holds.
 */
package com.obsato.view;

import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obsato.TestSupport;
import com.obsato.data.EmergencyDataClass;
import com.obsato.data.Enact_frozen_info;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.report.disaster.ReportDisasterSpecialActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 报表查询统计 (tile 3 of the 80/81 menu): complaint rankings, disaster counts, bank statistics; and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	/**
	 * The order of the ids is the order of every delta vector. In `EM`, index 1 is water and index
	 * 9 is fire, so {0,1,0,0,0,0,0,0,0,1,0} adds one water and one fire report. In `TY`,
	 * {1,0,0,1,0} adds to water and lodging.
	 */
	static final int[] EM = { R.id.t_is_fallingobj, R.id.t_is_water, R.id.t_is_frozen, R.id.t_is_snow, R.id.t_is_electricity,
			R.id.t_is_outwater, R.id.t_is_trees_lodging, R.id.t_is_home_danger, R.id.t_is_casualties, R.id.t_is_fire, R.id.t_is_elevator },
			TY = { R.id.t_is_water, R.id.t_is_hurt, R.id.t_is_danger, R.id.t_is_lodging, R.id.t_is_falling_obj };

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void complaintRankingByAreaAs80AndByCompanyAs81() {
		ReportCallChotBillActivity sect = report("8001", 0, ReportCallChotBillActivity.class);
		assertEquals("小区名称", text(sect, R.id.title_name));
		List<String> rows = rows(sect);
		assertEquals(20, rows.size());
		assertEquals("阳光花园1|7|3|2", rows.get(0));
		TestSupport.scroll(sect, sect.getListView());
		assertEquals(30, rows(sect).size());
		// "康乐小区3" also matches "康乐小区30", so two rows come back.
		assertEquals("[康乐小区30|6|1|4, 康乐小区3|4|2|3]", query(sect, R.id.txt_name, "康乐小区3"));

		// User "8101" opens the same report tile but gets a ranking by company, titled "物业公司名称",
		// with two rows.
		ReportCallChotBillActivity csp = report("8101", 1, ReportCallChotBillActivity.class);
		assertEquals("物业公司名称", text(csp, R.id.title_name));
		assertEquals("[锦华物业有限公司|89|35|35, 安居物业有限公司|21|8|7]", rows(csp).toString());
		assertEquals("[安居物业有限公司|21|8|7]", query(csp, R.id.txt_name, "安居"));
	}

	@Test
	public void emergencyCountsFollowTheDistrictAs80AndTheOfficeAs81() {
		ReportDisasterActivity city = emergency("8001");
		assertEquals("请选择区县", text(city, R.id.tv_hpborhpboff));
		// `counts` reads the current selection without picking, taken as item 0 here, and items 1
		// and 2 are then read by picking them.
		int[][] before = { counts(city, EM), pick(city, 1, EM), pick(city, 2, EM) };
		EmergencyDataClass en = new EmergencyDataClass();
		en.setSect_id("S001");
		en.setReport_name("阳光花园1火灾");
		en.setReport_date(DateUtil.getSysDate());
		en.setReport_status("00");
		en.setIs_fire("1");
		en.setIs_water("1");
		// The new report is for area S001 with fire and water set, so only those two fields should
		// grow.
		store("/disaster/saveEmergencyInfoSDO.do", "entityJson", ObjectUtil.BenToJson(en));
		int[] fireAndWater = { 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0 };
		assertArrayEquals(plus(before[0], fireAndWater), pick(city, 0, EM));
		assertArrayEquals(plus(before[1], fireAndWater), pick(city, 1, EM));
		// Item 2 must stay unchanged, since S001 is counted under items 0 and 1 only.
		assertArrayEquals(before[2], pick(city, 2, EM));

		ReportDisasterActivity district = emergency("8101");
		assertEquals("请选择房办", text(district, R.id.tv_hpborhpboff));
		Spinner offices = (Spinner) district.findViewById(R.id.sp_hpbname);
		assertEquals("黄浦第一房管办", offices.getItemAtPosition(0));
		assertEquals("黄浦第二房管办", offices.getItemAtPosition(1));
		// `first` is read before any pick, while item 0 is still selected.
		int[] first = counts(district, EM), second = pick(district, 1, EM);
		// The same report is stored a second time; only the first office's counts grow by it
		// again.
		store("/disaster/saveEmergencyInfoSDO.do", "entityJson", ObjectUtil.BenToJson(en));
		assertArrayEquals(plus(first, fireAndWater), pick(district, 0, EM));
		assertArrayEquals(second, pick(district, 1, EM));
	}

	@Test
	public void aSpecialFromTheListShowsItsColdWaveOrTyphoonCounts() {
		ReportDisasterInfoActivity info = report("8001", 2, ReportDisasterInfoActivity.class);
		info.findViewById(R.id.rl_specialdisaster).performClick();
		ReportDisasterSpecialActivity list = TestSupport.next(info, ReportDisasterSpecialActivity.class);
		List<String> rows = rows(list);
		assertEquals(20, rows.size());
		TestSupport.scroll(list, list.getListView());
		// Paging adds rows past the first 20; the next scroll at the end gives the "数据加载完毕" toast.
		assertTrue(rows(list).size() > 20);
		TestSupport.scroll(list, list.getListView());
		assertEquals("数据加载完毕", TestSupport.toast());

		ReportDisasterActivity cold = open(list, "寒潮专项", ReportDisasterActivity.class);
		// The cold-wave screen reuses the emergency layout and relabels its first four rows as
		// freeze, snow, house danger and casualties.
		assertEquals("专项灾情记录查询|小区冰冻|小区积雪|房屋险情|人员伤亡", text(cold, R.id.tv_title) + "|" + text(cold, R.id.tv_is_fallingobj)
				+ "|" + text(cold, R.id.tv_is_water) + "|" + text(cold, R.id.tv_is_frozen) + "|" + text(cold, R.id.tv_is_snow));
		assertEquals(View.GONE, cold.findViewById(R.id.is_fire).getVisibility());
		// The four ids follow those labels, so {1,0,0,1} matches xqbd_is = "1" and casualty_is =
		// "1" below.
		int[] four = { R.id.t_is_fallingobj, R.id.t_is_water, R.id.t_is_frozen, R.id.t_is_snow }, before = counts(cold, four);
		Enact_frozen_info fi = new Enact_frozen_info();
		// The special's id comes from the opened screen's intent, so the stored report counts
		// toward that special.
		fi.setSpecial_id(cold.getIntent().getStringExtra("special_id"));
		fi.setXqbd_is("1");
		fi.setSnow_is("0");
		fi.setDanger_is("0");
		fi.setCasualty_is("1");
		store("/disaster/saveFrozenInfoSDO.do", "sectId", "S001", "entityJson", ObjectUtil.BenToJson(fi), "reportStatus", "00");
		// Switching to item 2 first makes the later pick of item 0 a real change, so the spinner's
		// selection is delivered again and the counts reload.
		pick(cold, 2, four);
		assertArrayEquals(plus(before, new int[] { 1, 0, 0, 1 }), pick(cold, 0, four));

		ReportTyphoonActivity typhoon = open(list, "台风专项", ReportTyphoonActivity.class);
		before = counts(typhoon, TY);
		TyphoonInfo ti = new TyphoonInfo();
		ti.setSpecial_id(typhoon.getIntent().getStringExtra("special_id"));
		ti.setIs_water("1");
		ti.setIs_hurt("0");
		ti.setIs_danger("0");
		ti.setIs_lodging("1");
		ti.setIs_falling_obj("0");
		// The typhoon endpoint takes differently named parameters from the frozen one, such as
		// "sect_id" and "report_status".
		store("/typhoon/saveTyphoonDataSDO.do", "typhooninfo", ObjectUtil.BenToJson(ti), "sect_id", "S001", "report_remark", "", "report_status", "00");
		pick(typhoon, 2, TY);
		assertArrayEquals(plus(before, new int[] { 1, 0, 0, 1, 0 }), pick(typhoon, 0, TY));
	}

	@Test
	public void bankStatisticsPerDistrictAs80AndPerBankAs81WithAndWithoutAStartDate() {
		QueryHpbHocActivity city = report("8001", 4, QueryHpbHocActivity.class);
		assertEquals("[徐汇区|5|2178088.50|1|464232.00, 黄浦区|15|3594796.50|3|846423.00]", rows(city).toString());
		// With the start date 2014-12-31, only 黄浦区 remains, with lower totals than the unfiltered
		// row.
		assertEquals("[黄浦区|10|1897948.50|2|473236.50]", query(city, R.id.start_time, "2014-12-31"));

		QueryHocBankActivity district = report("8101", 4, QueryHocBankActivity.class);
		assertEquals("黄浦区房屋管理局", text(district, R.id.hpbName));
		// User "8101" gets one row per bank under the 黄浦区 bureau rather than one row per district.
		assertEquals("[中国农业银行|4|894|894447.00, 中国工商银行|5|1124|1124562.00, 中国建设银行|6|1575|1575787.50]", rows(district).toString());
		assertEquals("[中国农业银行|3|573|573286.50, 中国工商银行|4|790|790395.00, 中国建设银行|3|534|534267.00]",
				query(district, R.id.start_time, "2014-12-31"));
	}

	@Test
	public void theScreensNothingStartsShowTheirRows() {
		// Built directly, with no login, because no screen in the app starts it.
		DisasterReportActivity grid = Robolectric.buildActivity(DisasterReportActivity.class).setup().get();
		AdapterView<?> tiles = (AdapterView<?>) grid.findViewById(R.id.gv_dangeritems);
		assertEquals(11, tiles.getAdapter().getCount());
		// Tile 1 of the 11 opens the flood list.
		tiles.performItemClick(null, 1, 1);
		FloodReportListActivity flood = TestSupport.next(grid, FloodReportListActivity.class);
		assertEquals(10, rows(flood).size());
		assertEquals("丽华小区0|天星物业|15|10", rows(flood).get(0));
		TestSupport.scroll(flood, flood.getListView());
		// The scroll leaves the list at 10 rows, and the next scroll gives the end toast.
		assertEquals(10, rows(flood).size());
		TestSupport.scroll(flood, flood.getListView());
		assertEquals("加载完毕", TestSupport.toast());

		assertEquals("积水情况详情", text(Robolectric.buildActivity(FloodReportActivity.class).setup().get(), R.id.tv_title));
		SpecialInfoReportListActivity special = Robolectric.buildActivity(SpecialInfoReportListActivity.class).setup().get();
		TestSupport.idle();
		assertEquals(10, rows(special).size());
		// Only the first column is compared.
		assertEquals("天星物业公司0", rows(special).get(0).split("\\|")[0]);
		TestSupport.scroll(special, special.getListView());
		assertEquals(10, rows(special).size());
		TestSupport.scroll(special, special.getListView());
		assertEquals("加载完毕", TestSupport.toast());
	}

	/** Logs in, opens 报表查询统计 (the fourth entry of the 80 and 81 menus) and its tile i. */
	static <T extends Activity> T report(String user, int i, Class<T> opens) {
		// The outer call takes tile 3 of the main grid to the report menu; the inner call opens
		// tile i of that menu's `gv_dangeritems` grid.
		return tile(tile(TestSupport.loginAs(user), R.id.gv_serviceitems, 3, ReportBaseActivity.class), R.id.gv_dangeritems, i, opens);
	}

	static ReportDisasterActivity emergency(String user) {
		// Report tile 2 is the disaster menu, and its emergency row opens the count screen.
		ReportDisasterInfoActivity info = report(user, 2, ReportDisasterInfoActivity.class);
		info.findViewById(R.id.rl_emergencydisaster).performClick();
		ReportDisasterActivity a = TestSupport.next(info, ReportDisasterActivity.class);
		// Lets the first counts load before they are read.
		TestSupport.idle();
		return a;
	}

	/** Opens the first special whose name starts so. */
	static <T extends Activity> T open(ReportDisasterSpecialActivity list, String name, Class<T> opens) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			// Matching by prefix picks the first special of that kind even when its row holds more
			// text after the name.
			if (rows.get(i).startsWith(name)) {
				list.getListView().performItemClick(null, i, i);
				T a = TestSupport.next(list, opens);
				TestSupport.idle();
				return a;
			}
		}
		// No matching row fails the test with the searched name as the message.
		throw new AssertionError(name);
	}

	/** Stores a report as the app does, as office head 9401 of area S001. */
	static void store(String path, String... kv) {
		User u = new User();
		u.setUser_id("9401");
		u.setCurrUserName("赵主任");
		u.setDeptType("94");
		u.setDeptCode("C001");
		u.setCsp_id("C001");
		// The user's fields go into the request first, so a key in `kv` that repeats a field
		// replaces its value.
		Map<String, String> p = ObjectUtil.ObjToMap(u);
		// `kv` must alternate key and value; an odd length reads past the array's end.
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		// Any response containing "error^" fails the test.
		assertFalse(NetworkUtil.post(path, p).contains("error^"));
	}

	/** Picks the spinner's item i and reads the counts it brings. */
	static int[] pick(Activity a, int i, int[] ids) {
		((Spinner) a.findViewById(R.id.sp_hpbname)).setSelection(i);
		// Lets the reload started by the new selection finish before the fields are read.
		TestSupport.idle();
		return counts(a, ids);
	}

	static int[] counts(Activity a, int[] ids) {
		int[] n = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Each field must hold an integer; empty or other text makes `parseInt` throw and
			// fails the test.
			n[i] = Integer.parseInt(text(a, ids[i]));
		}
		return n;
	}

	static int[] plus(int[] a, int[] b) {
		// Cloning keeps the `before` arrays intact for the later comparisons; `b` must be at least
		// as long as `a`.
		int[] n = a.clone();
		for (int i = 0; i < n.length; i++) {
			n[i] += b[i];
		}
		return n;
	}

	/** The list's rows as drawn, their texts joined by "|". */
	static List<String> rows(ListActivity a) {
		// Waits for pending loads first, so the rows read are the current ones.
		TestSupport.idle();
		ListView list = a.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row must be a ViewGroup whose direct children are all TextViews, or the casts
			// throw; nested views are not read.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			StringBuilder s = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				s.append(j > 0 ? "|" : "").append(((TextView) row.getChildAt(j)).getText());
			}
			rows.add(s.toString());
		}
		return rows;
	}

	/** Types into the field, queries and reads the rows. */
	static String query(ListActivity a, int field, String s) {
		TestSupport.type(a, field, s);
		a.findViewById(R.id.btn_query).performClick();
		// Returned as the list's `toString`, for example "[安居物业有限公司|21|8|7]".
		return rows(a).toString();
	}
}
