/*
 * Keeps a single, lazily created manager whose Stack of activities grows through pushOneActivity
 * and shrinks through popOneActivity.
 */
package com;

import android.app.Activity;

import java.util.Stack;

/**
 * 已启动的Activity栈：onCreate 时压入，onDestroy 时弹出。
 */
public class ActivityManager {
	private static ActivityManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activityStack.push(activity);
	}

	public void popOneActivity(Activity activity) {
		// remove(Object) drops the first equal entry at any depth, not only the top; an activity
		// that is not on the stack changes nothing.
		activityStack.remove(activity);
	}
}
