/*
 * Tests the main screen after login: the grid each user gets and where each tile leads, the local
 * download of a user's areas and its refresh rule, logout with and without a remembered login, and
 * the bottom bar. grid() taps every tile and records either the started intent or the alert it
 * shows. areas() reads the SECT table straight from mfms.db. setUp also clears
 * Configuration.LIST_ACTIVITY on top of the shared setup.
 */
package com.obsato.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.obsato.TestSupport;
import com.obsato.util.Configuration;
import com.obsato.util.DBHelper;
import com.obsato.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		Configuration.LIST_ACTIVITY.clear();
	}

	/** Each grid entry as label>started activity{extras}, or label>the alert it shows. */
	static String grid(MainActivity main) {
		GridView gv = (GridView) main.findViewById(R.id.gv_serviceitems);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			View v = gv.getAdapter().getView(i, null, gv);
			// Entries are separated by bars, and each label is followed by > and its outcome.
			sb.append(i > 0 ? "|" : "").append(TestSupport.text(v, R.id.chooseText)).append('>');
			gv.performItemClick(v, i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			// No intent means the tile showed an alert instead, so its message is recorded.
			if (next == null) {
				sb.append(TestSupport.dialogMessage());
				continue;
			}
			// A TreeMap sorts the extras by key so the printed form is stable, e.g. {deptType=01,
			// sect_id_org=HF0001}.
			TreeMap<String, Object> extras = new TreeMap<String, Object>();
			Bundle b = next.getExtras();
			// An intent without extras gives an empty set, which prints as {}.
			for (String k : b == null ? new java.util.HashSet<String>() : b.keySet()) {
				extras.put(k, b.get(k));
			}
			// getShortClassName drops the package, leaving names such as .SectListActivity or
			// .sectcheck.SectCheckActivity.
			sb.append(next.getComponent().getShortClassName()).append(extras);
		}
		return sb.toString();
	}

	@Test
	public void eachDeptTypeGetsItsMenuAndATapOpensTheEntry() {
		// These two entries open every menu except the owner's.
		String sect = "小区基本信息>.SectListActivity{sys=xqjbxx}|设施设备信息>.SectListActivity{sys=sssbcx}|";
		String[][] menus = {
				{ "zhangsan", "小区基本信息>.CommunityBaseInfoActivity{sys=xqjbxx}|设施设备信息>.EquipmentsActivity{deptType=01, sect_id_org=HF0001}"
						+ "|维修资金信息>.CommunityFamilyQueryActivity{}|公告信息>.SelectNoticeActivity{}|便民服务>.ConvenienceServiceActivity{}"
						+ "|灾情上报>系统正在建设中... ..." },
				{ "8301", sect + "公告信息>.SelectNoticeActivity{}|灾情上报>.DisasterBaseActivity{}" },
				{ "10901", sect + "公告信息>.SelectNoticeActivity{}|灾情上报>.DisasterBaseActivity{}" },
				{ "9401", sect + "巡查整改>.sectcheck.ImportRectificationActivity{}|公告信息>.SelectNoticeActivity{}|灾情上报>.DisasterBaseActivity{}" },
				{ "8001", sect + "公告信息>.SelectNoticeActivity{}|报表查询统计>.ReportBaseActivity{}|小区巡查>.sectcheck.SectCheckActivity{}" },
				{ "8101", sect + "公告信息>.SelectNoticeActivity{}|报表查询统计>.ReportBaseActivity{}|灾情上报>.DisasterBaseActivity{}"
						+ "|小区巡查>.sectcheck.SectCheckActivity{}" },
				{ "9301", sect + "公告信息>.SelectNoticeActivity{}|灾情上报>.DisasterBaseActivity{}|小区巡查>.sectcheck.SectCheckActivity{}" } };
		for (String[] menu : menus) {
			MainActivity main = TestSupport.loginAs(menu[0]);
			assertEquals("上海市住宅小区服务平台", TestSupport.text(main, R.id.tv_title));
			// The user id is the assertion message, so a failure names the menu that differed.
			assertEquals(menu[0], menu[1], grid(main));
		}
		// This user gets a toast and no tiles, so grid() returns the empty string.
		MainActivity main = TestSupport.loginAs("9901");
		assertEquals("该角色系统正在建设中... ...", TestSupport.toast());
		assertEquals("", grid(main));
	}

	/** count first last of the user's rows in the local SECT table, and their ANDROID_TIME. */
	static String areas(String user) {
		// Opens mfms.db at version 7 through DBHelper, the file the app writes its areas to.
		SQLiteDatabase db = new DBHelper(org.robolectric.RuntimeEnvironment.getApplication(), "mfms.db", null, 7).getWritableDatabase();
		Cursor c = db.rawQuery("select count(*), min(SECT_ID), max(SECT_ID), min(ANDROID_TIME) from SECT where USER_ID = ?", new String[] { user });
		c.moveToFirst();
		// Gives the count, lowest and highest SECT_ID and oldest ANDROID_TIME, e.g. 18 S001 S018
		// followed by the date. For a user with no rows the aggregates are null, printing 0 null
		// null null.
		String s = c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3);
		c.close();
		db.close();
		return s;
	}

	@Test
	public void mainStartDownloadsTheAreasOfTheUser() {
		String today = DateUtil.getSysDate();
		String[][] cases = { { "8301", "18 S001 S018 " }, { "8001", "0 null null " } };
		for (String[] c : cases) {
			TestSupport.loginAs(c[0]);
			assertNull(TestSupport.dialogMessage());
			// 8301 has 18 areas dated today; 8001 has none, so the expected string ends in null.
			assertEquals(c[0], c[1] + (c[0].equals("8001") ? null : today), areas(c[0]));
		}
	}

	@Test
	public void areasAreFetchedAgainAfterThreeDaysAndKeptWhenTheServerIsDown() {
		// old is four days back, past the three-day limit.
		String today = DateUtil.getSysDate(), old = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 4 * 86400000L));
		TestSupport.loginAs("8301");
		// After a second main screen is built the same day, the areas are still dated today.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("18 S001 S018 " + today, areas("8301"));
		SQLiteDatabase db = new DBHelper(org.robolectric.RuntimeEnvironment.getApplication(), "mfms.db", null, 7).getWritableDatabase();
		// Ages the stored areas so the next start has to fetch them again.
		db.execSQL("update SECT set ANDROID_TIME = ? where USER_ID = ?", new Object[] { old, "8301" });
		db.close();
		String url = Configuration.WSDL_URL;
		Configuration.WSDL_URL = LoginActivityTest.OFFLINE;
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// With the server failing, the error is shown and the old rows keep their old date.
			assertEquals(Configuration.SYS_INTERNET_ERROR, TestSupport.dialogMessage());
			assertEquals("18 S001 S018 " + old, areas("8301"));
		} finally {
			Configuration.WSDL_URL = url;
		}
		// Once the server answers again, the fetch sets the date back to today.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("18 S001 S018 " + today, areas("8301"));
	}

	@Test
	public void logoutAfterItsConfirmClearsTheUserUnlessRemembered() {
		MainActivity main = TestSupport.loginAs("8001");
		main.findViewById(R.id.btn_back).performClick();
		assertEquals("是否注销登录？", TestSupport.dialogMessage());
		TestSupport.ok();
		assertTrue(main.isFinishing());
		LoginActivity login = TestSupport.next(main, LoginActivity.class);
		// Without remember, logout leaves the preferences empty and the name field blank.
		assertTrue(login.getSharedPreferences(Configuration.USERINFO, 0).getAll().isEmpty());
		assertEquals("", TestSupport.text(login, R.id.txt_username));

		TestSupport.type(login, R.id.txt_username, "8001");
		TestSupport.type(login, R.id.txt_pwd, "123456");
		((android.widget.CheckBox) login.findViewById(R.id.cb_savename)).setChecked(true);
		login.findViewById(R.id.btn_login).performClick();
		main = TestSupport.next(login, MainActivity.class);
		main.findViewById(R.id.btn_back).performClick();
		TestSupport.ok();
		login = TestSupport.next(main, LoginActivity.class);
		// With remember checked, logout keeps name and password for the next login.
		assertEquals("8001", TestSupport.text(login, R.id.txt_username));
		assertEquals("123456", TestSupport.text(login, R.id.txt_pwd));
	}

	@Test
	public void bottomBarAndBackMoveBetweenScreens() {
		MainActivity main = TestSupport.loginAs("8001");
		main.findViewById(R.id.rl_home).performClick();
		// Tapping the tab for the screen already shown starts nothing, on the main screen and on
		// About alike.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rl_aboutus).performClick();
		AboutUsActivity about = TestSupport.next(main, AboutUsActivity.class);
		about.findViewById(R.id.rl_aboutus).performClick();
		assertNull(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.rl_home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		// Back finishes About rather than starting another screen.
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}
}
