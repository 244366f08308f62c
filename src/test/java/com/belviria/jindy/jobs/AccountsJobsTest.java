package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belviria.jindy.ChangeAccountActivity;
import com.belviria.jindy.DdlbActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.GuangGaoActivity;
import com.belviria.jindy.LianxiActivity;
import com.belviria.jindy.LianxiActivity_new;
import com.belviria.jindy.MyshanghuActivity;
import com.belviria.jindy.MytuiguangActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.SettingActivity;
import com.belviria.jindy.ShourudelActivity;
import com.belviria.jindy.Start;
import com.belviria.jindy.SystemMessageActivity;
import com.belviria.jindy.ThirdActivity;
import com.belviria.jindy.ZhangdanActivity;
import com.belviria.jindy.activity.FeedbackActivity;
import com.belviria.jindy.activity.LockUpAgreementActivity;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.MessageCenterActivity;
import com.belviria.jindy.activity.MyWeiViewActivity_two;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.activity.RegisterActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.activity.TradingRateActivity;
import com.belviria.jindy.activity.WelcomeActivity;
import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.appconfig.Clone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import server.StandInServer;

/** Start, log in, register, reset password, settings and the mine tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

	/** A mobile number no test has used yet. */
	static String freshMobile() {
		// This is always 11 digits, because the random part (0 to 99999999) is zero-padded to 8.
		// For example, 42 gives 13900000042.
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** Asks for the SMS code on the screen (tap codeId) and types the code the stand-in sent into fieldId. */
	static void smsCode(Activity screen, View root, String mobile, int codeId, int fieldId) throws Exception {
		Flow.tap(screen, root.findViewById(codeId));
		// The code is read only after the tap has asked for it. A null here fails with the number
		// in the message.
		String code = StandInServer.start().smsCodes.get(mobile);
		assertNotNull("no SMS code sent to " + mobile, code);
		((TextView) root.findViewById(fieldId)).setText(code);
	}

	/** Registers mobile from the login screen's register entry; returns the register screen. */
	static Activity register(Activity login, String mobile, String password, boolean rightCode) throws Exception {
		Activity register = Flow.tap(login, R.id.lay_regit);
		assertEquals(RegisterActivity.class, register.getClass());
		Flow.type(register, R.id.username_et, mobile);
		Flow.type(register, R.id.tuxing_et, "a7k2");
		smsCode(register, register.getWindow().getDecorView(), mobile, R.id.confirmation_code_tv, R.id.confirmation_et);
		// The wrong code is the sent code with a 0 appended, so it is sure to differ from the
		// right one.
		if (!rightCode) {
			Flow.type(register, R.id.confirmation_et, ((TextView) register.findViewById(R.id.confirmation_et)).getText() + "0");
		}
		Flow.type(register, R.id.password_et, password);
		Flow.type(register, R.id.edit_share_tel, password);
		Flow.type(register, R.id.edit_yonhu_mincheng, "王五");
		// Callers check isFinishing on the returned screen to tell a success from a refusal.
		return Flow.tap(register, R.id.next_bt);
	}

	/** Types into the field as a user can: only when the screen shows it. */
	static void typeShown(Activity screen, int id, String text) {
		// RegisterActivity also serves the password reset, so this fails if a field the reset
		// relies on is not visible.
		assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", screen.findViewById(id).isShown());
		Flow.type(screen, id, text);
	}

	/** The mine tab's view, logged in at main. */
	static View mine(SecondActivity main) throws Exception {
		// Tab 3 is the mine tab. Its entries are found in the fragment's view, not the activity's.
		return Flow.tab(main, 3).getView();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	// A tap on the ad opens its page; leaving the page goes on to the login screen.
	@Test
	public void adTapOpensTheAdPageAndLeavingItGoesOnToLogin() throws Exception {
		StandInServer.start();
		Activity ad = Start.run(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 2600);
		assertEquals(GuangGaoActivity.class, ad.getClass());
		Activity page = Flow.tap(ad, R.id.imageView1);
		assertEquals(Webview_xinActivity.class, page.getClass());
		assertEquals(Clone.HOST + "page/ad.html", shadowOf(webOf(page)).getLastLoadedUrl());
		page.findViewById(R.id.head_img_left).performClick();
		assertTrue(page.isFinishing());
		// Robolectric does not deliver a finished activity's result by itself, so the page's
		// result code is handed back to the ad screen here before it goes on.
		shadowOf(ad).receiveResult(new Intent(ad, Webview_xinActivity.class), shadowOf(page).getResultCode(), null);
		assertEquals(LoginActivity.class, Start.run(ad, 500).getClass());
	}

	// The code's own check on an empty field, before any request.
	@Test
	public void emptyPasswordIsRefusedOnTheLoginScreen() throws Exception {
		// The empty password is refused before any request, so the screen stays on login.
		Activity login = Flow.logIn(Flow.loginScreen(), "13800000001", "");
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	// The app (version 2) is up to date: settings says so.
	@Test
	public void checkForUpdatesInSettingsSaysNoUpdate() throws Exception {
		SecondActivity main = Flow.main();
		Activity settings = Flow.tap(main, mine(main).findViewById(R.id.tijie_set));
		assertEquals(SettingActivity.class, settings.getClass());
		Flow.tap(settings, R.id.l_banben);
		assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
	}

	/** The latest shown dialog whose content has the view id, or null. */
	static Dialog dialogWith(int id) {
		Dialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dialogs that are no longer showing are skipped. A later match overwrites found, so
			// the last one shown wins over one left from an earlier login screen.
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				found = dialog;
			}
		}
		return found;
	}

	// Older versions get the optional update (with cancel) or, below the minimum, the forced one.
	@Test
	public void olderVersionsGetAnOptionalOrAForcedUpdateAtLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package info is changed in place, so the next login screen reads the new
		// versionCode.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = 1;
		Flow.loginScreen();
		Dialog optional = dialogWith(R.id.textV_neirong_xx);
		assertNotNull("no optional update dialog", optional);
		assertEquals("修复已知问题\n提升稳定性", text(optional.getWindow().getDecorView(), R.id.textV_neirong_xx));
		optional.findViewById(R.id.textv_qx).performClick();
		assertFalse(optional.isShowing());

		// Version 0 is below the minimum. The forced dialog has its own content id and cannot be
		// cancelled.
		info.versionCode = 0;
		Flow.loginScreen();
		Dialog forced = dialogWith(R.id.textV_neirong);
		assertNotNull("no forced update dialog", forced);
		assertEquals("修复已知问题\n提升稳定性", text(forced.getWindow().getDecorView(), R.id.textV_neirong));
		assertFalse(shadowOf(forced).isCancelable());
	}

	// Register with the SMS code, then log in with the new account.
	@Test
	public void registerWithTheSmsCodeThenLogInWithTheNewAccount() throws Exception {
		Activity login = Flow.loginScreen();
		String mobile = freshMobile();
		Activity register = register(login, mobile, "abc123", true);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());
		// This logs in from the same login screen the register screen was opened from.
		assertEquals(SecondActivity.class, Flow.logIn(login, mobile, "abc123").getClass());
	}

	// The stand-in refuses a wrong code and a number that is already registered.
	@Test
	public void wrongSmsCodeAndRegisteredNumberAreRefused() throws Exception {
		Activity login = Flow.loginScreen();
		Activity register = register(login, freshMobile(), "abc123", false);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code leaves the register screen open, so the same screen is used again to ask
		// a code for a number that is already registered.
		assertFalse(register.isFinishing());
		// 13800000001 is the registered account that the other tests log in with.
		Flow.type(register, R.id.username_et, "13800000001");
		Flow.tap(register, R.id.confirmation_code_tv);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
	}

	// The registration agreement, from the mine tab, as the stand-in keeps it.
	@Test
	public void agreementShowsTheServersText() throws Exception {
		SecondActivity main = Flow.main();
		Activity agreement = Flow.tap(main, mine(main).findViewById(R.id.zhucexieyi_set));
		assertEquals(LockUpAgreementActivity.class, agreement.getClass());
		assertEquals("注册协议", text(agreement.getWindow().getDecorView(), R.id.head_text_title));
		assertTrue(text(agreement.getWindow().getDecorView(), R.id.text_jinshou).startsWith("用户注册协议"));
	}

	// Forgotten password reset with the SMS code; the new one logs in, the old one no longer does.
	@Test
	public void resetPasswordReplacesTheOldOne() throws Exception {
		Activity login = Flow.loginScreen();
		String mobile = freshMobile();
		register(login, mobile, "old123", true);
		Activity reset = Flow.tap(login, R.id.loging_text_forget);
		assertEquals(RegisterActivity.class, reset.getClass());
		typeShown(reset, R.id.username_et, mobile);
		smsCode(reset, reset.getWindow().getDecorView(), mobile, R.id.confirmation_code_tv, R.id.confirmation_et);
		typeShown(reset, R.id.password_et, "new456");
		typeShown(reset, R.id.edit_share_tel, "new456");
		Flow.tap(reset, R.id.next_bt);
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.isFinishing());
		// A wrong password keeps the login screen and shows a toast.
		assertEquals(LoginActivity.class, Flow.logIn(login, mobile, "old123").getClass());
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(SecondActivity.class, Flow.logIn(login, mobile, "new456").getClass());
	}

	// The reset code goes only to a registered number.
	@Test
	public void resetCodeIsRefusedForAnUnregisteredNumber() throws Exception {
		Activity reset = Flow.tap(Flow.loginScreen(), R.id.loging_text_forget);
		Flow.type(reset, R.id.username_et, freshMobile());
		Flow.tap(reset, R.id.confirmation_code_tv);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
	}

	// The mine tab shows the logged-in user's profile and each entry opens its screen.
	@Test
	public void mineTabShowsTheProfileAndEachEntryOpensItsScreen() throws Exception {
		SecondActivity main = Flow.main();
		View mine = mine(main);
		assertEquals("张三", text(mine, R.id.textV_my_name));
		assertEquals("13800000001", text(mine, R.id.textV_my_mobile));
		assertEquals("等级：银牌商户", text(mine, R.id.textV_my_level));
		assertEquals("已认证", text(mine, R.id.textV_my_status));
		// entries and screens are paired by index, so both must keep the same length and order.
		int[] entries = { R.id.lay_my_head, R.id.bank_list_new_set, R.id.lay_my_dingdan, R.id.lay_my_shanghu,
				R.id.lay_my_tuiguang, R.id.zhangdan_weixin_set, R.id.lay_my_shouru, R.id.lay_my_feilv,
				R.id.tongzhi_set, R.id.lay_my_xitong, R.id.yijian_new_set, R.id.lay_my_lianxi, R.id.tijie_set,
				R.id.xiugaipass_set };
		Class<?>[] screens = { PersonalInformationActivity.class, ThirdActivity.class, DdlbActivity.class,
				MyshanghuActivity.class, MytuiguangActivity.class, ZhangdanActivity.class, ShourudelActivity.class,
				TradingRateActivity.class, MessageCenterActivity.class, SystemMessageActivity.class,
				FeedbackActivity.class, LianxiActivity.class, SettingActivity.class, RegisterActivity.class };
		for (int i = 0; i < entries.length; i++) {
			mine.findViewById(entries[i]).performClick();
			// getNextStartedActivity takes each started intent off the queue, so every click is
			// checked against its own screen.
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
		}
	}

	// The privacy settings come from the stand-in and a tap turns each one over there.
	@Test
	public void settingsShowThePrivacySettingsAndATapTurnsThemOver() throws Exception {
		SecondActivity main = Flow.main();
		Activity settings = Flow.tap(main, mine(main).findViewById(R.id.tijie_set));
		String sms = text(settings.getWindow().getDecorView(), R.id.textView4);
		String referee = text(settings.getWindow().getDecorView(), R.id.textView5);
		// Either text is accepted at the start, because the server keeps these settings and other
		// tests turn them over.
		assertTrue(sms, sms.equals("开启") || sms.equals("关闭"));
		assertTrue(referee, referee.equals("已显示") || referee.equals("不显示"));
		Flow.tap(settings, R.id.btn_set2);
		Flow.tap(settings, R.id.btn_set3);
		assertNotEquals(sms, text(settings.getWindow().getDecorView(), R.id.textView4));
		assertNotEquals(referee, text(settings.getWindow().getDecorView(), R.id.textView5));
		// the setting is kept by the stand-in: a new settings screen shows it
		Activity again = Flow.tap(main, mine(main).findViewById(R.id.tijie_set));
		assertNotEquals(sms, text(again.getWindow().getDecorView(), R.id.textView4));
	}

	// Change phone opens its screen; the push switch goes through the dialog (push stand-in).
	@Test
	public void settingsOpenChangePhoneAndSwitchPushOff() throws Exception {
		SecondActivity main = Flow.main();
		Activity settings = Flow.tap(main, mine(main).findViewById(R.id.tijie_set));
		Activity change = Flow.tap(settings, R.id.c_sjh);
		assertEquals(ChangeAccountActivity.class, change.getClass());
		assertEquals("更换手机号", text(change.getWindow().getDecorView(), R.id.head_text_title));
		// Push starts on. d1 in the dialog confirms turning it off.
		assertEquals("开启", text(settings.getWindow().getDecorView(), R.id.textView3));
		settings.findViewById(R.id.btn_set1).performClick();
		Dialog push = ShadowDialog.getLatestDialog();
		assertEquals("是否关闭推送？", text(push.getWindow().getDecorView(), R.id.tv_titles));
		push.findViewById(R.id.d1).performClick();
		assertEquals("已关闭", text(settings.getWindow().getDecorView(), R.id.textView3));
	}

	// Log out from the mine tab; the login screen keeps the remembered password.
	@Test
	public void logOutReturnsToLoginWithTheRememberedPassword() throws Exception {
		Activity login = Flow.loginScreen();
		// The password is remembered before logging in, so the login screen after logout is filled
		// in.
		login.findViewById(R.id.keep_password).performClick();
		SecondActivity main = (SecondActivity) Flow.logIn(login, "13800000001", "123456");
		mine(main).findViewById(R.id.lay_my_logout).performClick();
		Dialog logout = ShadowDialog.getLatestDialog();
		assertEquals("是否切换账户？", text(logout.getWindow().getDecorView(), R.id.tv_titles));
		logout.findViewById(R.id.d1).performClick();
		Activity again = Start.run(main, 3000);
		assertEquals(LoginActivity.class, again.getClass());
		assertTrue(main.isFinishing());
		assertEquals("13800000001", text(again.getWindow().getDecorView(), R.id.loging_text_tel));
		assertEquals("123456", text(again.getWindow().getDecorView(), R.id.loging_text_pwd));
	}

	// Feedback: an empty text is refused by the code; a written one is sent and the screen closes.
	@Test
	public void feedbackRefusesAnEmptyTextAndSendsAWrittenOne() throws Exception {
		SecondActivity main = Flow.main();
		Activity feedback = Flow.tap(main, mine(main).findViewById(R.id.yijian_new_set));
		assertEquals(FeedbackActivity.class, feedback.getClass());
		Flow.tap(feedback, R.id.right_tv);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		Flow.type(feedback, R.id.content_et, "收款到账能再快一点吗");
		Flow.tap(feedback, R.id.right_tv);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	// Contact us shows the superior's number and the service text from the login data.
	@Test
	public void contactUsShowsTheSuperiorsNumberAndTheServiceText() throws Exception {
		// 13800000002 has 13800000001 as its superior, which is the number the contact screen must
		// show.
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), "13800000002", "654321");
		Activity contact = Flow.tap(main, mine(main).findViewById(R.id.lay_my_lianxi));
		assertEquals(LianxiActivity.class, contact.getClass());
		assertEquals("13800000001", text(contact.getWindow().getDecorView(), R.id.textV_sj_num));
		assertTrue(text(contact.getWindow().getDecorView(), R.id.textv_content).contains("客服电话 4000000000"));
	}

	// The level screen's contact entry opens the twin, which shows the same login data.
	@Test
	public void contactFromTheLevelScreenShowsTheServiceText() throws Exception {
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		Activity levels = Flow.tap(Flow.tap(main, R.id.lay_xy_zhangdan), R.id.l5);
		Activity contact = Flow.tap(levels, R.id.imageV_five);
		assertEquals(LianxiActivity_new.class, contact.getClass());
		assertTrue(text(contact.getWindow().getDecorView(), R.id.textv_content).contains("客服电话 4000000000"));
	}

	// A merchant registered from "my promotion" has the logged-in user as superior.
	@Test
	public void merchantRegisteredUnderMeHasMeAsSuperior() throws Exception {
		SecondActivity main = Flow.main();
		Activity promote = Flow.tap(main, mine(main).findViewById(R.id.lay_my_tuiguang));
		assertEquals(MytuiguangActivity.class, promote.getClass());
		// right_tv opens the registration form as a dialog, so its fields are found in the
		// dialog's view and not the screen's.
		promote.findViewById(R.id.right_tv).performClick();
		View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		String mobile = freshMobile();
		((TextView) form.findViewById(R.id.username_et_xin)).setText(mobile);
		// The form belongs to promote, so the tap goes through that screen even though the view is
		// in the dialog.
		smsCode(promote, form, mobile, R.id.confirmation_code_tv_xin, R.id.confirmation_et_xin);
		((TextView) form.findViewById(R.id.password_et_xin)).setText("xyz789");
		((TextView) form.findViewById(R.id.edit_share_tel_xin)).setText("xyz789");
		((TextView) form.findViewById(R.id.edit_yonhu_mincheng_xin)).setText("赵六");
		Flow.tap(promote, form.findViewById(R.id.next_bt_xin));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(promote.isFinishing());

		// The new merchant logs in on a fresh login screen. Their mine tab must show the referrer
		// as the number of the user who registered them.
		SecondActivity theirs = (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, "xyz789");
		View mine = mine(theirs);
		assertEquals("赵六", text(mine, R.id.textV_my_name));
		assertEquals("推荐人：13800000001", text(mine, R.id.tv_tjr));
	}

	// The web pages load the URL and show the title their callers pass (home and collect screens).
	@Test
	public void webPagesLoadTheUrlAndTitleTheirCallersPass() throws Exception {
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		Activity card = Flow.tap(main, R.id.lay_qb_banka);
		assertEquals(Webview_xinActivity.class, card.getClass());
		assertEquals("极速办卡", text(card.getWindow().getDecorView(), R.id.head_text_title));
		assertEquals(Clone.HOST + "page/apply_card.html", shadowOf(webOf(card)).getLastLoadedUrl());

		Activity collect = Flow.tap(main, R.id.lay_xy_zhangdan);
		Activity help = Flow.tap(collect, R.id.lay_qb_lianxi);
		assertEquals(MyWeiViewActivity_two.class, help.getClass());
		assertEquals("收款说明", text(help.getWindow().getDecorView(), R.id.head_text_title));
		assertEquals(Clone.HOST + "page/collection_help.html", shadowOf(webOf(help)).getLastLoadedUrl());
	}

	/** The screen's WebView. */
	static WebView webOf(Activity screen) {
		return find(screen.getWindow().getDecorView());
	}

	/**
	 * This is a depth-first search. It returns the first WebView in child order, or null if there
	 * is none.
	 */
	static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
