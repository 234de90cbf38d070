/*
 * Keeps every activity passed to addActivity in one list on the application object, so exit() can
 * finish them all at once; getInstance returns the object whose constructor ran last.
 */
package com.obsato.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** The Application: keeps the open activities so that exit() can finish them all. */
public class SysApplication extends Application {
	private static SysApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public SysApplication() {
		instance = this;
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes the activities in the order they were added, then empties the list so a later
	 * exit() does not finish them again.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
