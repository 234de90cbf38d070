/*
 * Helpers the Robolectric tests share to drive screens as a user would. setUp waits until the
 * server's port answers and makes AsyncTasks run on the calling thread. Most helpers run the main
 * looper's queue before they read a dialog, toast or started activity, so posted work has landed
 * first. Screens are chained by next, which takes the last intent an activity started and builds
 * the target activity from it; loginAs, tile and sign build on that. Dialog helpers always read
 * the newest dialog, so each check must follow the click that opened it.
 */
package com.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.view.LoginActivity;
import com.obsato.view.MainActivity;
import com.obsato.view.R;
import com.obsato.view.sectcheck.FingerPaintActivity;

import java.net.Socket;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Shared test steps: the stand-in server reachable, background work run at once, what a screen shows. */
public class TestSupport {

	/** Waits until the stand-in server (started by Maven) answers, and runs AsyncTasks on the calling thread. */
	public static void setUp() throws Exception {
		// Gives the server up to 60 seconds, retrying every 200 ms; once past the deadline the
		// last connection error is rethrown and the test fails.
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
		// With a synchronous executor a task's background work runs inside execute, so one idle
		// afterwards delivers its result to the UI.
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
		// Also null when the newest dialog is not an AlertDialog or has been dismissed, which
		// tests use to check that no alert remains.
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
		// A missing started intent makes this line throw before the class check, and a different
		// target fails the assertion.
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Opens the date view's picker, sets the date (month 1-12) and confirms it. */
	public static void pickDate(Activity a, int id, int y, int m, int d) {
		a.findViewById(id).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so m = 3 is passed on as 2.
		picker.updateDate(y, m - 1, d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Presses a button of the newest dialog. */
	public static void press(int which) {
		// The first idle lets the dialog appear, and the second runs what the button click posted.
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	public static void ok() {
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Clicks the view and returns the alert it leads to. */
	public static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		return dialogMessage();
	}

	/** Taps the first row whose cell id shows the text. */
	public static void tap(AdapterView<?> v, int id, String shown) {
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view, and only an exact text match counts.
			// If no row matches, the AssertionError carries the text that was sought.
			View r = v.getAdapter().getView(i, null, v);
			if (text(r, id).equals(shown)) {
				v.performItemClick(r, i, i);
				return;
			}
		}
		throw new AssertionError(shown);
	}

	/** Taps the tile with that label in the grid; the activity it starts, or null when it starts none. */
	public static <T extends Activity> T tile(Activity a, int grid, String label, Class<T> next) {
		tap((AdapterView<?>) a.findViewById(grid), R.id.chooseText, label);
		return next == null ? null : next(a, next);
	}

	/** Taps tile i of the grid and opens the screen it starts. */
	public static <T extends Activity> T tile(Activity a, int grid, int i, Class<T> next) {
		((AdapterView<?>) a.findViewById(grid)).performItemClick(null, i, i);
		return next(a, next);
	}

	/** Row i of the list as drawn. */
	public static View row(Activity a, int list, int i) {
		ListView l = (ListView) a.findViewById(list);
		return l.getAdapter().getView(i, null, l);
	}

	/** The row's cells tv_itemone to tv_itemthree and tv_itemfour where it has one, "|"-joined. */
	public static String row(AdapterView<?> v, int pos) {
		View r = v.getAdapter().getView(pos, null, v);
		// Example: cells "a", "b" and "c" give "a|b|c", and a fourth cell "d" makes it "a|b|c|d".
		return text(r, R.id.tv_itemone) + "|" + text(r, R.id.tv_itemtwo) + "|" + text(r, R.id.tv_itemthree)
				+ (r.findViewById(R.id.tv_itemfour) == null ? "" : "|" + text(r, R.id.tv_itemfour));
	}

	public static int count(ListView list) {
		// Idling first lets adapter updates queued by a finished load show in the count.
		idle();
		return list.getAdapter().getCount();
	}

	/** One idle scroll stop of a list screen; returns the rows it then holds. */
	public static int scroll(AbsListView.OnScrollListener screen, ListView list) {
		// Only the state change is sent, with no real scroll, so whatever paging the screen does
		// on an idle stop runs once per call.
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		return count(list);
	}

	/** 签名: a stroke on the pad, saved; the pad's result goes back to the form. */
	public static void sign(Activity form) {
		form.findViewById(R.id.qm).performClick();
		FingerPaintActivity pad = next(form, FingerPaintActivity.class);
		View mv = pad.findViewById(R.id.mainView1);
		int[] act = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// The three events draw one stroke through (10,10), (50,30) and (90,50), all at time
			// 0.
			mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[i], 10 + 40 * i, 10 + 20 * i, 0));
		}
		pad.findViewById(R.id.iv_btn_save).performClick();
		// Saving must finish the pad before its result can be read.
		org.junit.Assert.assertTrue(pad.isFinishing());
		// The pad runs as a separate activity, so its result code and intent are handed to the
		// form here; the intent names FingerPaintActivity so that it matches the one the form
		// started.
		shadowOf(form).receiveResult(new Intent(form, FingerPaintActivity.class), shadowOf(pad).getResultCode(),
				shadowOf(pad).getResultIntent());
	}
}
