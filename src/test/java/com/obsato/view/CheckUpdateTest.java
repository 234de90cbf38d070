/*
 * Covers the update offer. With the installed versionCode forced to 0, the server's version is
 * newer, so both the login screen and the main screen offer the download. Confirming downloads the
 * package in the background to external storage and starts an install intent for it. When the file
 * cannot be written, the offer is shown again.
 */
package com.obsato.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.obsato.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void aNewerVersionIsOfferedAtLoginAndMainAndDownloadedForInstall() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.obsato.view").versionCode = 0;
		String offer = "当前版本号为:1.0\r\r发现新版本:1.0\n首个版本\n住宅小区服务平台\n是否更新?";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(offer, TestSupport.dialogMessage());
		Dialog atLogin = ShadowDialog.getLatestDialog();
		TestSupport.type(login, R.id.txt_username, "8001");
		TestSupport.type(login, R.id.txt_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		MainActivity main = TestSupport.next(login, MainActivity.class);
		assertEquals(offer, TestSupport.dialogMessage());
		// The main screen shows a dialog of its own rather than leaving the login one on top.
		assertNotSame(atLogin, ShadowDialog.getLatestDialog());

		TestSupport.ok();
		Intent install = null;
		// The download runs off the main thread, so this polls up to 200 × 50 ms, about ten
		// seconds, and idles the looper each round to pick up the install intent.
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			install = shadowOf(main).getNextStartedActivity();
			TestSupport.idle();
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "HZMB.apk");
		assertEquals(Intent.ACTION_VIEW + " " + Uri.fromFile(apk) + " application/vnd.android.package-archive",
				install.getAction() + " " + install.getData() + " " + install.getType());
		// The saved file must hold exactly these ten bytes.
		assertArrayEquals(new byte[] { 'P', 'K', 3, 4, 0x14, 0, 0, 0, 8, 0 }, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aFailedDownloadOffersTheUpdateAgain() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.obsato.view").versionCode = 0;
		Robolectric.buildActivity(LoginActivity.class).setup();
		String offer = TestSupport.dialogMessage();
		// A folder in the apk's place makes writing the download fail.
		File apk = new File(Environment.getExternalStorageDirectory(), "HZMB.apk");
		// mkdirs returns false if something already exists at that path, so a leftover at the path
		// fails the test here.
		assertTrue(apk.mkdirs());
		try {
			TestSupport.ok();
			String shown = null;
			for (int i = 0; i < 200 && !offer.equals(shown); i++) {
				Thread.sleep(50);
				shown = TestSupport.dialogMessage();
			}
			assertEquals(offer, shown);
		} finally {
			// delete removes only the empty folder, which frees the path for the next test.
			apk.delete();
		}
	}
}
