/*
 * Two loops over a set of views: one disables each view, the other hides each with GONE; neither
 * can be undone here, and an empty set does nothing.
 */
package com.obsato.util;

import android.view.View;

import java.util.Set;

/**
 * Locks a screen read-only: disables or hides the given views (null entries are skipped).
 */
public class ViewUtil {

	public static void setEnabled(Set<View> views) {
		for (View v : views) {
			if (v != null) {
				v.setEnabled(false);
			}
		}
	}

	public static void setVisibility(Set<View> views) {
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}
}
