/*
 * Checks the three outcomes of Connect.httpUtil for the access-token request against a local test
 * server: a parsed bean on success, the server's own message when it answers with an error code,
 * and a failure when nothing answers. send records which callback fired in a shared two-slot
 * array, then idles the main looper in a loop until one callback has run.
 */
package com.belviria.jindy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TokenInfo;
import com.belviria.jindy.info.Token_infoData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Connect against the server stand-in: the access-token request that the start chain makes. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once before every test in the class, so all three tests share the same server.
		StandInServer.start();
	}

	/** Sends one request and runs the main looper until the answer arrives. */
	static Object[] send(String url, Object bean, int code) throws InterruptedException {
		// Slot 0 holds the result or the message and slot 1 names the callback; while slot 1 is
		// null, no answer has come yet.
		final Object[] outcome = new Object[2];
		Context context = RuntimeEnvironment.getApplication();
		Connect.getInstance().httpUtil(new RequestParam(url, bean, context, code), new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				outcome[0] = result;
				outcome[1] = "success";
			}

			@Override
			public void onFailure(String message) {
				outcome[0] = message;
				outcome[1] = "failure";
			}
		});
		// Waits for at most 500 rounds of 10 ms, about five seconds, then returns with both slots
		// still null.
		for (int i = 0; i < 500 && outcome[1] == null; i++) {
			Thread.sleep(10);
			// Idling runs the tasks queued on the main looper, so a callback queued there only
			// fires during this call.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return outcome;
	}

	private static TokenInfo token(String key) {
		TokenInfo info = new TokenInfo();
		info.setAccount("merchantapi");
		info.setKey(key);
		return info;
	}

	@Test
	public void goodAnswerReachesOnSuccessAsTheCodesClass() throws Exception {
		Object[] outcome = send(WebSite.gettoken_Url, token("YOUR_API_KEY"), 721);
		assertEquals("success", outcome[1]);
		// onSuccess passes the parsed object, here a Token_infoData.
		String token = ((Token_infoData) outcome[0]).getAccessToken();
		assertNotNull(token);
		assertEquals(32, token.length());
	}

	@Test
	public void answerWithAnErrorCodeReachesOnFailureWithTheServersMessage() throws Exception {
		Object[] outcome = send(WebSite.gettoken_Url, token("wrong"), 721);
		assertEquals("failure", outcome[1]);
		assertEquals("接口账号或密钥错误", outcome[0]);
	}

	@Test
	public void serverDownReachesOnFailure() throws Exception {
		// Nothing normally listens on port 1 of the loopback address, so the connection is refused
		// and onFailure fires.
		Object[] outcome = send("http://127.0.0.1:1/api.php/base/accessAuth", token("YOUR_API_KEY"), 721);
		assertEquals("failure", outcome[1]);
		assertTrue(((String) outcome[0]).length() > 0);
	}
}
