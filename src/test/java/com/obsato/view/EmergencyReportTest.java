/*
 * Drives the disaster-report grid and the emergency reports as different users see them. menu()
 * logs in and opens the grid, and reports() picks the emergency tile and an area to reach that
 * area's report list. open() reopens the report named after the area, and save() taps save,
 * confirms both prompts and returns the list that follows. Rows are found by visible text through
 * rows() and pick(), built on StartApp.texts, so the tests depend on labels rather than positions.
 * Within a test, later steps read reports that earlier steps saved, often as another user, so the
 * steps must run in order.
 */
package com.obsato.view;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.dialogMessage;
import static com.obsato.TestSupport.next;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.obsato.TestSupport;
import com.obsato.view.disaster.typhoon.TyphoonSectreportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 灾情上报 grid and the emergency reports (list, new, edit, confirm) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyReportTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** The texts of every row an adapter view holds. */
	static String rows(AdapterView<?> v) {
		// Each row's text is followed by a bar, so a grid of labels ending in newlines reads as
		// label\n|label\n|.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			sb.append(StartApp.texts(v.getAdapter().getView(i, null, v))).append('|');
		}
		return sb.toString();
	}

	/** Taps the first row showing the text. */
	static void pick(AdapterView<?> v, String text) {
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			// Uses contains, not equals, so a fragment such as an area name matches the first row
			// holding it; later rows with the same text are never reached.
			if (StartApp.texts(v.getAdapter().getView(i, null, v)).contains(text)) {
				v.performItemClick(null, i, i);
				return;
			}
		}
		// The failure lists every row's text to show what was there instead.
		fail(text + " not in " + rows(v));
	}

	/**
	 * Works for radio buttons and checkboxes alike, since both are CompoundButtons.
	 */
	static void check(Activity a, int id) {
		((CompoundButton) a.findViewById(id)).setChecked(true);
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static AdapterView<?> grid(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.gv_dangeritems);
	}

	/** Logs in and opens 灾情上报 from the main grid. */
	static DisasterBaseActivity menu(String user) {
		MainActivity main = TestSupport.loginAs(user);
		pick((AdapterView<?>) main.findViewById(R.id.gv_serviceitems), "灾情上报");
		return next(main, DisasterBaseActivity.class);
	}

	/** Logs in, opens 灾情上报 and its tile with that label. */
	static <T extends Activity> T menu(String user, String label, Class<T> opens) {
		DisasterBaseActivity base = menu(user);
		pick(grid(base), label);
		return next(base, opens);
	}

	/**
	 * Goes through the area list to the report list of one area; the area list is reached through
	 * the 紧急情况上报 tile.
	 */
	static DisasterListActivity reports(String user, String sect) {
		SectListActivity sects = menu(user, "紧急情况上报", SectListActivity.class);
		pick(sects.getListView(), sect);
		return next(sects, DisasterListActivity.class);
	}

	/**
	 * Picks the report whose row contains the area name, for example 阳光花园4火灾 for the area 阳光花园4.
	 */
	static NewFloodReportActivity open(String user, String sect) {
		DisasterListActivity list = reports(user, sect);
		pick(list.getListView(), sect);
		return next(list, NewFloodReportActivity.class);
	}

	/** Saves the form (confirming the prompt) and returns the list it opens after the success alert. */
	static DisasterListActivity save(NewFloodReportActivity form, String success) {
		click(form, R.id.btn_addwaterfull);
		// The first ok confirms the save prompt; the second closes the success alert, after which
		// the list is started.
		ok();
		assertEquals(success, dialogMessage());
		ok();
		return next(form, DisasterListActivity.class);
	}

	/**
	 * Files a fire report with a cause, which is enough for the form to accept it. The status
	 * tests start from this report.
	 */
	static void newFireReport(String user, String sect) {
		DisasterListActivity list = reports(user, sect);
		click(list, R.id.report);
		NewFloodReportActivity form = next(list, NewFloodReportActivity.class);
		check(form, R.id.rb_firename_yes);
		type(form, R.id.fire_why, "电线老化");
		save(form, "数据上报成功，请确认！");
	}

	@Test
	public void theDisasterGridDependsOnTheDepartment() {
		for (String user : new String[] { "8301", "8101" }) {
			DisasterBaseActivity base = menu(user);
			// 8101 gets no emergency tile, so its grid lacks the first entry that 8301 has.
			boolean district = user.equals("8101");
			assertEquals(district ? "低温寒潮天气\n|台风暴雨上报\n|高温天气上报\n|雾霾天气上报\n|"
					: "紧急情况上报\n|低温寒潮天气\n|台风暴雨上报\n|高温天气上报\n|雾霾天气上报\n|", rows(grid(base)));
			pick(grid(base), "高温天气上报");
			assertEquals("系统正在建设中... ...", dialogMessage());
			pick(grid(base), "台风暴雨上报");
			// Typhoon opens its own activity; only the started intent's class is checked, and that
			// activity is never built.
			assertEquals(TyphoonSectreportActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
			// Position 0 is the emergency tile for 8301 but the cold-weather tile for 8101, hence
			// the two expected classes and sys extras.
			grid(base).performItemClick(null, 0, 0);
			Intent first = shadowOf(base).getNextStartedActivity();
			assertEquals((district ? DisasterSpecialActivity.class : SectListActivity.class).getName(), first.getComponent().getClassName());
			assertEquals(district ? null : "zqjj", first.getStringExtra("sys"));
		}
	}

	@Test
	public void aNewEmergencyReportNeedsACategoryAndIsListedWithItsNameAndStatus() {
		DisasterListActivity list = reports("9401", "阳光花园4");
		click(list, R.id.report);
		NewFloodReportActivity form = next(list, NewFloodReportActivity.class);
		// A new form shows no confirm button, and the cause field stays disabled until fire is
		// checked.
		assertFalse(shown(form, R.id.btn_sure));
		assertFalse(form.findViewById(R.id.fire_why).isEnabled());
		// Saving with nothing chosen still asks for confirmation first, then refuses.
		click(form, R.id.btn_addwaterfull);
		ok();
		assertEquals("请至少选择一个项！", dialogMessage());
		ok();

		check(form, R.id.rb_firename_yes);
		assertTrue(form.findViewById(R.id.fire_why).isEnabled());
		type(form, R.id.fire_why, "电线老化");
		check(form, R.id.is_snow_yes);
		((Spinner) form.findViewById(R.id.vs_depth_snow)).setSelection(2);
		check(form, R.id.is_water_no);
		list = save(form, "数据上报成功，请确认！");
		String rows = rows(list.getListView());
		// The list row joins the area name with the category, and shows the status a fresh report
		// gets, 正常上报.
		assertTrue(rows, rows.contains("阳光花园4火灾") && rows.contains("正常上报"));

		pick(list.getListView(), "阳光花园4火灾");
		form = next(list, NewFloodReportActivity.class);
		assertEquals("电线老化", StartApp.texts(form.findViewById(R.id.fire_why)).trim());
		// The snow-depth position 2 chosen before saving is restored on reopening.
		assertEquals(2, ((Spinner) form.findViewById(R.id.vs_depth_snow)).getSelectedItemPosition());
		assertTrue(((CompoundButton) form.findViewById(R.id.is_water_no)).isChecked());
		// Reopened, the saved report's category can no longer be changed.
		assertFalse(form.findViewById(R.id.rb_firename_yes).isEnabled());
	}

	@Test
	public void aReportEditedBy94And93IsConfirmedBy93AndThenReadOnly() {
		// 9401 files and then edits the report, and only after that does 9301 confirm it;
		// confirming ends all editing, so this order is needed.
		newFireReport("9401", "康乐小区6");
		NewFloodReportActivity form = open("9401", "康乐小区6");
		assertFalse(shown(form, R.id.btn_sure));
		type(form, R.id.fire_why, "已查明");
		assertTrue(rows(save(form, "数据编辑成功，请确认！").getListView()).contains("正常上报"));

		form = open("9301", "康乐小区6");
		// Opened by 9301, the same report shows the confirm button.
		assertTrue(shown(form, R.id.btn_sure));
		click(form, R.id.btn_sure);
		ok();
		assertEquals("数据已成功确认！", dialogMessage());
		ok();
		assertTrue(rows(next(form, DisasterListActivity.class).getListView()).contains("方案确认"));

		// After confirmation both users get a read-only form: no save, no confirm, and disabled
		// inputs.
		for (String user : new String[] { "9301", "9401" }) {
			form = open(user, "康乐小区6");
			assertFalse(shown(form, R.id.btn_addwaterfull) || shown(form, R.id.btn_sure));
			assertFalse(form.findViewById(R.id.is_water_yes).isEnabled() || form.findViewById(R.id.fire_why).isEnabled());
		}
	}

	@Test
	public void statusRules93EditMarksModifiedConfirmedReportsAreRefused109ReadsOnly() {
		newFireReport("9401", "锦绣苑5");
		NewFloodReportActivity form = open("9301", "锦绣苑5");
		// An edit by 9301 sets the status to 方案修改 instead of leaving it at 正常上报.
		assertTrue(rows(save(form, "数据编辑成功，请确认！").getListView()).contains("方案修改"));

		form = open("9301", "锦绣苑5");
		click(form, R.id.btn_sure);
		ok();
		ok();
		// Confirming a report that 9301 modified gives 修改并确认.
		assertTrue(rows(next(form, DisasterListActivity.class).getListView()).contains("修改并确认"));

		form = open("9301", "锦绣苑5");
		// Saving a confirmed report still shows the prompt; after ok it is refused with a toast.
		click(form, R.id.btn_addwaterfull);
		ok();
		assertEquals("该上报已确认，不能修改", TestSupport.toast());

		// 10901 can open the report but gets no save button and a disabled cause field.
		form = open("10901", "锦绣苑5");
		assertFalse(shown(form, R.id.btn_addwaterfull) || form.findViewById(R.id.fire_why).isEnabled());
	}
}
