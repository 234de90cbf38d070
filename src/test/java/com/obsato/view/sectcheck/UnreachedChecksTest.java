/*
 * Robolectric tests that build check screens directly through `start`, with no intent, after
 * logging in as the user whose data each screen should show. They check titles, row counts and
 * which buttons are shown. They also check how a row click or a query changes the special-check
 * list. The last part builds a CheckPreviewAdapter by hand to check how it numbers, labels and
 * annotates its items.
 */
package com.obsato.view.sectcheck;

import static com.obsato.TestSupport.row;
import static com.obsato.TestSupport.text;
import static com.obsato.TestSupport.tile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obsato.TestSupport;
import com.obsato.adapter.CheckPreviewAdapter;
import com.obsato.data.Check_quota;
import com.obsato.view.AddSpecialCorrectActivity;
import com.obsato.view.R;
import com.obsato.view.SectSpecialCheckActivity;
import com.obsato.view.SpecialCheckSelectActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check screens nothing starts (J14), opened directly: each shows what its code fills in. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedChecksTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	static <T extends android.app.Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	@Test
	public void fourChecksGridAndSpecialCheckSelect() {
		TestSupport.loginAs("8001");
		// Written out in full because an unqualified SectCheckActivity in this package names the
		// com.obsato.view.sectcheck class that KeyCheckTest uses.
		com.obsato.view.SectCheckActivity grid = start(com.obsato.view.SectCheckActivity.class);
		assertEquals("四查整改", text(grid, R.id.tv_title));
		SpecialCheckSelectActivity select = tile(grid, R.id.gv_serviceitems, "专项检查", SpecialCheckSelectActivity.class);
		assertEquals(2, ((GridView) select.findViewById(R.id.gv_dangeritems)).getCount());

		// As "9401", the select screen started directly offers "录入小区整改情况", whose screen hides
		// `btn_one`.
		TestSupport.loginAs("9401");
		AddSpecialCorrectActivity correct = tile(start(SpecialCheckSelectActivity.class), R.id.gv_dangeritems, "录入小区整改情况",
				AddSpecialCorrectActivity.class);
		assertEquals("专项检查 检查主题 整改截至日期", text(correct, R.id.tv_title) + " " + text(correct, R.id.tv_titleone) + " "
				+ text(correct, R.id.tv_titletwo));
		assertEquals(View.GONE, correct.findViewById(R.id.btn_one).getVisibility());
	}

	@Test
	public void specialCheckListFromServerAndItsButtons() {
		TestSupport.loginAs("8101");
		SectSpecialCheckActivity list = start(SectSpecialCheckActivity.class);
		TestSupport.idle();
		ListView lv = list.getListView();
		assertEquals(3, lv.getCount());
		View first = row(list, android.R.id.list, 0);
		assertEquals("高层住宅消防专项检查 2024-03-01 2024-03-31 新增加", text(first, R.id.tv_titleone) + " " + text(first, R.id.tv_titletwo)
				+ " " + text(first, R.id.tv_titlethree) + " " + text(first, R.id.tv_titlefour));
		// Selecting a row changes the buttons by its status: row 0, "新增加", shows "查看" on
		// `btn_five`, and row 1 shows "撤销发布" on `btn_two`.
		lv.performItemClick(first, 0, 0);
		assertEquals("查看", text(list, R.id.btn_five));
		assertEquals(View.VISIBLE, list.findViewById(R.id.btn_five).getVisibility());
		lv.performItemClick(row(list, android.R.id.list, 1), 1, 1);
		assertEquals("撤销发布", text(list, R.id.btn_two));

		// The topic "电梯" leaves one row; the topic is then cleared before filtering by a start
		// date, which leaves two rows.
		TestSupport.type(list, R.id.txt_checktopic, "电梯");
		list.findViewById(R.id.btn_query).performClick();
		TestSupport.idle();
		assertEquals("电梯安全专项检查 1", text(row(list, android.R.id.list, 0), R.id.tv_titleone) + " " + lv.getCount());
		TestSupport.type(list, R.id.txt_checktopic, "");
		TestSupport.pickDate(list, R.id.txt_starttime, 2024, 4, 1);
		list.findViewById(R.id.btn_query).performClick();
		TestSupport.idle();
		assertEquals("二次供水专项检查 2", text(row(list, android.R.id.list, 0), R.id.tv_titleone) + " " + lv.getCount());
		// `btn_one` leaves two rows, read through `TestSupport.count`.
		list.findViewById(R.id.btn_one).performClick();
		assertEquals(2, TestSupport.count(lv));
	}

	@Test
	public void fixedRowsOfRectificationRoutineAndExaminationScreens() {
		TestSupport.loginAs("8001");
		// Only checks that the 重点督查 tile opens ImportRectificationActivity.
		tile(start(SectRectificationActivity.class), R.id.gv_serviceitems, "重点督查", ImportRectificationActivity.class);

		RoutineInspectionActivity routine = start(RoutineInspectionActivity.class);
		TestSupport.idle();
		assertEquals(15, routine.getListView().getCount());
		assertEquals("正在处理之中3", text(row(routine, android.R.id.list, 3), R.id.tv_itemthree));
		// Row 3 opens the add screen, which shows the area name and 15 rectification rows.
		AddRoutineInspectionActivity addRoutine = KeyCheckTest.open(routine, 3, AddRoutineInspectionActivity.class);
		assertEquals("怡馨园 小区四查整改信息", text(addRoutine, R.id.st_name_frst) + " " + text(addRoutine, R.id.tv_titleone_title1));
		assertEquals(15, ((ListView) addRoutine.findViewById(R.id.rectificationslist)).getCount());

		SpecialExaminationActivity exam = start(SpecialExaminationActivity.class);
		TestSupport.idle();
		assertEquals("专项检查任务单列表", text(exam, R.id.tv_title));
		AddSpecialExaminationActivity addExam = KeyCheckTest.open(exam, 0, AddSpecialExaminationActivity.class);
		assertEquals("卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净0",
				text(row(addExam, R.id.rectificationslist, 0), R.id.tv_itemtwo));

		// Started without data, the list is empty.
		assertEquals(0, start(AddImportCheckActivity.class).getListView().getCount());

		Check_quota complaint = new Check_quota(), quota = new Check_quota();
		complaint.setQuota_name("楼道堆物");
		complaint.setCheck_description("属实");
		quota.setQuota_name("消防通道畅通");
		// With 1 as the second argument, item 0 is labelled "投诉单" and item 1 "指标", and the items
		// are numbered from 1.
		CheckPreviewAdapter preview = new CheckPreviewAdapter(Arrays.asList(complaint, quota), 1, RuntimeEnvironment.getApplication());
		View one = preview.getView(0, null, null), two = preview.getView(1, null, null);
		assertEquals("\u3000\u30001.投诉单：楼道堆物 \u3000\u3000\u3000备注：属实", text(one, R.id.tv_one) + " " + text(one, R.id.tv_two));
		assertEquals("\u3000\u30002.指标：消防通道畅通", text(two, R.id.tv_one));
		// An item with no check description hides its remark field, while the complaint's "属实" is
		// shown as its remark.
		assertEquals(View.GONE, two.findViewById(R.id.tv_two).getVisibility());
	}
}
