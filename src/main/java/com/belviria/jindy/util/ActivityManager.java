package com.belviria.jindy.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/** The screens that are open, so that they can be closed together. */
public class ActivityManager {
	private static ActivityManager instance;
	/**
	 * The list holds the activities themselves, so each addActivity needs a matching
	 * removeActivity to let the screen go.
	 */
	private List<Activity> activities = new LinkedList<Activity>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes by equals and only the first occurrence; an activity added twice needs two
		// removes.
		activities.remove(activity);
	}
}
