package com.belviria.jindy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.activity.WelcomeActivity;

import org.robolectric.Robolectric;

import server.StandInServer;

/** The app as a user drives it in the job tests: from its start, through the screens it opens. */
public class Flow {
	/** The stand-in running, the app started from its launcher and left at the login screen. */
	public static Activity loginScreen() throws Exception {
		StandInServer.start();
		Activity login = Start.run(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 7000);
		assertEquals(LoginActivity.class, login.getClass());
		return login;
	}

	/** Types the account into the login screen, taps log in, and returns the screen it leads to. */
	public static Activity logIn(Activity login, String mobile, String password) throws Exception {
		type(login, R.id.loging_text_tel, mobile);
		type(login, R.id.loging_text_pwd, password);
		return tap(login, R.id.login_btn_ok);
	}

	/** The main tabs, logged in as the seeded user 13800000001. */
	public static SecondActivity main() throws Exception {
		return (SecondActivity) logIn(loginScreen(), "13800000001", "123456");
	}

	/** The main tabs showing tab index (0 home, 1 mall, 2 promotion, 3 mine), and its fragment. */
	public static Fragment tab(SecondActivity main, int index) throws Exception {
		SecondActivity.mTabHost.setCurrentTab(index);
		Start.run(main, 1500);
		return ((FragmentActivity) main).getSupportFragmentManager()
				.findFragmentByTag(SecondActivity.mTabHost.getCurrentTabTag());
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Taps the view and lets the app run; returns the screen it opens, or the same one. */
	public static Activity tap(Activity screen, int id) throws Exception {
		return tap(screen, screen.findViewById(id));
	}

	public static Activity tap(Activity screen, View view) throws Exception {
		view.performClick();
		return Start.run(screen, 1500);
	}

	/** Lets the app run for a while (answers from the stand-in, timers). */
	public static Activity settle(Activity screen) throws Exception {
		return Start.run(screen, 1500);
	}

	/** Drags a finger up across the pull-to-refresh view and lets go; lets the app run after. */
	public static Activity pullUp(Activity screen, int id) throws Exception {
		return pullUp(screen, screen.findViewById(id));
	}

	/** The same, on the given pull-to-refresh view (a tab's own, where tabs share ids). */
	public static Activity pullUp(Activity screen, View view) throws Exception {
		long t = SystemClock.uptimeMillis();
		int[] ys = {2000, 1500, 1000, 500, 0};
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
		return Start.run(screen, 2500);
	}

	/** The visible text of the screen, one line a view. */
	public static String text(Activity screen) {
		return Start.text(screen.getWindow().getDecorView());
	}
}
