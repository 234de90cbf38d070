/*
 * Makes a ListView nested in a ScrollView show all its rows: it measures every row and sets the
 * list's height to their sum, once at once and again after every layout pass; setScrollViewReturn
 * scrolls back to the top once pending layout has run.
 */
package com.obsato.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Lists inside a ScrollView: the list is kept as tall as all its rows, re-measured on every layout
 * (the adapter may come or change later).
 */
public class ScrollListViewUtil {

	public static void setListViewHeightBasedOnChildren(final ListView listView) {
		ViewTreeObserver observer = listView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				fitHeight(listView);
			}
		});
		fitHeight(listView);
	}

	private static void fitHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before the list has a width, rows are measured with no width limit, so wrapping text may
		// measure shorter until a later layout pass corrects it.
		int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0),
				width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
		int height = listView.getPaddingTop() + listView.getPaddingBottom();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Dividers only go between rows, so n rows add n−1 divider heights, e.g. three 40 px
			// rows with 1 px dividers and no padding give 122.
			height += item.getMeasuredHeight() + (i > 0 ? listView.getDividerHeight() : 0);
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Setting params only when the height changes keeps the layout listener from asking for
		// layout again and again.
		if (params != null && params.height != height) {
			params.height = height;
			listView.setLayoutParams(params);
		}
	}

	public static void setScrollViewReturn(final ScrollView scrollView) {
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
	}
}
