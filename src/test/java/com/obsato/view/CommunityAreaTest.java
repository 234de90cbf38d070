/*
 * Robolectric tests that walk the area screens as different users and check the texts they show.
 * `sects` logs in, opens service tile 0 and pages the area list to its end. `menu` taps one area
 * row to reach that area's menu, and `open` clicks a menu row and waits for the screen it starts.
 * One menu activity is reused for the detail, committee and company screens, so each `open` call
 * clicks on the same menu. The owner test instead lands straight on the menu of the owner's own
 * area, and the last test builds the company screens directly.
 */
package com.obsato.view;

import static com.obsato.TestSupport.count;
import static com.obsato.TestSupport.scroll;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.obsato.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityAreaTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** Row i's texts, "|" between them. */
	static String row(ListView list, int i) {
		// `getView` with a null convertView builds a fresh row view, so the texts come from a
		// newly drawn row and not a recycled one. Outer whitespace is trimmed and line breaks
		// become "|", giving one comparable string such as "锦绣苑2|中山南路20号|黄浦区".
		return StartApp.texts(list.getAdapter().getView(i, null, list)).trim().replace("\n", "|");
	}

	/** The user's area list, paged by idle scroll stops to its end. */
	static SectListActivity sects(String user, int first, int all) {
		SectListActivity sects = tile(TestSupport.loginAs(user), R.id.gv_serviceitems, 0, SectListActivity.class);
		ListView list = sects.getListView();
		// The first page and the paged total are checked separately; for "8301" that is 15 rows at
		// first and 18 after one scroll.
		assertEquals(first, count(list));
		assertEquals(all, scroll(sects, list));
		// Two more scrolls past the end must bring the "加载完毕" toast checked next; their return
		// values are ignored.
		scroll(sects, list);
		scroll(sects, list);
		assertEquals("加载完毕", TestSupport.toast());
		return sects;
	}

	/** Taps row i of the area list and opens the area's menu. */
	static CommunityBaseInfoActivity menu(SectListActivity sects, int i) {
		// No view is passed; position and id are both i, so row i is the one picked.
		sects.getListView().performItemClick(null, i, i);
		return TestSupport.next(sects, CommunityBaseInfoActivity.class);
	}

	/** Clicks the menu row and opens the screen it starts, loaded. */
	static <T extends Activity> T open(Activity menu, int id, Class<T> next) {
		menu.findViewById(id).performClick();
		T a = TestSupport.next(menu, next);
		// Lets the opened screen finish loading before callers read its fields.
		TestSupport.idle();
		return a;
	}

	@Test
	public void companyFindsAnAreaAndOpensItsInfoCommitteeAndCompany() {
		SectListActivity sects = sects("8301", 15, 18);
		ListView list = sects.getListView();
		// Name and address are both set, so the query below filters on both and gives 3 rows.
		TestSupport.type(sects, R.id.txt_name, "锦绣苑");
		TestSupport.type(sects, R.id.txt_addr, "中山南路");
		sects.findViewById(R.id.btn_query).performClick();
		assertEquals(3, count(list));
		assertEquals("锦绣苑2|中山南路20号|黄浦区", row(list, 0));

		CommunityBaseInfoActivity menu = menu(sects, 0);
		CommunityBaseInfoDetailActivity detail = open(menu, R.id.rl_combaseinfo, CommunityBaseInfoDetailActivity.class);
		assertEquals("锦绣苑2", text(detail, R.id.tv_communityname));
		assertEquals("经适房", text(detail, R.id.tv_housetype));
		assertEquals("31624.50", text(detail, R.id.tv_buildarea));
		assertEquals("是", text(detail, R.id.tv_iscommunitymeeting));

		CommunityHomeActivity hoc = open(menu, R.id.rl_communityhomeinfo, CommunityHomeActivity.class);
		assertEquals("锦绣苑2业主委员会", text(hoc, R.id.tv_communitymeetingname));
		assertEquals("2021-03-15", text(hoc, R.id.tv_baktime));
		assertEquals("吴副主任 郑副主任", text(hoc, R.id.tv_vicechairmanname));

		PropertyCompanyInfoActivity csp = open(menu, R.id.rl_propertycompanyinfo, PropertyCompanyInfoActivity.class);
		assertEquals("锦华物业有限公司", text(csp, R.id.tv_propertycompanyname));
		assertEquals("一级资质", text(csp, R.id.tv_propertycompanyqualification));

		TestSupport.type(sects, R.id.txt_name, "锦绣苑5");
		// The address is cleared so that only the name "锦绣苑5" filters, leaving exactly one row.
		TestSupport.type(sects, R.id.txt_addr, "");
		sects.findViewById(R.id.btn_query).performClick();
		assertEquals(1, count(list));
		menu = menu(sects, 0);
		assertEquals("否", text(open(menu, R.id.rl_combaseinfo, CommunityBaseInfoDetailActivity.class), R.id.tv_iscommunitymeeting));
		// This area shows "否" for the owners' meeting, and clicking the committee row gives a
		// dialog message rather than a screen to read.
		menu.findViewById(R.id.rl_communityhomeinfo).performClick();
		assertEquals("该小区为成立业主大会信息！", TestSupport.dialogMessage());
	}

	@Test
	public void cityPagesAndFiltersAreasOnTheServer() {
		// User "8001" sees 20 rows at first and 30 after paging, more than the 18 of "8301".
		SectListActivity sects = sects("8001", 20, 30);
		ListView list = sects.getListView();
		TestSupport.type(sects, R.id.txt_addr, "漕溪北路");
		sects.findViewById(R.id.btn_query).performClick();
		assertEquals(8, count(list));
		assertEquals("阳光花园25|漕溪北路250号|徐汇区", row(list, 2));
		CommunityBaseInfoActivity menu = menu(sects, 2);
		CommunityBaseInfoDetailActivity detail = open(menu, R.id.rl_combaseinfo, CommunityBaseInfoDetailActivity.class);
		// The detail screen and the company screen opened next must agree on the company name.
		assertEquals("安居物业有限公司", text(detail, R.id.tv_propertycompanyname));
		PropertyCompanyInfoActivity csp = open(menu, R.id.rl_propertycompanyinfo, PropertyCompanyInfoActivity.class);
		assertEquals("安居物业有限公司", text(csp, R.id.tv_propertycompanyname));

		// A fuller address than "漕溪北路" narrows the result to a single area.
		TestSupport.type(sects, R.id.txt_addr, "中山南路20号");
		sects.findViewById(R.id.btn_query).performClick();
		assertEquals(1, count(list));
		assertEquals("锦绣苑2|中山南路20号|黄浦区", row(list, 0));
		menu = menu(sects, 0);
		csp = open(menu, R.id.rl_propertycompanyinfo, PropertyCompanyInfoActivity.class);
		assertEquals("锦华物业有限公司", text(csp, R.id.tv_propertycompanyname));
	}

	@Test
	public void ownerSeesTheAreaCommitteeAndCompanyOfTheirHome() {
		// For this owner, tile 0 opens the area menu directly, with no list to choose from.
		CommunityBaseInfoActivity menu = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, 0, CommunityBaseInfoActivity.class);
		CommunityBaseInfoDetailActivity detail = open(menu, R.id.rl_combaseinfo, CommunityBaseInfoDetailActivity.class);
		assertEquals("阳光花园1", text(detail, R.id.tv_communityname));
		assertEquals("动迁房", text(detail, R.id.tv_housetype));

		CommunityHomeActivity hoc = open(menu, R.id.rl_communityhomeinfo, CommunityHomeActivity.class);
		assertEquals("阳光花园1业主委员会", text(hoc, R.id.tv_communitymeetingname));

		PropertyCompanyInfoActivity csp = open(menu, R.id.rl_propertycompanyinfo, PropertyCompanyInfoActivity.class);
		assertEquals("陈经理", text(csp, R.id.tv_propertycompanyperson));
	}

	@Test
	public void companyListShowsTheCachedCompanies() {
		TestSupport.loginAs("8301");
		// The company screen is opened once for cspId "C001" before the list is built, and the
		// list then holds exactly that one company.
		Robolectric.buildActivity(PropertyCompanyInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PropertyCompanyInfoActivity.class).putExtra("cspId", "C001")).setup();
		TestSupport.idle();
		CspListActivity csps = Robolectric.buildActivity(CspListActivity.class).setup().get();
		ListView list = csps.getListView();
		assertEquals(1, count(list));
		// The row's columns are joined by `row` in the order the row lays them out.
		assertEquals("锦华物业有限公司|林法人|陈经理|91310101C001", row(list, 0));
	}
}
