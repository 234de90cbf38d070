package com.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obsato.view.LoginActivity;
import com.obsato.view.MainActivity;
import com.obsato.view.R;

import java.net.Socket;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Shared test steps: the stand-in server reachable, background work run at once, what a screen shows. */
public class TestSupport {

	/** Waits until the stand-in server (started by Maven) answers, and runs AsyncTasks on the calling thread. */
	public static void setUp() throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				new Socket("www.service.example", 80).close();
				break;
			} catch (java.io.IOException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs what the main thread has queued. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the newest dialog, while it shows. */
	public static String dialogMessage() {
		idle();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog && d.isShowing()) {
			return String.valueOf(shadowOf((AlertDialog) d).getMessage());
		}
		return null;
	}

	public static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through LoginActivity (password 123456) and opens the MainActivity it starts. */
	public static MainActivity loginAs(String name) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.txt_username, name);
		type(login, R.id.txt_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		idle();
		Intent main = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** Starts the activity that the given one started last, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
