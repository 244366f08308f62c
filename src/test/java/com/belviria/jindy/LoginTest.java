/*
 * Tests login under Robolectric. Each test starts StandInServer and the app through
 * Flow.loginScreen, enters the seeded account 13800000001, taps log in and checks which screen the
 * app reaches.
 */
package com.belviria.jindy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in from the app's start: the stand-in checks the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void rightPasswordOpensTheMainTabs() throws Exception {
		// With the seeded password 123456 the app moves on to SecondActivity.
		assertEquals(SecondActivity.class, Flow.logIn(Flow.loginScreen(), "13800000001", "123456").getClass());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		Activity login = Flow.logIn(Flow.loginScreen(), "13800000001", "000000");
		assertEquals(LoginActivity.class, login.getClass());
		// A wrong password leaves the app on the login screen and shows the server's message in
		// the latest toast.
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
	}
}
