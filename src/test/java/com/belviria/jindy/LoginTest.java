package com.belviria.jindy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Log in from the app's start: the stand-in checks the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Activity loginScreen() throws Exception {
		StandInServer.start();
		return Start.run(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 7000);
	}

	private Activity logIn(Activity login, String mobile, String password) throws Exception {
		((TextView) login.findViewById(R.id.loging_text_tel)).setText(mobile);
		((TextView) login.findViewById(R.id.loging_text_pwd)).setText(password);
		login.findViewById(R.id.login_btn_ok).performClick();
		return Start.run(login, 1500);
	}

	@Test
	public void rightPasswordOpensTheMainTabs() throws Exception {
		Activity login = loginScreen();
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals(SecondActivity.class, logIn(login, "13800000001", "123456").getClass());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		Activity login = loginScreen();
		assertEquals(LoginActivity.class, logIn(login, "13800000001", "000000").getClass());
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
	}
}
