package com.belviria.jindy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviria.jindy.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The host's part of starting the app (README: Start): the server stand-in, then the launcher
 * activity in Robolectric, with the app's own timers and callbacks running and each screen that it
 * starts opened in turn; then the text on the screen it reaches, and a PNG of it.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// The server must be running before the launcher activity makes its first request.
		StandInServer.start();
		// 12000 ms of app time is enough for the app to reach the screen it stays on.
		Activity screen = run(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 12000);
		System.out.println("== " + screen.getClass().getName() + "\n" + text(screen.getWindow().getDecorView()));
		File png = new File("target/start.png");
		save(screen, png);
		System.out.println("== PNG: " + png.getAbsolutePath());
	}

	/** The screens this host opened, and the test (application) they belong to. */
	private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
	private static Object openedFor;

	/** Lets the app run for millis of its time, opening each activity that it starts; returns the last. */
	public static Activity run(Activity screen, long millis) throws InterruptedException {
		closeScreensOfEarlierTests();
		// Steps of 50 ms of app time; e.g. 1500 ms gives 30 steps.
		for (long t = 0; t < millis; t += 50) {
			// A real 20 ms pause per step gives the app's own threads and the server's answers
			// time to come, since idleFor only moves the main looper's clock.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Takes at most one started Intent per step; any further one waits for the next step.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
				// Kept so that a later test can stop it.
				opened.add(controller);
				// The newest screen is the one returned; the earlier ones stay open underneath.
				screen = controller.setup().get();
			}
		}
		return screen;
	}

	/**
	 * Stops the screens that an earlier test left open, as a phone stops a screen that is left: their
	 * own tickers end in onStop (a ticker left running would go on posting to the main looper of
	 * every later test). SystemClock.sleep waits for real on the app's own threads
	 * (RealSleepSystemClock, set for every run in robolectric.properties).
	 */
	private static void closeScreensOfEarlierTests() {
		// A new application object marks a new test. The same one means the screens belong to the
		// running test and stay open.
		if (openedFor == RuntimeEnvironment.getApplication()) {
			return;
		}
		for (ActivityController<? extends Activity> controller : opened) {
			try {
				// Each earlier screen is stopped, as a phone would stop it.
				controller.pause().stop().destroy();
			} catch (Throwable alreadyGone) {
				// The earlier test's environment is torn down; nothing more to stop.
			}
		}
		opened.clear();
		openedFor = RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// Loads the activity class the Intent names, so Robolectric can build it.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text of the visible TextViews (and their hints), one a line. */
	public static String text(View view) {
		// Hidden or gone views are left out, and so are all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// An empty field shows its hint in brackets, so empty fields still show up in the
			// text.
			String text = textView.getText().length() > 0 ? textView.getText().toString()
					: textView.getHint() == null ? "" : "[" + textView.getHint() + "]";
			if (text.length() > 0) {
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	private static void save(Activity screen, File png) throws Exception {
		View root = screen.getWindow().getDecorView();
		// Measured and laid out at a fixed 720 by 1280 px, the size of the bitmap it is drawn
		// into.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates target/ when a clean build has removed it.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
