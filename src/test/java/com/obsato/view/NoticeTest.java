/*
 * Covers notices: the list taken from the server and then from the local NOTICE_INFO cache,
 * pull-to-refresh bringing the cache in step with the server, the cap on cached rows, and
 * publishing with its checks and confirmations. Helpers open the list from SelectNoticeActivity
 * and read titles from its adapter. They also insert cache rows through the app's own BaseDao
 * database and replay the pull gesture as touch events. Steps within a test write the cache
 * directly and depend on what earlier steps stored, so their order matters.
 */
package com.obsato.view;

import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.obsato.TestSupport;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/**
	 * Waits for pending work, so the adapter holds the loaded rows before each row's title view is
	 * read.
	 */
	static List<String> titles(BulletinInfoActivity b) {
		TestSupport.idle();
		ListView l = b.getListView();
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			t.add(text(l.getAdapter().getView(i, null, l), R.id.tv_newstitle));
		}
		return t;
	}

	static BulletinInfoActivity open(SelectNoticeActivity select) {
		select.findViewById(R.id.no_see).performClick();
		return TestSupport.next(select, BulletinInfoActivity.class);
	}

	/**
	 * Gets the database through BaseDao, so the rows written here land in the database the screens
	 * read.
	 */
	static SQLiteDatabase db() {
		return new BaseDao<Object>(RuntimeEnvironment.getApplication()).getSQLiteDatabase();
	}

	/**
	 * Rows get type '1' and a fixed time of day, so only the date sets their age; 20200101 is the
	 * oldest in the cap test.
	 */
	static void cache(SQLiteDatabase db, String user, String id, String name, String date) {
		db.execSQL("insert into NOTICE_INFO(USER_ID,NOTICE_ID,NOTICE_NAME,NOTICE_TYPE,RELEASE_DATE,RELEASE_TIME) values(?,?,?,'1',?,'080000')",
				new Object[] { user, id, name, date });
	}

	/** Pulls the list down past the header and lets go; the toast of the refresh, once the header is back. */
	static String pull(BulletinInfoActivity b) throws Exception {
		TestSupport.idle();
		ListView l = b.getListView();
		// The toast count taken before the gesture lets the loop tell when the refresh's own toast
		// has appeared.
		int toasts = ShadowToast.shownToastCount();
		long t = SystemClock.uptimeMillis();
		// Down at y 10, move to 600, then up: a pull far past the header, with all three events
		// sharing one timestamp.
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
		// Waits up to about ten seconds (100 × 100 ms) for a new toast, running the looper between
		// sleeps.
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
			TestSupport.idle();
			Thread.sleep(100);
		}
		String toast = TestSupport.toast();
		// The header goes back once the listener has ended.
		for (int i = 0; i < 50 && !"下拉可以刷新".equals(text(b, R.id.description)); i++) {
			Thread.sleep(100);
			TestSupport.idle();
		}
		// Fails if the header text has not returned within about five seconds.
		assertEquals("下拉可以刷新", text(b, R.id.description));
		return toast;
	}

	@Test
	public void viewShowsTheServerListThenTheCacheAndRefreshBringsItInStep() throws Exception {
		SelectNoticeActivity select = tile(TestSupport.loginAs("8001"), R.id.gv_serviceitems, "公告信息", SelectNoticeActivity.class);
		BulletinInfoActivity list = open(select);
		List<String> t = titles(list);
		int n3 = t.indexOf("维修资金使用公示"), n2 = t.indexOf("防台防汛提示"), n1 = t.indexOf("电梯年检通知");
		// The three server notices appear newest first, so their indexes run n3 < n2 < n1.
		assertTrue(t.toString(), n3 >= 0 && n3 < n2 && n2 < n1);

		list.getListView().performItemClick(null, n1, n1);
		BulletinInfoDetailActivity detail = TestSupport.next(list, BulletinInfoDetailActivity.class);
		TestSupport.idle();
		assertEquals("本月起各小区电梯进行年度检验，请配合。", text(detail, R.id.tv_content));
		assertEquals("普通消息", text(detail, R.id.tv_newstype));
		assertEquals("2026-01-05 09:00:00", text(detail, R.id.tv_publishtime));
		assertEquals("市局", text(detail, R.id.tv_publishusername));

		// The cache holds a notice the server no longer has and lacks one it has.
		SQLiteDatabase db = db();
		cache(db, "8001", "GONE1", "已撤下的公告", "20250101");
		db.execSQL("delete from NOTICE_INFO where NOTICE_ID='N0002'");
		list = open(select);
		t = titles(list);
		// Reopening shows the cache as it is: the extra notice is there and the deleted one is
		// missing.
		assertTrue(t.toString(), t.contains("已撤下的公告") && !t.contains("防台防汛提示"));

		// The refresh reports one update, restoring the missing notice; it also removes the extra
		// one from both the list and the table.
		assertEquals("更新了1条数据", pull(list));
		t = titles(list);
		assertTrue(t.toString(), !t.contains("已撤下的公告") && t.contains("防台防汛提示") && t.contains("电梯年检通知"));
		assertEquals(0, DatabaseUtils.longForQuery(db(), "select count(*) from NOTICE_INFO where NOTICE_ID='GONE1'", null));
	}

	@Test
	public void theCacheKeepsTheNewestHundred() {
		SelectNoticeActivity select = tile(TestSupport.loginAs("8101"), R.id.gv_serviceitems, "公告信息", SelectNoticeActivity.class);
		SQLiteDatabase db = db();
		// 103 rows dated one day apart, with C0 the oldest.
		for (int i = 0; i < 103; i++) {
			cache(db, "8101", "C" + i, "缓存公告" + i, String.valueOf(20200101 + i));
		}
		// All 103 show on this open, but afterwards the table holds 100, with the three oldest, C0
		// to C2, dropped.
		assertEquals(103, titles(open(select)).size());
		assertEquals(100, DatabaseUtils.longForQuery(db(), "select count(*) from NOTICE_INFO", null));
		assertEquals(0, DatabaseUtils.longForQuery(db(), "select count(*) from NOTICE_INFO where NOTICE_ID in ('C0','C1','C2')", null));
	}

	@Test
	public void publishChecksConfirmsStoresAndLists() {
		SelectNoticeActivity owner = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, "公告信息", SelectNoticeActivity.class);
		// The owner's notice screen hides the publish button.
		assertEquals(View.GONE, owner.findViewById(R.id.no_fabu).getVisibility());

		SelectNoticeActivity select = tile(TestSupport.loginAs("9301"), R.id.gv_serviceitems, "公告信息", SelectNoticeActivity.class);
		select.findViewById(R.id.no_fabu).performClick();
		ReleaseNoticeActivity release = TestSupport.next(select, ReleaseNoticeActivity.class);
		View publish = release.findViewById(R.id.btn_addwaterfull);
		// Each empty field is refused with its own alert, in the order name, content, type.
		publish.performClick();
		assertEquals("公告名称必须填写!", TestSupport.dialogMessage());
		// nanoTime makes the title unique, so get(0) can be matched against it exactly.
		String title = "停水通知" + System.nanoTime();
		TestSupport.type(release, R.id.no_gonggaobiaoti, title);
		publish.performClick();
		assertEquals("公告内容必须填写!", TestSupport.dialogMessage());
		TestSupport.type(release, R.id.no_gonggaoneirong, "明日9时至12时停水。");
		publish.performClick();
		assertEquals("请选择公告类型!", TestSupport.dialogMessage());
		((RadioButton) release.findViewById(R.id.no_serious)).setChecked(true);

		// A failed save is shown, and the screen stays.
		String url = Configuration.WSDL_URL;
		Configuration.WSDL_URL = "http://www.service.example:1/wyweb/phonesrv";
		try {
			publish.performClick();
			assertEquals("确定要发布该公告？", TestSupport.dialogMessage());
			TestSupport.ok();
			assertEquals(Configuration.SYS_INTERNET_ERROR, TestSupport.toast());
			// The failed publish leaves the form open with its input, so the next tap sends it
			// again.
			assertFalse(release.isFinishing());
		} finally {
			Configuration.WSDL_URL = url;
		}

		publish.performClick();
		TestSupport.ok();
		// After both prompts are confirmed, success closes the form.
		assertEquals("发布公告成功，请确认！", TestSupport.dialogMessage());
		TestSupport.ok();
		assertTrue(release.isFinishing());

		BulletinInfoActivity list = open(select);
		// The new notice heads the list; its detail shows the urgent type picked above and the
		// publisher 房管办.
		assertEquals(title, titles(list).get(0));
		list.getListView().performItemClick(null, 0, 0);
		BulletinInfoDetailActivity detail = TestSupport.next(list, BulletinInfoDetailActivity.class);
		TestSupport.idle();
		assertEquals("紧急消息", text(detail, R.id.tv_newstype));
		assertEquals("房管办", text(detail, R.id.tv_publishusername));

		// Another user gets it from the server.
		assertEquals(title, titles(open(tile(TestSupport.loginAs("8301"), R.id.gv_serviceitems, "公告信息", SelectNoticeActivity.class))).get(0));
	}

	@Test
	public void testActivityOpensOnTheReleaseLayout() throws Exception {
		TestSupport.loginAs("9301");
		// With the extra fabuoredit=1, testActivity opens titled 公告发布 with an editable title
		// field.
		testActivity a = Robolectric.buildActivity(testActivity.class,
				new Intent().putExtra("fabuoredit", "1")).setup().get();
		assertEquals("公告发布", text(a, R.id.tv_title));
		assertTrue(a.findViewById(R.id.no_gonggaobiaoti) instanceof EditText);
		a.findViewById(R.id.btn_addwaterfull).performClick();
		// Here an empty title is refused with a toast, where ReleaseNoticeActivity uses a dialog.
		assertEquals("公告名称必须填写!", TestSupport.toast());
	}
}
