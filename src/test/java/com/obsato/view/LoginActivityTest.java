/*
 * Covers the login screen: the order of its field checks, the reply when the server cannot be
 * reached, and what a remembered login stores and restores. Configuration.WSDL_URL is a static
 * field the app reads for its server. Tests that point it elsewhere restore it in finally, so
 * later tests see the usual value.
 */
package com.obsato.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.obsato.TestSupport;
import com.obsato.code.CodesItem;
import com.obsato.util.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Server address that makes requests fail; MainActivityTest reuses it for the same purpose.
	 */
	static final String OFFLINE = "http://offline.service.example/wyweb/phonesrv";

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void emptyFieldsWrongPasswordsAndAnUnreachableServerAreRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login).performClick();
		// The checks run in order: empty name, then a blank password, where two spaces count as
		// empty, then the server's rejection.
		assertEquals("用户名不能为空", TestSupport.dialogMessage());
		TestSupport.type(login, R.id.txt_username, "8001");
		TestSupport.type(login, R.id.txt_pwd, "  ");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("密码不能为空", TestSupport.dialogMessage());
		TestSupport.type(login, R.id.txt_pwd, "654321");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("用户名或密码错误", TestSupport.dialogMessage());
		// Saved before the swap and restored in finally even if the assertion fails.
		String url = Configuration.WSDL_URL;
		Configuration.WSDL_URL = OFFLINE;
		try {
			TestSupport.type(login, R.id.txt_pwd, "123456");
			login.findViewById(R.id.btn_login).performClick();
			assertEquals(Configuration.SYS_INTERNET_ERROR, TestSupport.dialogMessage());
		} finally {
			Configuration.WSDL_URL = url;
		}
		// None of the refused attempts started another screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aRememberedLoginSavesTheUserAndPrefillsTheNextLogin() {
		LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		// Coming from the user row sets the login system that later appears in the saved Loginsys.
		select.findViewById(R.id.rl_userlogin).performClick();
		LoginActivity login = TestSupport.next(select, LoginActivity.class);
		TestSupport.type(login, R.id.txt_username, "zhangsan");
		TestSupport.type(login, R.id.txt_pwd, "123456");
		((CheckBox) login.findViewById(R.id.cb_savename)).setChecked(true);
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("登录成功", TestSupport.toast());
		SharedPreferences prefs = login.getSharedPreferences(Configuration.USERINFO, 0);
		// The joined preferences hold user id, dept type, fund account, the AOTO value, TOKEN
		// equal to the typed password, and the login system.
		assertEquals("100001|01|HF0001|AOTO|123456|" + CodesItem.webSys, prefs.getString("User_id", "") + "|"
				+ prefs.getString("DeptType", "") + "|" + prefs.getString("Hou_fund", "") + "|" + prefs.getString("AOTO", "")
				+ "|" + prefs.getString("TOKEN", "") + "|" + prefs.getString("Loginsys", ""));
		TestSupport.next(login, MainActivity.class);
		// A successful login finishes the screen after starting the main one.
		assertTrue(login.isFinishing());

		// A fresh login screen reads the remembered name, password and checkbox state back in.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("zhangsan", TestSupport.text(again, R.id.txt_username));
		assertEquals("123456", TestSupport.text(again, R.id.txt_pwd));
		assertTrue(((CheckBox) again.findViewById(R.id.cb_savename)).isChecked());
	}
}
