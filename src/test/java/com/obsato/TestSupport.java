package com.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.net.Socket;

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

	/** The message of the newest dialog shown. */
	public static String dialogMessage() {
		idle();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog) {
			return String.valueOf(shadowOf((AlertDialog) d).getMessage());
		}
		return null;
	}

	public static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
