/*
 * Checks the start-up chain under Robolectric. Start.run drives the main looper in 50 ms steps and
 * opens each activity the app starts. From the launcher screen, GuangGaoActivity must appear
 * within 2100 ms. Login must follow within another 5000 ms, and the ad screen's access token must
 * have been fetched by then.
 */
package com.belviria.jindy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The start job: splash, then the ad screen (token and ad from the stand-in), then login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void welcomeLeadsThroughTheAdScreenToLogin() throws Exception {
		StandInServer.start();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Start.run returns the last activity the app started during that time, or the same screen
		// if it started none.
		Activity ad = Start.run(welcome, 2100);
		assertEquals(GuangGaoActivity.class, ad.getClass());
		Activity login = Start.run(ad, 5000);
		assertEquals(LoginActivity.class, login.getClass());
		// accessToken_xin is static, so it can still be read after the ad screen has been left.
		assertNotNull(GuangGaoActivity.accessToken_xin);
	}
}
