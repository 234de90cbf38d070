/*
 * A four-state machine drives the header: DONE while it is hidden, PULL while it is dragged but
 * not far enough, RELEASE once it is dragged past its full height, and REFRESHING while the
 * listener runs. onTouch moves between the states, and setHeader redraws the margin, texts and
 * icons for the current one. Wiring happens only after the first layout, when the header height
 * and the ListView child are known.
 */
package com.obsato.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh: a vertical LinearLayout that puts the pull_to_refresh header (hidden above)
 * before its one child, a ListView. Pulling the list down from its top shows the header; letting
 * go past it runs the listener on a worker thread, which ends with finishRefreshing().
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	public interface PullToRefreshListener {
		void onRefresh();
	}

	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2, DONE = 3;
	private PullToRefreshListener mListener;
	private SharedPreferences preferences;
	private View header;
	private ListView listView;
	private ProgressBar progressBar;
	private ImageView arrow;
	private TextView description, updateAt;
	private MarginLayoutParams headerParams;
	/**
	 * mId stays -1 until a listener is set, so every screen without an id shares one stored time.
	 */
	private int hideHeaderHeight, status = DONE, mId = -1;
	private float yDown;
	private boolean loadOnce;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		description = (TextView) header.findViewById(R.id.description);
		updateAt = (TextView) header.findViewById(R.id.updated_at);
		setOrientation(VERTICAL);
		addView(header, 0);
	}

	/** id tells apart the screens' last-update times. */
	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		mListener = listener;
		mId = id;
	}

	/** May be called from any thread. */
	public void finishRefreshing() {
		// The time is saved on the calling thread, but the state and margin change are posted,
		// because views may only be changed on the UI thread.
		preferences.edit().putLong("updated_at" + mId, System.currentTimeMillis()).commit();
		post(new Runnable() {
			public void run() {
				status = DONE;
				setHeader(hideHeaderHeight);
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && !loadOnce) {
			loadOnce = true;
			// A negative top margin equal to the header's own height puts it entirely above the
			// view.
			hideHeaderHeight = -header.getHeight();
			headerParams = (MarginLayoutParams) header.getLayoutParams();
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			setHeader(hideHeaderHeight);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View first = listView.getChildAt(0);
		// While the list is scrolled away from its top, touches go to the list and yDown follows
		// the finger, so a pull that starts later measures from the point where the list reached
		// its top.
		if (first != null && (listView.getFirstVisiblePosition() > 0 || first.getTop() < 0)) {
			yDown = event.getRawY();
			return false;
		}
		boolean pulling = status == PULL || status == RELEASE;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header moves by half the finger's travel and never goes above hidden, e.g. with
			// a 60 px header a 100 px drag gives top −10 (PULL) and a 140 px drag gives 10
			// (RELEASE).
			int top = Math.max((int) (event.getRawY() - yDown) / 2 + hideHeaderHeight, hideHeaderHeight);
			if (status == REFRESHING || top == hideHeaderHeight && !pulling) {
				return false;
			}
			status = top > 0 ? RELEASE : PULL;
			setHeader(top);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (status == RELEASE) {
				status = REFRESHING;
				setHeader(0);
				// onRefresh runs off the UI thread so it can block on network work; the header
				// stays shown until finishRefreshing is called.
				new Thread() {
					public void run() {
						if (mListener != null) {
							mListener.onRefresh();
						}
					}
				}.start();
			} else if (status == PULL) {
				status = DONE;
				setHeader(hideHeaderHeight);
			}
			break;
		}
		// Touches that are part of a pull are consumed, and the list's pressed state is cleared so
		// that no row looks tapped.
		if (pulling || status == PULL || status == RELEASE) {
			listView.setPressed(false);
			return true;
		}
		return false;
	}

	private void setHeader(int top) {
		headerParams.topMargin = top;
		header.setLayoutParams(headerParams);
		if (status == RELEASE) {
			description.setText(R.string.release_to_refresh);
		} else if (status == REFRESHING) {
			description.setText(R.string.refreshing);
		} else {
			description.setText(R.string.pull_to_refresh);
		}
		arrow.setVisibility(status == REFRESHING ? GONE : VISIBLE);
		arrow.setRotation(status == RELEASE ? 180 : 0);
		progressBar.setVisibility(status == REFRESHING ? VISIBLE : GONE);
		long passed = System.currentTimeMillis() - preferences.getLong("updated_at" + mId, -1);
		Resources res = getResources();
		// contains is checked first because a missing time reads as -1; otherwise, e.g. 125000 ms
		// shows 2 minutes, and a clock set back shows time_error.
		if (!preferences.contains("updated_at" + mId)) {
			updateAt.setText(R.string.not_updated_yet);
		} else if (passed < 0) {
			updateAt.setText(R.string.time_error);
		} else if (passed < 60000) {
			updateAt.setText(R.string.updated_just_now);
		} else if (passed < 3600000) {
			updateAt.setText(res.getString(R.string.updated_at, passed / 60000 + "分钟"));
		} else if (passed < 86400000) {
			updateAt.setText(res.getString(R.string.updated_at, passed / 3600000 + "小时"));
		} else {
			updateAt.setText(res.getString(R.string.updated_at, passed / 86400000 + "天"));
		}
	}
}
