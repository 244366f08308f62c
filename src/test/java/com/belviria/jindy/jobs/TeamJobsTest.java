package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviria.jindy.Flow;
import com.belviria.jindy.LevelActivity;
import com.belviria.jindy.LianxiActivity_new;
import com.belviria.jindy.MyshanghuActivity;
import com.belviria.jindy.Myshanghu_newActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.ShaiXunActivity;
import com.belviria.jindy.ShengjiczActivity;
import com.belviria.jindy.ShengjigzActivity;
import com.belviria.jindy.ShoukuanActivity;
import com.belviria.jindy.ShourudelActivity;
import com.belviria.jindy.ShouruglActivity;
import com.belviria.jindy.ShouruglActivity_two;
import com.belviria.jindy.YuangonglistlActivity;
import com.belviria.jindy.ZhifuerweiActivity;
import com.belviria.jindy.activity.Merchant_LevelActivity;
import com.belviria.jindy.activity.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Level and upgrade, my merchants, staff and their filters, contact my superior. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

	/** Logged in, the home tab's entry tapped; returns the screen it opens. */
	static Activity home(String mobile, String password, int entry) throws Exception {
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, password);
		Fragment home = Flow.tab(main, 0);
		return Flow.tap(main, home.getView().findViewById(entry));
	}

	/** Home -> collect -> my level. */
	static Activity level(String mobile, String password) throws Exception {
		Activity collect = home(mobile, password, R.id.lay_xy_zhangdan);
		assertEquals(ShoukuanActivity.class, collect.getClass());
		Activity level = Flow.tap(collect, R.id.l5);
		assertEquals(LevelActivity.class, level.getClass());
		return level;
	}

	/** Mine tab -> my merchants. */
	static Activity myMerchants(String mobile, String password) throws Exception {
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, password);
		Fragment mine = Flow.tab(main, 3);
		Activity merchants = Flow.tap(main, mine.getView().findViewById(R.id.lay_my_shanghu));
		assertEquals(MyshanghuActivity.class, merchants.getClass());
		return merchants;
	}

	/** The TextView under root whose text starts with prefix. */
	static TextView find(View root, String prefix) {
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), prefix);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static Activity tapDialog(Activity screen, int id) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return Flow.tap(screen, dialog.findViewById(id));
	}

	// The levels, the referral progress and fees; a paid upgrade opens its pay code; the income page.
	@Test
	public void levelShowsProgressAndAPaidUpgradeOpensItsPayCode() throws Exception {
		Activity level = level("13815000001", "150150");
		String text = Flow.text(level);
		assertTrue(text, text.contains("当前等级：银牌商户") && text.contains("已推广6人 , 还差24人升级为金牌商户")
				&& text.contains("升级到金牌商户") && text.contains("付费99.00元即刻升级"));
		assertEquals(ShengjigzActivity.class, Flow.tap(level, R.id.textV_lay_shouyi).getClass());

		Flow.tap(level, R.id.lay_but_two);
		Activity pay = tapDialog(level, R.id.imageV_ff_w);
		assertEquals(ZhifuerweiActivity.class, pay.getClass());
		assertTrue(Flow.text(pay), Flow.text(pay).contains("￥99.00") && Flow.text(pay).contains("pay/order/"));
	}

	// Enough referrals: the screen asks for the free upgrade, logs in again and shows the new level.
	@Test
	public void enoughReferralsUpgradeTheUserOnOpening() throws Exception {
		Activity level = level("13815000011", "151151");
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textv_successtishi);
		assertEquals("恭喜您升级为银牌商户", message.getText().toString());
		assertTrue(Flow.text(level), Flow.text(level).contains("当前等级：银牌商户"));
	}

	// The server's check on a paid upgrade: a level the level table lacks is refused with its message.
	@Test
	public void upgradeToALevelNotInTheTableIsRefused() throws Exception {
		Activity level = level("13815000001", "150150");
		assertEquals(LevelActivity.class, Flow.tap(level, R.id.imageV_button_four).getClass());
		assertEquals("该等级暂未开放", ShadowToast.getTextOfLatestToast());
	}

	// A level-2 user sees the top level ahead; the share sheet shares through the QQ stand-in (no QQ here).
	@Test
	public void levelTwoSeesTheTopLevelAndSharesTheInvite() throws Exception {
		Activity level = level("13815000031", "153153");
		assertTrue(Flow.text(level), Flow.text(level).contains("升级到钻石商户"));
		Flow.tap(level, R.id.textv_skfl);
		tapDialog(level, R.id.qq_share_iv_new);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	// My merchants' totals, the verified ones and the others with what each brought in.
	@Test
	public void myMerchantsTotalsAndTheVerifiedAndUnverifiedLists() throws Exception {
		Activity merchants = myMerchants("13815000001", "150150");
		assertEquals("0.70 元", ((TextView) merchants.findViewById(R.id.textV_shanghuyue)).getText().toString());
		assertEquals("6", ((TextView) merchants.findViewById(R.id.textv_xjsl)).getText().toString());

		Activity verified = Flow.tap(merchants, R.id.shanghu_ok);
		assertEquals(ShouruglActivity.class, verified.getClass());
		String text = Flow.text(verified);
		assertTrue(text, text.contains("赵一") && text.contains("周四") && text.contains("0.50") && !text.contains("钱二"));

		Activity others = Flow.tap(merchants, R.id.shanghu_ok_two);
		assertEquals(ShouruglActivity_two.class, others.getClass());
		text = Flow.text(others);
		assertTrue(text, text.contains("13815000003") && text.contains("13815000004") && text.contains("13815000006")
				&& text.contains("13815000021") && !text.contains("13815000005"));
	}

	// One merchant's income (mine tab): a row for each user whose superior I am.
	@Test
	public void incomeListHasARowForEachOfMyMerchants() throws Exception {
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), "13815000001", "150150");
		Activity income = Flow.tap(main, Flow.tab(main, 3).getView().findViewById(R.id.lay_my_shouru));
		assertEquals(ShourudelActivity.class, income.getClass());
		// The first commit's adapter shows two fixed rows; the screen's list holds what the stand-in sent.
		assertEquals(6, ShourudelActivity.allhotlist_shourudel.size());
		assertEquals("赵一 银牌商户", ShourudelActivity.allhotlist_shourudel.get(0).getTruename() + " "
				+ ShourudelActivity.allhotlist_shourudel.get(0).getGradename());
	}

	// The merchant counts by level (home entry) and one level's accounts.
	@Test
	public void merchantCountsByLevelAndALevelsAccounts() throws Exception {
		Activity merchants = home("13815000001", "150150", R.id.lay_qb_myshanghu);
		assertEquals(Myshanghu_newActivity.class, merchants.getClass());
		String text = Flow.text(merchants);
		assertTrue(text, text.contains("直推商户：6") && text.contains("间推商户：1") && text.contains("已实名商户：3")
				&& text.contains("商户总数：7") && text.contains("普通商户  2 人") && text.contains("银牌商户  4 人"));

		Activity accounts = Flow.tap(merchants, find(merchants.getWindow().getDecorView(), "普通商户账户"));
		assertEquals(Merchant_LevelActivity.class, accounts.getClass());
		text = Flow.text(accounts);
		assertTrue(text, text.contains("周四") && text.contains("交易总额:1000.00") && text.contains("分润:0.50")
				&& text.contains("吴五") && text.contains("交易总额:400.00") && !text.contains("赵一"));
	}

	// The staff of a level from the level screen, and the filters narrowing one level's list.
	@Test
	public void staffOfALevelAndItsFilters() throws Exception {
		Activity level = level("13815000001", "150150");
		Activity staff = Flow.tap(level, R.id.lay_yg);
		assertEquals(YuangonglistlActivity.class, staff.getClass());
		String text = Flow.text(staff);
		assertTrue(text, text.contains("返回\n员工\n") && text.contains("赵一") && text.contains("钱二") && text.contains("孙三")
				&& text.contains("蒋未") && !text.contains("周四") && text.contains("资料未完善"));

		Activity merchants = home("13815000001", "150150", R.id.lay_qb_myshanghu);
		Activity filters = Flow.tap(merchants, find(merchants.getWindow().getDecorView(), "银牌商户  4"));
		assertEquals(ShaiXunActivity.class, filters.getClass());
		text = Flow.text(filters);
		assertTrue(text, text.contains("赵一") && text.contains("孙三") && text.contains("蒋未"));
		text = Flow.text(Flow.tap(filters, R.id.shaixun_tab2));
		assertTrue(text, text.contains("钱二") && text.contains("蒋未") && !text.contains("赵一") && !text.contains("孙三"));
		text = Flow.text(Flow.tap(filters, R.id.shaixun_tab5));
		assertTrue(text, text.contains("赵一") && !text.contains("钱二"));
		// A status with nobody shows the empty view; each pull up on it asks again and is let go.
		Flow.tap(filters, R.id.shaixun_tab4);
		View empty = null;
		for (Fragment tab : ((ShaiXunActivity) filters).getSupportFragmentManager().getFragments()) {
			empty = tab.isVisible() ? tab.getView() : empty;
		}
		assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_nodata).getVisibility());
		int toasts = ShadowToast.shownToastCount();
		Flow.pullUp(filters, empty.findViewById(R.id.main_pull_yuangong));
		Flow.pullUp(filters, empty.findViewById(R.id.main_pull_yuangong));
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		// Turned round once its list has loaded, the screen is built again with its first tab alone:
		// each row once.
		ActivityController<ShaiXunActivity> turned = Robolectric.buildActivity(ShaiXunActivity.class, filters.getIntent()).setup();
		Flow.settle(turned.get());
		filters = Flow.settle(turned.recreate().get());
		text = Flow.text(filters);
		assertTrue(text, text.contains("孙三") && text.indexOf("赵一") == text.lastIndexOf("赵一"));
	}

	// The upgrade screen that nothing starts: a refused upgrade shows the server's reason.
	@Test
	public void aRefusedUpgradeShowsWhy() throws Exception {
		Activity upgrade = HomeJobsTest.open(ShengjiczActivity.class, new Intent().putExtra("toid", "9"));
		Flow.tap(upgrade, R.id.login_btn_cz);
		assertEquals("不能升级到该等级", ShadowToast.getTextOfLatestToast());
	}

	// Contact my superior from the level screen: the superior's number.
	@Test
	public void contactShowsMySuperiorsNumber() throws Exception {
		Activity contact = Flow.tap(level("13815000002", "150150"), R.id.imageV_five);
		assertEquals(LianxiActivity_new.class, contact.getClass());
		assertEquals("13815000001", ((TextView) contact.findViewById(R.id.textV_sj_num)).getText().toString());
	}

	// A user with no merchants: the list says so and shows its empty view.
	@Test
	public void noMerchantsShowsTheEmptyList() throws Exception {
		Activity verified = Flow.tap(myMerchants("13800000002", "654321"), R.id.shanghu_ok);
		assertEquals("当前没有更多数据...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, verified.findViewById(R.id.layout_nodata).getVisibility());
		assertFalse(Flow.text(verified).contains("李四"));
	}
}
