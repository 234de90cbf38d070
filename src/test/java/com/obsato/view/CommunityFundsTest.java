/*
 * Exercises the repair-fund account screen and its transaction search. A test opens the account
 * from main-grid tile 2 and reads its fields. It then goes to the flow query, where search() taps
 * the button and returns the toast, and on to the paged transaction list. cache() writes straight
 * into the app's mfms.db, so the second test can check when the account is fetched again instead
 * of being read from the local copy.
 */
package com.obsato.view;

import static com.obsato.TestSupport.count;
import static com.obsato.TestSupport.pickDate;
import static com.obsato.TestSupport.scroll;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static com.obsato.view.CommunityAreaTest.row;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.obsato.TestSupport;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityFundsTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/**
	 * Returns the latest toast, which is the refusal message when validation fails; after a search
	 * that passes, the tests ignore it.
	 */
	static String search(FlowFundsQueryActivity query) {
		query.findViewById(R.id.btn_search).performClick();
		return TestSupport.toast();
	}

	@Test
	public void ownerSeesTheAccountAndItsTransactions() {
		CommunityFamilyQueryActivity acct = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, 2, CommunityFamilyQueryActivity.class);
		TestSupport.idle();
		assertEquals("HF0001", text(acct, R.id.tv_accountnumber));
		assertEquals("89.50 平方米", text(acct, R.id.tv_buidingarea));
		assertEquals("一般住宅", text(acct, R.id.tv_buidingtype));
		assertEquals("5200.00 元", text(acct, R.id.tv_builderspay));
		assertEquals("10100.00 元(含活期余额:8900.00 元)", text(acct, R.id.tv_totalremainmoney));

		acct.findViewById(R.id.btn_payandget).performClick();
		FlowFundsQueryActivity query = TestSupport.next(acct, FlowFundsQueryActivity.class);
		assertEquals("开始时间不能为空!", search(query));
		// The checks fire in order: missing start, then missing end, then a range of more than a
		// year (2024-01-01 to 2025-03-01).
		pickDate(query, R.id.tv_starttime, 2024, 1, 1);
		assertEquals("结束时间不能为空!", search(query));
		pickDate(query, R.id.tv_endtime, 2025, 3, 1);
		assertEquals("起始时间不能超过一年!", search(query));
		// Moving the end back to 2024-12-31 keeps the range within a year, so this search goes
		// through.
		pickDate(query, R.id.tv_endtime, 2024, 12, 31);
		search(query);

		FlowFundsListActivity flows = TestSupport.next(query, FlowFundsListActivity.class);
		ListView list = flows.getListView();
		// 15 rows on the first page, 30 after one scroll, 40 after the next; a third scroll still
		// gives 40 since nothing is left.
		assertEquals(15, count(list));
		assertEquals("业主缴存|2024-01-10|105.00", row(list, 0));
		assertEquals(30, scroll(flows, list));
		assertEquals(40, scroll(flows, list));
		assertEquals(40, scroll(flows, list));
		// One more scroll at the end makes the list report that loading is complete.
		scroll(flows, list);
		assertEquals("加载完毕", TestSupport.toast());
		// The totals agree: start 5000.00 + increase 6000.00 − decrease 2100.00 = end 8900.00, and
		// 6000.00 − 2100.00 = the net 3900.00.
		assertEquals("6000.00 元", text(flows, R.id.tv_increasetotalmoney));
		assertEquals("2100.00 元", text(flows, R.id.tv_descreasetotalmoney));
		assertEquals("3900.00 元", text(flows, R.id.tv_increasemoneyl));
		assertEquals("5000.00 元", text(flows, R.id.tv_startremainmoney));
		assertEquals("8900.00 元", text(flows, R.id.tv_endremainmoney));
	}

	/** Sets the cached account's balance and download date (days ago). */
	static void cache(String balance, int days) {
		// Counts back from the current date, so the stored date makes the record exactly days
		// whole days old.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		// Opens the same mfms.db file the app uses, read-write; the update has no where clause, so
		// every OWNERACCTINFO row changes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("mfms.db").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		// ANDROID_TIME is written as eight-digit yyyyMMdd text, the form the age check compares
		// against.
		db.execSQL("update OWNERACCTINFO set OA_BAL = ?, ANDROID_TIME = ?",
				new Object[] { balance, new SimpleDateFormat("yyyyMMdd").format(c.getTime()) });
		db.close();
	}

	@Test
	public void theCachedAccountIsDownloadedAgainAfterThreeDays() {
		MainActivity main = TestSupport.loginAs("zhangsan");
		// The first open fills the local account record, which cache() then alters.
		tile(main, R.id.gv_serviceitems, 2, CommunityFamilyQueryActivity.class);
		cache("1", 2);
		CommunityFamilyQueryActivity acct = tile(main, R.id.gv_serviceitems, 2, CommunityFamilyQueryActivity.class);
		TestSupport.idle();
		// At two days old the altered copy is shown as it is: the 1.00 balance plus the unchanged
		// 1200.00 gives 1201.00 (the same 1200.00 as in 10100.00 − 8900.00).
		assertEquals("1201.00 元(含活期余额:1.00 元)", text(acct, R.id.tv_totalremainmoney));
		cache("1", 3);
		acct = tile(main, R.id.gv_serviceitems, 2, CommunityFamilyQueryActivity.class);
		TestSupport.idle();
		// At three days old the account is fetched again, and the server's 8900.00 balance and
		// 10100.00 total return.
		assertEquals("10100.00 元(含活期余额:8900.00 元)", text(acct, R.id.tv_totalremainmoney));
	}
}
