/*
 * Follows the published rectification of user 9401's areas through one form: the list shows one
 * row, the form gets feedback on its quota row and complaint row, and is then confirmed and
 * submitted. Each step returns to a fresh list through TestSupport.next, and the form is reopened
 * from that list. The same record is checked at three points: open for input, confirmed with
 * Submit showing, and submitted with every input locked.
 */
package com.obsato.view.sectcheck;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.row;
import static com.obsato.TestSupport.text;
import static com.obsato.view.sectcheck.KeyCheckTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.obsato.TestSupport;
import com.obsato.view.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 巡查整改 (J11): the published rectifications of the office head's areas, feedback, confirm (3), submit (4, read-only). */
@RunWith(RobolectricTestRunner.class)
public class RectificationTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void feedbackConfirmSubmit() {
		ImportRectificationActivity list = TestSupport.tile(TestSupport.loginAs("9401"), R.id.gv_serviceitems, "巡查整改",
				ImportRectificationActivity.class);
		assertEquals(1, list.getListView().getCount());
		View first = row(list, android.R.id.list, 0);
		assertEquals("康乐小区3 第二督查组 2024-06-10 未整改", text(first, R.id.tv_itemone) + " " + text(first, R.id.tv_itemtwo) + " "
				+ text(first, R.id.tv_time) + " " + text(first, R.id.tv_itemthree));

		AddImportRectificationActivity form = open(list, 0, AddImportRectificationActivity.class);
		assertEquals("电梯安全重点督查", text(form, R.id.task_name));
		assertEquals("2099-12-31", text(form, R.id.endTime));
		// Before the first confirmation Submit is hidden. It only appears once the record has been
		// confirmed, as the second opening shows.
		assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
		View quota = row(form, R.id.rectificationslist, 0);
		assertEquals("电梯年检合格 年检标志过期", text(quota, R.id.tv_itemone) + " " + text(quota, R.id.tv_itemtwo));
		View complaint = row(form, R.id.complaintslist, 0);
		assertEquals(1, ((android.widget.ListView) form.findViewById(R.id.complaintslist)).getCount());
		assertEquals("TS240003 困人属实", text(complaint, R.id.tv_itemone) + " " + text(complaint, R.id.tv_itemtwo));
		((TextView) quota.findViewById(R.id.et_three)).setText("已更换年检标志");
		((TextView) complaint.findViewById(R.id.et_three)).setText("已联系维保单位");
		TestSupport.type(form, R.id.corrective_back, "已全部整改");
		// Confirming asks a question first. The first ok() accepts it and brings up the result
		// message, and the second ok() closes that message.
		click(form, R.id.btn_queren);
		ok();
		assertEquals("检查录入成功，请确认！", TestSupport.dialogMessage());
		ok();

		// The confirmed form hands back a new list, in which the row's status has moved from 未整改
		// to 已整改.
		list = TestSupport.next(form, ImportRectificationActivity.class);
		assertEquals("已整改", text(row(list, android.R.id.list, 0), R.id.tv_itemthree));
		form = open(list, 0, AddImportRectificationActivity.class);
		// The general feedback and each complaint row's text are read back from the saved record,
		// not kept from the earlier form.
		assertEquals("已全部整改", text(form, R.id.corrective_back));
		assertEquals("已联系维保单位", text(row(form, R.id.complaintslist, 0), R.id.et_three));
		// Submit asks first, and only the ok() that follows sends the record.
		click(form, R.id.btn_submit);
		assertEquals("确定提交审核吗？", TestSupport.dialogMessage());
		ok();
		assertEquals("提交成功，请确认！", TestSupport.dialogMessage());
		ok();

		// After submission the saved texts still show, but the input fields are disabled and both
		// Confirm and Submit are hidden.
		form = open(TestSupport.next(form, ImportRectificationActivity.class), 0, AddImportRectificationActivity.class);
		quota = row(form, R.id.rectificationslist, 0);
		assertEquals("已更换年检标志", text(quota, R.id.et_three));
		assertFalse(quota.findViewById(R.id.et_three).isEnabled());
		assertFalse(form.findViewById(R.id.corrective_back).isEnabled());
		assertEquals(View.GONE, form.findViewById(R.id.btn_queren).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
	}
}
