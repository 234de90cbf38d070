/*
 * Robolectric tests of the 便民服务 grid and the screens it leads to, for the owner "zhangsan". Three
 * tiles only answer with a "system under construction" dialog. The outlets tile opens a paged
 * list, and the fund-estimate tile opens a calculator that `compute` drives. `compute` fills area
 * and price, picks the lift radio button, presses compute and returns the three result fields
 * joined by "/". The funds-use query screen is built directly, without a login.
 */
package com.obsato.view;

import static com.obsato.TestSupport.row;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.RadioButton;

import com.obsato.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvenienceServiceTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static String compute(RepairFundComputeActivity a, String area, String price, boolean lift) {
		TestSupport.type(a, R.id.txt_buidingarea, area);
		TestSupport.type(a, R.id.txt_baseareamoney, price);
		((RadioButton) a.findViewById(lift ? R.id.rb_have : R.id.rb_nothave)).setChecked(true);
		a.findViewById(R.id.btn_compute).performClick();
		TestSupport.idle();
		// The result reads developer/buyer/total, for example "8000.00/6000.00/14000.00".
		return text(a, R.id.txt_builderprovidermoney) + "/" + text(a, R.id.txt_buyersprovidermoney) + "/"
				+ text(a, R.id.txt_totalprovidermoney);
	}

	@Test
	public void ownerSeesTheOutletsAndTheTilesStillBeingBuilt() {
		ConvenienceServiceActivity cs = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, "便民服务", ConvenienceServiceActivity.class);
		for (String t : new String[] { "投诉报修", "物业缴费", "自助维修" }) {
			// No screen class is given because only the dialog each of these tiles raises is
			// checked.
			tile(cs, R.id.gv_serviceitems, t, null);
			assertEquals("系统正在建设中... ...", TestSupport.dialogMessage());
		}
		BusinessNetListActivity outlets = tile(cs, R.id.gv_serviceitems, "业务网点", BusinessNetListActivity.class);
		TestSupport.idle();
		ListView list = outlets.getListView();
		// The first load shows 18 outlets.
		assertEquals(18, list.getAdapter().getCount());
		assertEquals("松江区|示例路1号101室|201600|55500001", row(list, 0));
		// Coming to rest after a scroll says all is loaded, and leaves no dialog up.
		TestSupport.scroll(outlets, list);
		// A scroll stop at the end gives this toast, and the check after it confirms no dialog is
		// left open.
		assertEquals("加载完毕", TestSupport.toast());
		assertNull(TestSupport.dialogMessage());
	}

	@Test
	public void fundEstimateFollowsAreaPriceAndLift() {
		ConvenienceServiceActivity cs = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, "便民服务", ConvenienceServiceActivity.class);
		RepairFundComputeActivity a = tile(cs, R.id.gv_serviceitems, "维修资金测算", RepairFundComputeActivity.class);
		// Pressing compute with every field empty stops at the missing-area message before any
		// figure is shown.
		a.findViewById(R.id.btn_compute).performClick();
		assertEquals("建筑面积不能为空!", TestSupport.dialogMessage());
		// developer 4% / buyer 3% of area × price with a lift, 3% / 2% without; price 1198 when left empty.
		assertEquals("8000.00/6000.00/14000.00", compute(a, "100", "2000", true));
		assertEquals("6000.00/4000.00/10000.00", compute(a, "100", "2000", false));
		// With the price left empty, 1198 is used: 100 × 1198 = 119800, 3% is 3594.00, 2% is
		// 2396.00 and the total is 5990.00. With price 2000 and no lift, 200000 gives 6000.00 and
		// 4000.00.
		assertEquals("3594.00/2396.00/5990.00", compute(a, "100", "", false));
		// Reset empties all three results, so joining them gives just the two separators, "//".
		a.findViewById(R.id.btn_reset).performClick();
		assertEquals("//", text(a, R.id.txt_builderprovidermoney) + "/" + text(a, R.id.txt_buyersprovidermoney) + "/"
				+ text(a, R.id.txt_totalprovidermoney));
	}

	@Test
	public void fundsUseQueryShowsItsRows() {
		FundsUseQueryActivity a = Robolectric.buildActivity(FundsUseQueryActivity.class).setup().get();
		TestSupport.idle();
		ListView list = a.getListView();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("4号维修电梯0|2010/1/1|300|300", row(list, 0));
		// The scroll leaves the row count at 10, and the next scroll brings the end toast.
		assertEquals(10, TestSupport.scroll(a, list));
		TestSupport.scroll(a, list);
		assertEquals("加载完毕", TestSupport.toast());
	}
}
