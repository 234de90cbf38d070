/*
 * Drives the About screen after a login as 8001. It checks each row's target activity, outside
 * link intent or dialog, and the logout prompt. It also checks the feedback form: its
 * required-field alerts, a submission that fails offline, and a successful one.
 */
package com.obsato.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.obsato.TestSupport;
import com.obsato.util.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		// LIST_ACTIVITY is static, so without this its entries from an earlier test would carry
		// into this one.
		Configuration.LIST_ACTIVITY.clear();
	}

	static AboutUsActivity about() {
		MainActivity main = TestSupport.loginAs("8001");
		main.findViewById(R.id.rl_aboutus).performClick();
		return TestSupport.next(main, AboutUsActivity.class);
	}

	@Test
	public void aboutRowsOpenTheirScreensLinksAndDialogs() {
		AboutUsActivity about = about();
		assertEquals("关于我们", TestSupport.text(about, R.id.tv_title));
		about.findViewById(R.id.rl_feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		about.findViewById(R.id.rl_checkupdate).performClick();
		assertEquals("当前版本为最新，版本号为：1.0。", TestSupport.dialogMessage());
		TestSupport.ok();
		about.findViewById(R.id.rl_homeweibo).performClick();
		Intent weibo = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://weibo.com/u/1000000000", weibo.getAction() + " " + weibo.getData());
		about.findViewById(R.id.rl_websiteweibo).performClick();
		weibo = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://weibo.com/example_site", weibo.getAction() + " " + weibo.getData());
		about.findViewById(R.id.rl_hotline).performClick();
		about.findViewById(R.id.rl_helpinfo).performClick();
		// Neither the hotline row nor the help row starts an activity.
		assertNull(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.rl_techsupport).performClick();
		SupportActivity support = TestSupport.next(about, SupportActivity.class);
		String content = TestSupport.text(support, R.id.tv_content);
		assertTrue(content, content.startsWith("公司概况:") && content.contains("联系方式："));

		about.findViewById(R.id.btn_logout).performClick();
		assertEquals("是否关闭应用?", TestSupport.dialogMessage());
		// The stored login info is already empty while the prompt is still open, before any
		// answer.
		assertTrue(about.getSharedPreferences(Configuration.USERINFO, 0).getAll().isEmpty());
		TestSupport.press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(TestSupport.dialogMessage());
		// Answering no closes the dialog and leaves the screen running.
		assertFalse(about.isFinishing());
	}

	@Test
	public void feedbackNeedsAllThreeFieldsAndIsStoredOnceTheServerAnswers() {
		AboutUsActivity about = about();
		about.findViewById(R.id.rl_feedback).performClick();
		FeedBackActivity feedback = TestSupport.next(about, FeedBackActivity.class);
		int[] fields = { R.id.contentidea, R.id.contactstel, R.id.contactsname };
		String[] alerts = { "反馈内容必须填写!", "联系方式必须填写!", "联系人必须填写!", "确定要反馈意见？" };
		String[] values = { "小区门禁常坏", "13800000000", "李四" };
		// Each press of submit shows the alert for the first empty field, and that field is then
		// filled. The four presses walk through the three missing-field alerts and end on the
		// confirm question.
		for (int i = 0; i < alerts.length; i++) {
			feedback.findViewById(R.id.btn_addwaterfull).performClick();
			assertEquals(alerts[i], TestSupport.dialogMessage());
			if (i < fields.length) {
				TestSupport.type(feedback, fields[i], values[i]);
			}
		}
		String url = Configuration.WSDL_URL;
		// Pointing the service at the offline address makes the confirmed submission fail with the
		// network toast. The finally block restores the address so the second submission and later
		// tests reach the server.
		Configuration.WSDL_URL = LoginActivityTest.OFFLINE;
		try {
			TestSupport.ok();
			assertEquals(Configuration.SYS_INTERNET_ERROR, TestSupport.toast());
		} finally {
			Configuration.WSDL_URL = url;
		}
		// A failed submission keeps the form open, so it can be sent again.
		assertFalse(feedback.isFinishing());
		feedback.findViewById(R.id.btn_addwaterfull).performClick();
		TestSupport.ok();
		assertEquals("意见反馈成功，请确认！", TestSupport.dialogMessage());
		assertFalse(feedback.isFinishing());
		TestSupport.ok();
		// The form closes only after the success alert is acknowledged.
		assertTrue(feedback.isFinishing());
	}
}
