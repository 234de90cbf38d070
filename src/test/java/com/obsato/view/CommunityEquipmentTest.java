/*
 * Drives the equipment search screens end to end under Robolectric. Each test logs in through
 * TestSupport and opens the search from a main-grid tile. search() then fills the type spinner and
 * address, and the test follows the started activities to the result list and a detail screen.
 * TestSupport.setUp runs before every test, so each one starts from the state it prepares. List
 * rows are read back as bar-joined text with CommunityAreaTest.row.
 */
package com.obsato.view;

import static com.obsato.TestSupport.count;
import static com.obsato.TestSupport.scroll;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static com.obsato.view.CommunityAreaTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.obsato.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityEquipmentTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/**
	 * Sets the spinner to position type, types addr into the address field and taps search. It
	 * then returns the EquipmentsListActivity that TestSupport.next takes from the started intent.
	 * The tests use position 1 for the owner's elevators and position 6 for gates.
	 */
	static EquipmentsListActivity search(EquipmentsActivity search, int type, String addr) {
		((Spinner) search.findViewById(R.id.sp_equipmentsname)).setSelection(type);
		TestSupport.type(search, R.id.txt_equipmentsaddr, addr);
		search.findViewById(R.id.btn_search).performClick();
		return TestSupport.next(search, EquipmentsListActivity.class);
	}

	@Test
	public void ownerFindsTheElevatorsOfTheirArea() {
		EquipmentsActivity search = tile(TestSupport.loginAs("zhangsan"), R.id.gv_serviceitems, 1, EquipmentsActivity.class);
		search.findViewById(R.id.btn_search).performClick();
		// Tapping search before any type is chosen is refused with a toast, and no list opens.
		assertEquals("设备名称必须选择!", TestSupport.toast());

		EquipmentsListActivity found = search(search, 1, "");
		ListView list = found.getListView();
		// The first page holds 20 rows, and one scroll loads the rest, bringing the count to 25.
		assertEquals(20, count(list));
		assertEquals("1号楼电梯|垂直电梯|2015-02-15", row(list, 0));
		assertEquals(25, scroll(found, list));
		// Position 2 is the third row, whose detail fields are checked below.
		list.performItemClick(null, 2, 2);
		EquipmentDetailActivity detail = TestSupport.next(found, EquipmentDetailActivity.class);
		// Lets the detail screen's pending work finish before its fields are read.
		TestSupport.idle();
		assertEquals("3号楼电梯", text(detail, R.id.tv_equipmentname));
		assertEquals("自动扶梯", text(detail, R.id.tv_equipmenttype));
		assertEquals("MX-3", text(detail, R.id.tv_equipmentmodel));
		assertEquals("2015-04-15", text(detail, R.id.tv_equipmentsetupdate));
		assertEquals("3号楼", text(detail, R.id.tv_equipmentaddress));

		// An address padded with spaces on both sides still yields exactly one row.
		assertEquals(1, count(search(search, 1, " 12号楼 ").getListView()));
	}

	@Test
	public void companyFindsTheGatesOfAnAreaWithAllTheirTypes() {
		SectListActivity sects = tile(TestSupport.loginAs("8301"), R.id.gv_serviceitems, 1, SectListActivity.class);
		// Its value goes unchecked; the area list is read before row 0 is tapped.
		count(sects.getListView());
		sects.getListView().performItemClick(null, 0, 0);
		EquipmentsListActivity found = search(TestSupport.next(sects, EquipmentsActivity.class), 6, "");
		ListView list = found.getListView();
		assertEquals(2, count(list));
		// A gate with several types lists them in one field, joined by a comma, on both the row
		// and the detail.
		assertEquals("东大门|道闸,铁门", row(list, 0));
		list.performItemClick(null, 0, 0);
		EquipmentDetailActivity detail = TestSupport.next(found, EquipmentDetailActivity.class);
		TestSupport.idle();
		assertEquals("道闸,铁门", text(detail, R.id.tv_equipmenttype));
		assertEquals("东门", text(detail, R.id.tv_equipmentbrand));
		// For this item the install-date row is hidden instead of being shown empty.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_einstalldate).getVisibility());
	}
}
