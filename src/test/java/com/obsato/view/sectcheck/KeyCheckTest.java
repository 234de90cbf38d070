/*
 * Robolectric tests of the 重点督查 check flow. `list` logs in and walks 小区巡查 → 重点督查, `search` filters
 * the list by name, and `open` taps a row to open its form. The tests answer a form, save it,
 * preview it, delete the local copy, reopen it and complete it, and they also run through the
 * completion checks in order and stop a check. State carries over between screens: answers saved
 * in one form come back when the same row is opened again, and list statuses change after
 * completion or stop. The last test builds the form directly from intent extras, with missing area
 * data or an unknown task.
 */
package com.obsato.view.sectcheck;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.row;
import static com.obsato.TestSupport.sign;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.TestSupport;
import com.obsato.view.MainActivity;
import com.obsato.view.R;
import com.obsato.view.sectspecialcheck.CheckPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 重点督查 (J8–J10): the list, the form with checklist and complaints, save, delete, complete, stop, all complaints. */
@RunWith(RobolectricTestRunner.class)
public class KeyCheckTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static <T extends Activity> T open(Activity list, int i, Class<T> next) {
		ListView l = (ListView) list.findViewById(android.R.id.list);
		// The click receives a freshly built row view instead of null, with position and id both
		// i.
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
		return TestSupport.next(list, next);
	}

	static ImportCheckActivity list(String user) {
		MainActivity main = TestSupport.loginAs(user);
		return tile(tile(main, R.id.gv_serviceitems, "小区巡查", SectCheckActivity.class), R.id.gv_serviceitems, "重点督查",
				ImportCheckActivity.class);
	}

	static void search(ImportCheckActivity list, String name) {
		TestSupport.type(list, R.id.txt_name, name);
		click(list, R.id.btn_query);
	}

	@Test
	public void listSearchFormAndAllComplaints() {
		ImportCheckActivity list = list("9301");
		// User "9301" sees 9 tasks, the first not yet checked.
		assertEquals(9, list.getListView().getCount());
		View first = row(list, android.R.id.list, 0);
		assertEquals("消防通道重点督查", text(first, R.id.tv_itemone));
		assertEquals("阳光花园1", text(first, R.id.tv_itemtwo));
		assertEquals("未检查", text(first, R.id.tv_itemthree));

		search(list, "锦绣");
		assertEquals(3, list.getListView().getCount());
		FocusCheckActivity form = open(list, 0, FocusCheckActivity.class);
		assertEquals("锦绣苑2", text(form, R.id.sect_name));
		assertEquals("经适房", text(form, R.id.sect_kind));
		// The form holds 3 checklist rows in `lv_list` and 2 complaint rows in `tv_mylist`.
		assertEquals(3, ((ListView) form.findViewById(R.id.lv_list)).getCount());
		assertEquals("消防通道畅通无堆物", text(row(form, R.id.lv_list, 0), R.id.textView_view));
		assertEquals(2, ((ListView) form.findViewById(R.id.tv_mylist)).getCount());
		assertEquals("电梯经常停运，维修不及时", text(row(form, R.id.tv_mylist, 1), R.id.tv_itemtwo_one));
		// The delete button is hidden before anything has been saved.
		assertEquals(View.GONE, form.findViewById(R.id.btn_delete).getVisibility());

		click(form, R.id.more);
		MoreDataActivity more = TestSupport.next(form, MoreDataActivity.class);
		assertEquals(3, more.getListView().getCount());
		View oldest = row(more, android.R.id.list, 2);
		assertEquals("12345热线", text(oldest, R.id.tv_itemone));
		assertEquals("2024-03-03", text(oldest, R.id.tv_itemtwo));
		assertEquals("楼道堆放杂物占用消防通道，多次反映仍未清", text(oldest, R.id.tv_itemthree));
		// The more screen's scroll listener is taken from its Robolectric shadow and handed to
		// `scroll` directly.
		AbsListView.OnScrollListener scrolls = Shadows.shadowOf(more.getListView()).getOnScrollListener();
		assertEquals(3, TestSupport.scroll(scrolls, more.getListView()));
		TestSupport.scroll(scrolls, more.getListView());
		assertEquals("加载完毕", TestSupport.toast());
	}

	@Test
	public void answerSaveDeleteLocalAndComplete() {
		ImportCheckActivity list = list("8001");
		search(list, "锦绣");
		FocusCheckActivity form = open(list, 2, FocusCheckActivity.class);
		View quota = row(form, R.id.lv_list, 0);
		// Answers one checklist row and one complaint row, then fills the description, a future
		// end date and the signature that completion needs.
		quota.findViewById(R.id.rectiv_is).performClick();
		((TextView) quota.findViewById(R.id.edittext)).setText("通道堆物未清");
		View complaint = row(form, R.id.tv_mylist, 1);
		complaint.findViewById(R.id.no_no).performClick();
		((TextView) complaint.findViewById(R.id.et_two)).setText("已修复");
		TestSupport.type(form, R.id.all_description, "消防通道堵塞");
		TestSupport.type(form, R.id.tv_endtime, "2099-12-31");
		sign(form);

		// Saving shows a confirm dialog and then a result dialog; each `ok()` closes one, after
		// which the form reopens as a new FocusCheckActivity.
		click(form, R.id.btn_addok);
		assertEquals("确定保存数据吗？", TestSupport.dialogMessage());
		ok();
		assertEquals("本地数据存储成功并已提交服务器！", TestSupport.dialogMessage());
		ok();
		FocusCheckActivity saved = TestSupport.next(form, FocusCheckActivity.class);
		assertEquals("消防通道堵塞", text(saved, R.id.all_description));
		// The reopened form shows the saved description but the first checklist box unchecked.
		assertFalse(((CheckBox) row(saved, R.id.lv_list, 0).findViewById(R.id.rectiv_is)).isChecked());
		saved.findViewById(R.id.btn_yl).performClick();
		CheckPreviewActivity preview = TestSupport.next(saved, CheckPreviewActivity.class);
		// The preview lists the complaint first, then the checklist item, then its remark, each
		// indented with full-width spaces.
		assertEquals("　　1.投诉单：楼道堆放杂物占用消防通道，多次反映仍未清理处理\n　　2.指标：消防通道畅通无堆物\n　　备注：通道堆物未清",
				text(preview, R.id.tv_mytv));

		// Deleting removes the local data and closes the form.
		click(saved, R.id.btn_delete);
		assertEquals("确定要删除本地数据？", TestSupport.dialogMessage());
		ok();
		assertEquals("本地数据已成功删除！", TestSupport.dialogMessage());
		ok();
		assertTrue(saved.isFinishing());

		list = list("8001");
		search(list, "锦绣");
		// After the local delete the row still reads "录入中", and reopening it restores the saved
		// description and remark.
		assertEquals("录入中", text(row(list, android.R.id.list, 2), R.id.tv_itemthree));
		FocusCheckActivity again = open(list, 2, FocusCheckActivity.class);
		assertEquals("消防通道堵塞", text(again, R.id.all_description));
		assertEquals("通道堆物未清", text(row(again, R.id.lv_list, 0), R.id.edittext));
		// Completion asks for confirmation, then reports the data stored and sent, and returns to
		// an unfiltered list.
		click(again, R.id.btn_fbzg);
		assertEquals("确定检查完成？检查完成后无法再次修改！", TestSupport.dialogMessage());
		ok();
		assertEquals("本地数据存储成功并已提交服务器，本次检查已完成！", TestSupport.dialogMessage());
		ok();
		list = TestSupport.next(again, ImportCheckActivity.class);
		// In that full list, row 7 is the completed area and now reads "发布整改".
		assertEquals("锦绣苑8", text(row(list, android.R.id.list, 7), R.id.tv_itemtwo));
		assertEquals("发布整改", text(row(list, android.R.id.list, 7), R.id.tv_itemthree));
	}

	@Test
	public void completeChecksThenStop() {
		ImportCheckActivity list = list("8101");
		search(list, "锦绣");
		FocusCheckActivity form = open(list, 1, FocusCheckActivity.class);
		// The completion checks run in a fixed order: missing date, past date, missing signature,
		// missing description. Each fix here reaches the next message.
		click(form, R.id.btn_fbzg);
		assertEquals("请选择整改日期！", TestSupport.dialogMessage());
		TestSupport.type(form, R.id.tv_endtime, "2000-01-01");
		click(form, R.id.btn_fbzg);
		assertEquals("整改日期请选择今天及以后的的日期！", TestSupport.dialogMessage());
		TestSupport.type(form, R.id.tv_endtime, "2099-12-31");
		click(form, R.id.btn_fbzg);
		assertEquals("请检查人员先签名！", TestSupport.dialogMessage());
		sign(form);
		click(form, R.id.btn_fbzg);
		assertEquals("请检查人员填写检查情况！", TestSupport.dialogMessage());

		// `btn_basedate` stops the check; after confirming, the list shows "检查中止" for that row.
		click(form, R.id.btn_basedate);
		assertEquals("确定要终止本次检查吗？", TestSupport.dialogMessage());
		ok();
		assertEquals("提交成功，本次检查已中止！", TestSupport.dialogMessage());
		ok();
		list = TestSupport.next(form, ImportCheckActivity.class);
		search(list, "锦绣");
		assertEquals("检查中止", text(row(list, android.R.id.list, 1), R.id.tv_itemthree));
	}

	@Test
	public void formWithoutAreaDataStillOpensAndALoadErrorCloses() {
		TestSupport.loginAs("8001");
		// Area S099 has no area data, so the form still loads the task name and 2 checklist rows
		// but leaves the area name empty.
		Intent in = new Intent().putExtra("task_id", "K002").putExtra("sect_id", "S099").putExtra("team_id", "T02");
		FocusCheckActivity form = Robolectric.buildActivity(FocusCheckActivity.class, in).setup().get();
		TestSupport.idle();
		assertEquals("电梯安全重点督查", text(form, R.id.taskname));
		assertEquals("", text(form, R.id.sect_name));
		assertEquals(2, ((ListView) form.findViewById(R.id.lv_list)).getCount());

		// `putExtra` changes the same intent, so only the task id differs; for "K009" the form
		// shows an error and finishes once the dialog is closed.
		form = Robolectric.buildActivity(FocusCheckActivity.class, in.putExtra("task_id", "K009")).setup().get();
		assertEquals("请连接网络！未找到该督查任务", TestSupport.dialogMessage());
		ok();
		assertTrue(form.isFinishing());
	}
}
