/*
 * Walks the cold-wave special reports end to end. User 94 reaches an area's form through the
 * special list and the area list, while user 93's form is opened directly with the extras that
 * TyphoonHadActivity receives. Each save is checked by asking the server for the area's report and
 * reading its two-character status. In these cases the first character follows the special (0 for
 * HC01, 1 for HC02). The second follows the action: 0 for a first save, 1 after 93 confirms, 3
 * after 93 edits and saves again.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obsato.TestSupport;
import com.obsato.data.Enact_frozen_info;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.disaster.typhoon.TyphoonHadActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cold-wave specials and the areas' frozen reports: rows by the special's config, the deadline and status rules. */
@RunWith(RobolectricTestRunner.class)
public class ColdWaveReportTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static DisasterSpecialActivity specials(String user) {
		return menu(user, "低温寒潮天气", DisasterSpecialActivity.class);
	}

	/** As 94: the special → the area → its form. */
	static DisasterSpecialInfoActivity form(DisasterSpecialActivity specials, String special, String sect) {
		pick(specials.getListView(), special);
		SectListActivity sects = next(specials, SectListActivity.class);
		pick(sects.getListView(), sect);
		return next(sects, DisasterSpecialInfoActivity.class);
	}

	/** The form as TyphoonHadActivity opens it for the logged-in user (93/81). */
	static DisasterSpecialInfoActivity form(String specialId, String sectId) {
		// The area name is filled with the id itself, and sys matches the value checked on
		// TyphoonHadActivity's intent below.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DisasterSpecialInfoActivity.class).putExtra("special_id", specialId)
				.putExtra("sect_id", sectId).putExtra("sect_name", sectId).putExtra("sys", "zqsbzxhc");
		return Robolectric.buildActivity(DisasterSpecialInfoActivity.class, i).setup().get();
	}

	static void save(DisasterSpecialInfoActivity form) {
		// The click brings up the confirm question and the first ok answers it. The second ok
		// closes the success alert, after which the form must be finishing.
		click(form, R.id.btn_addwaterfull);
		ok();
		assertEquals("数据上报成功，请确认！", dialogMessage());
		ok();
		assertTrue(form.isFinishing());
	}

	/** The area's report as the stand-in holds it. */
	static Enact_frozen_info report(String specialId, String sectId) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("special_id", specialId);
		p.put("sectId", sectId);
		// The answer holds two groups, both read as Enact_frozen_info. The area's report is the
		// first record of the second group, so an area without a report makes the [0] lookup
		// throw.
		Object[] report = ObjectUtil.jsonArryToObj(NetworkUtil.post("/disaster/getEnactFrozenInfoSDO.do", p),
				new Class[] { Enact_frozen_info.class, Enact_frozen_info.class }).get(1);
		return (Enact_frozen_info) report[0];
	}

	static String stored(String specialId, String sectId) {
		return report(specialId, sectId).getReport_status();
	}

	@Test
	public void as94TheFormShowsTheSpecialsRowsAndSavesOnTimeOrOverdue() {
		DisasterSpecialActivity specials = specials("9401");
		String rows = rows(specials.getListView());
		assertTrue(rows, rows.contains("寒潮蓝色预警") && rows.contains("18时") && rows.contains("寒潮橙色预警"));

		DisasterSpecialInfoActivity form = form(specials, "寒潮蓝色预警", "阳光花园1");
		assertEquals("阳光花园1", text(form, R.id.sectname));
		assertEquals("每 2小时 3 次", text(form, R.id.frequency));
		assertTrue(shown(form, R.id.ll_xqbd_pipe_no) && shown(form, R.id.tv_xqjx));
		assertFalse(shown(form, R.id.ll_xqbd_build_no) || shown(form, R.id.tv_fwxq) || shown(form, R.id.tv_ryswTitle));
		check(form, R.id.rb_xqbd_is_yes);
		type(form, R.id.xqbd_pipe_no, "3");
		check(form, R.id.rb_is_snow_no);
		save(form);
		// The blue special is read back as HC01 and the first area as S001.
		Enact_frozen_info saved = report("HC01", "S001");
		// Snow was answered 0, and the danger and casualty answers stay null, which matches the
		// sections left hidden above.
		assertEquals("00 0 null null", saved.getReport_status() + " " + saved.getSnow_is() + " " + saved.getDanger_is() + " "
				+ saved.getCasualty_is());

		form = form(specials, "寒潮橙色预警", "康乐小区3");
		// The orange special shows the sections that the blue one hid.
		assertTrue(shown(form, R.id.tv_fwxq) && shown(form, R.id.tv_ryswTitle) && shown(form, R.id.btn_addwaterfull));
		check(form, R.id.rb_xqbd_is_no);
		save(form);
		assertEquals("10", stored("HC02", "S003"));

		form = form(specials, "寒潮橙色预警", "康乐小区3");
		// Once reported, the area opens read-only for 94, with no submit or edit button and the
		// radio buttons disabled.
		assertFalse(shown(form, R.id.btn_addwaterfull) || shown(form, R.id.btn_edit) || form.findViewById(R.id.rb_xqbd_is_yes).isEnabled());
	}

	@Test
	public void as93AReportedAreaOpensLockedAndIsConfirmed() {
		DisasterSpecialActivity specials = specials("9301");
		pick(specials.getListView(), "寒潮橙色预警");
		// For 93, picking a special starts TyphoonHadActivity with sys "zqsbzxhc" instead of the
		// area list.
		Intent had = shadowOf(specials).getNextStartedActivity();
		assertEquals(TyphoonHadActivity.class.getName(), had.getComponent().getClassName());
		assertEquals("zqsbzxhc", had.getStringExtra("sys"));

		DisasterSpecialInfoActivity form = form(had.getStringExtra("special_id"), "S002");
		assertTrue(shown(form, R.id.btn_edit) && shown(form, R.id.btn_queren));
		// S002 already has a report, so it opens locked with its stored pipe count of 2, and only
		// edit and confirm are offered.
		assertFalse(shown(form, R.id.btn_addwaterfull) || form.findViewById(R.id.xqbd_pipe_no).isEnabled());
		assertEquals("2", text(form, R.id.xqbd_pipe_no));
		click(form, R.id.btn_queren);
		ok();
		assertEquals("数据保存成功，请确认！", dialogMessage());
		ok();
		assertEquals("01", stored("HC02", "S002"));

		form = form("HC02", "S002");
		// After confirming, the area offers no action at all.
		assertFalse(shown(form, R.id.btn_edit) || shown(form, R.id.btn_queren) || shown(form, R.id.btn_addwaterfull));
	}

	@Test
	public void deadlineAndStatusRulesFor93() {
		// The directly built forms read the logged-in user, so the login must come first.
		TestSupport.loginAs("9301");
		DisasterSpecialInfoActivity form = form("HC02", "S004");
		click(form, R.id.btn_edit);
		// Edit unlocks the fields and brings back submit; saving after it stores "13".
		assertTrue(shown(form, R.id.btn_addwaterfull) && form.findViewById(R.id.rb_xqbd_is_yes).isEnabled());
		save(form);
		assertEquals("13", stored("HC02", "S004"));

		form = form("HC02", "S005");
		// S005 has no report yet, so there is nothing to edit and the form saves straight away,
		// giving "10".
		assertFalse(shown(form, R.id.btn_edit));
		check(form, R.id.rb_xqbd_is_no);
		save(form);
		assertEquals("10", stored("HC02", "S005"));

		form = form("HC01", "S006");
		save(form);
		assertEquals("00", stored("HC01", "S006"));
	}

	@Test
	public void aServerErrorOnTheSpecialListIsShown() {
		// No one logs in within this test, so the list gets the not-logged-in answer and shows it.
		Robolectric.buildActivity(DisasterSpecialActivity.class).setup();
		assertEquals("请先登录", dialogMessage());
	}
}
