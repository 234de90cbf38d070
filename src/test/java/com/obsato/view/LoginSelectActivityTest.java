/*
 * Checks that the app's launcher entry is the login chooser, that its window shows both login
 * labels, and that each row opens the login screen carrying its own loginsys extra.
 */
package com.obsato.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obsato.code.CodesItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSelectActivityTest {

	@Test
	public void theLauncherOffersBothLoginsAndEachOpensLogin() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obsato.view");
		assertEquals(LoginSelectActivity.class.getName(), launch.getComponent().getClassName());
		Activity select = Robolectric.buildActivity(LoginSelectActivity.class, launch).setup().get();
		String texts = StartApp.texts(select.getWindow().getDecorView());
		assertTrue(texts, texts.contains("用户登录") && texts.contains("政府登录"));

		// rows and systems pair by index: the user row goes with CodesItem.webSys, and the
		// government row with CodesItem.platSys.
		int[] rows = { R.id.rl_userlogin, R.id.rl_govlogin };
		String[] systems = { CodesItem.webSys, CodesItem.platSys };
		for (int i = 0; i < rows.length; i++) {
			select.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each round sees only the
			// intent from its own click.
			Intent next = org.robolectric.Shadows.shadowOf(select).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(systems[i], next.getStringExtra("loginsys"));
		}
	}
}
