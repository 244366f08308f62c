package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.belviria.jindy.Add_bank_list_sdkActivity;
import com.belviria.jindy.Add_bank_newlActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.Message_newActivity;
import com.belviria.jindy.MinexykActivity;
import com.belviria.jindy.My_zf_feilv_listlActivity;
import com.belviria.jindy.Myfeil_list_newActivity;
import com.belviria.jindy.NewShouKuanActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.ShoukuanActivity;
import com.belviria.jindy.ShoukuandelActivity;
import com.belviria.jindy.Shoukuan_gudingdelActivity;
import com.belviria.jindy.ShowMoreActivity;
import com.belviria.jindy.Start;
import com.belviria.jindy.Tongdao_zfActivity;
import com.belviria.jindy.ZhangdanActivity;
import com.belviria.jindy.ZhiFu_erweima_listlActivity;
import com.belviria.jindy.ZhiFu_kuaijie_listlActivity;
import com.belviria.jindy.ZhiFu_weixin_listlActivity;
import com.belviria.jindy.ZhiFu_zhifubao_listlActivity;
import com.belviria.jindy.ZhifuerweiActivity;
import com.belviria.jindy.Zhifu_newActivity;
import com.belviria.jindy.PullToRefreshView;
import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.activity.RealName_fiveActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.activity.TradingRateActivity;
import com.belviria.jindy.zxing.CaptureActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Outage;

/**
 * Collecting payments against the stand-in. Users 1101 and 1102 (data.json "collect") start
 * with no credit card; job 2 adds one for 1101, which job 3's card payment uses (hence the order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CollectJobsTest {

	/** Logged in as mobile, the home tab's entry tapped; the screen it opens. */
	static Activity home(String mobile, String password, int entry) throws Exception {
		// The cast assumes these accounts land on the main tabs; a ClassCastException here means
		// the login led somewhere else.
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, password);
		// Flow.tab sets the shared static tab host to index 0 and returns the fragment found by
		// the current tab tag. Its view is searched because the entry ids live in that fragment's
		// layout.
		Fragment home = Flow.tab(main, 0);
		// Tapping through main runs main's looper; Start.run returns the newly opened activity, or
		// main if nothing opened.
		return Flow.tap(main, home.getView().findViewById(entry));
	}

	/** Taps row position of the list view id and returns the screen it leads to. */
	static Activity row(Activity screen, int id, int position) throws Exception {
		// The list is read through its adapter, so the row is tapped even if it has not been laid
		// out on screen.
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(id);
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// A null convertView makes the adapter inflate a fresh row view for the click.
		View view = adapter.getView(position, null, list);
		// position is passed as both position and id, so a listener that reads the id also sees
		// the row index.
		list.performItemClick(view, position, position);
		// 1500 ms of looper time lets the answer to a request started by the click arrive before
		// the caller reads the next screen.
		return Start.run(screen, 1500);
	}

	/**
	 * Gives 0 while no adapter is set, for example before the first page has arrived, so a count
	 * assertion fails on a number instead of a NullPointerException.
	 */
	static int rows(Activity screen, int id) {
		ListAdapter adapter = (ListAdapter) ((AdapterView<?>) screen.findViewById(id)).getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Collect (home) -> the pay types of the stand-in, the wallet types in the list; all channels. */
	static Activity collect(String mobile, String password) throws Exception {
		// lay_xy_zhangdan is the home-tab entry that leads to ShoukuanActivity. The assertion
		// catches a user status that routes the tap elsewhere.
		Activity collect = home(mobile, password, R.id.lay_xy_zhangdan);
		assertEquals(ShoukuanActivity.class, collect.getClass());
		return collect;
	}

	/**
	 * The seeded user 13800000001 sees the WeChat type on the collect screen; show_more lists the
	 * other pay types and the channel count for quick pay.
	 */
	@Test
	public void job1_collectShowsThePayTypesAndAllChannels() throws Exception {
		Activity collect = collect("13800000001", "123456");
		// The whole visible text is the failure message, so a failing run shows what was on
		// screen.
		assertTrue(Flow.text(collect), Flow.text(collect).contains("微信收款"));
		Activity more = Flow.tap(collect, R.id.show_more);
		assertEquals(ShowMoreActivity.class, more.getClass());
		String text = Flow.text(more);
		assertTrue(text, text.contains("支付宝收款") && text.contains("快捷支付") && text.contains("进入可选2条通道"));
	}

	// The card check sends a user without a credit card to add one; then the order's pay QR.
	@Test
	public void job2_qrCodeChannelOrderShowsItsPayCode() throws Exception {
		// Row 0 of the pay types opens the QR-code channel list for user 13811000001, who has no
		// credit card yet.
		Activity qr = row(collect("13811000001", "110110"), R.id.desk_new_list, 0);
		assertEquals(ZhiFu_erweima_listlActivity.class, qr.getClass());
		assertTrue(Flow.text(qr), Flow.text(qr).contains("微信通道A") && Flow.text(qr).contains("0.60%"));
		Flow.type(qr, R.id.editText1, "100");
		// The arriving amount updates as the amount is typed, with no tap: 100 at the channel's
		// 0.60% loses 0.60 and leaves 99.40.
		assertTrue(Flow.text(qr), Flow.text(qr).contains("到账金额：99.40元"));
		// With no credit card stored, the proceed button opens the add-card screen instead of
		// placing an order.
		Activity addCard = Flow.tap(qr, R.id.exict_ll);
		assertEquals(Add_bank_newlActivity.class, addCard.getClass());
		Flow.type(addCard, R.id.edit_bank_name, "孙七");
		Flow.type(addCard, R.id.edit_bank_num, "622588001100");
		// The number is typed twice: first short, then full. The full number ends in 1101, which
		// job3 expects to find listed as **** 1101.
		Flow.type(addCard, R.id.edit_bank_num, "6225880011001101");
		Flow.type(addCard, R.id.edit_phone_num, "13811000001");
		// Lets the work started by the typed fields finish before the submit tap.
		Flow.settle(addCard);
		Flow.tap(addCard, R.id.up_bank_ok);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The same button on the still-open list screen now passes the card check and opens the
		// pay code for the 100 order.
		Activity code = Flow.tap(qr, R.id.exict_ll);
		assertEquals(ZhifuerweiActivity.class, code.getClass());
		// The order's URL contains /pay/ followed by the order number; job2c parses that number
		// from the same kind of text.
		assertTrue(Flow.text(code), Flow.text(code).contains("￥100") && Flow.text(code).contains("/pay/"));
		assertTrue(((ZhifuerweiActivity) code).getQrBitmap() != null);
	}

	// The rules: an empty amount is refused by the code, a zero one and a paused channel by the stand-in.
	@Test
	public void job2b_emptyOrZeroAmountAndAPausedChannelAreRefused() throws Exception {
		Activity qr = row(collect("13811000001", "110110"), R.id.desk_new_list, 0);
		// With the amount empty, the app refuses the tap itself before sending any request.
		Flow.tap(qr, R.id.exict_ll);
		assertEquals("请选择通道和并填写金额！", ShadowToast.getTextOfLatestToast());
		Flow.type(qr, R.id.editText1, "0");
		// A zero amount keeps the user on the list screen; the refusal arrives as the server's
		// answer.
		assertEquals(ZhiFu_erweima_listlActivity.class, Flow.tap(qr, R.id.exict_ll).getClass());
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		// 5000.01 is one cent over the 5000 single-trade limit.
		Flow.type(qr, R.id.editText1, "5000.01");
		Flow.tap(qr, R.id.exict_ll);
		assertEquals("超出单笔限额5000元", ShadowToast.getTextOfLatestToast());
		// Selecting row 1 of the WeChat channel list changes the chosen channel to one the server
		// reports as paused.
		row(qr, R.id.listView_wx, 1);
		Flow.type(qr, R.id.editText1, "50");
		Flow.tap(qr, R.id.exict_ll);
		assertEquals("通道维护中，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	// The WeChat and Alipay lists order the amount they are given on the channel tapped.
	@Test
	public void job2d_weChatAndAlipayListsOrderOnTheChannelTapped() throws Exception {
		// Logging in only sets up the session. The list screens are then built directly, with the
		// amount in the "yuan" extra.
		Flow.main();
		Intent intent = new Intent().putExtra("yuan", "88");
		Activity weChat = Flow.settle(Robolectric.buildActivity(ZhiFu_weixin_listlActivity.class, intent).setup().get());
		assertTrue(Flow.text(weChat), Flow.text(weChat).contains("微信通道A"));
		// Tapping channel row 0 places the order for the given 88 at once; these lists have no
		// amount field to fill.
		Activity code = row(weChat, R.id.listView_wx, 0);
		assertEquals(ZhifuerweiActivity.class, code.getClass());
		assertTrue(Flow.text(code), Flow.text(code).contains("￥88"));
		// The same intent, with the same amount, is reused for the Alipay list.
		Activity alipay = Flow.settle(Robolectric.buildActivity(ZhiFu_zhifubao_listlActivity.class, intent).setup().get());
		assertTrue(Flow.text(alipay), Flow.text(alipay).contains("支付宝通道A"));
		assertEquals(ZhifuerweiActivity.class, row(alipay, R.id.listView_zhifubao, 0).getClass());
	}

	// Quick pay by card goes through the payment plugin stand-in, which answers unpaid.
	@Test
	public void job3_quickPayByCardGoesThroughThePluginWhichAnswersUnpaid() throws Exception {
		// Row 2 of the pay types is quick pay. It needs the card job2 stored for this user.
		Activity quick = row(collect("13811000001", "110110"), R.id.desk_new_list, 2);
		assertEquals(ZhiFu_kuaijie_listlActivity.class, quick.getClass());
		// Picks channel row 1; the quick-pay screen reuses the listView_zhifubao id for its
		// channel list.
		row(quick, R.id.listView_zhifubao, 1);
		Flow.type(quick, R.id.editText1, "800");
		assertTrue(Flow.text(quick), Flow.text(quick).contains("到账金额：791.24元"));
		// With a card stored, the proceed button opens the card chooser rather than the add-card
		// screen.
		Activity cards = Flow.tap(quick, R.id.exict_ll);
		assertEquals(Add_bank_list_sdkActivity.class, cards.getClass());
		// The card from job2 is shown masked to its last four digits.
		assertTrue(Flow.text(cards), Flow.text(cards).contains("**** 1101"));
		// Choosing the card hands the order to the payment plugin; its unpaid answer comes back as
		// a toast.
		row(cards, R.id.listView_wx, 0);
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
	}

	// Without a credit card the user is sent to the credit info, without photos to the photos.
	@Test
	public void job3_quickPayLeadsAUserWithoutCardOrPhotosToVerification() throws Exception {
		// User 1102 has neither a credit card nor uploaded photos.
		Activity quick = row(collect("13811000002", "110220"), R.id.desk_new_list, 2);
		Flow.type(quick, R.id.editText1, "500");
		// On the default channel, the missing credit card routes to MinexykActivity.
		assertEquals(MinexykActivity.class, Flow.tap(quick, R.id.exict_ll).getClass());
		// On channel row 2 the same tap asks for photos instead, so which check applies depends on
		// the channel.
		row(quick, R.id.listView_zhifubao, 2);
		Flow.type(quick, R.id.editText1, "500");
		assertEquals(RealName_fiveActivity.class, Flow.tap(quick, R.id.exict_ll).getClass());
		assertEquals("请先上传4张照片", ShadowToast.getTextOfLatestToast());
	}

	// Zhifu_newActivity pays an order the user has, by QR code or the card-less page.
	@Test
	public void job2c_zhifuNewPaysAStoredOrder() throws Exception {
		// Row 1 of the pay types opens a QR list; placing a 260 order there gives a real order
		// number to pay later.
		Activity qr = row(collect("13811000001", "110110"), R.id.desk_new_list, 1);
		Flow.type(qr, R.id.editText1, "260");
		Activity code = Flow.tap(qr, R.id.exict_ll);
		// The regex keeps only the digits after /pay/ from the whole screen text. (?s) lets .*
		// cross the line breaks that Flow.text puts between views.
		String sn = Flow.text(code).replaceAll("(?s).*/pay/(\\d+).*", "$1");
		// type "2", the order number, the amount and user id 1101 are the extras Zhifu_newActivity
		// reads to pay a stored order.
		Intent intent = new Intent().putExtra("type", "2").putExtra("s", sn).putExtra("money", "260").putExtra("usid", "1101");
		Activity pay = Robolectric.buildActivity(Zhifu_newActivity.class, intent).setup().get();
		Activity payCode = Flow.tap(pay, R.id.zhifu_ll);
		assertEquals(ZhifuerweiActivity.class, payCode.getClass());
		assertTrue(Flow.text(payCode), Flow.text(payCode).contains("支付宝付款二维码") && Flow.text(payCode).contains(sn));
		// An order number the server does not know makes the pay tap answer with the
		// order-not-found toast.
		intent.putExtra("type", "0").putExtra("s", "0000");
		pay = Robolectric.buildActivity(Zhifu_newActivity.class, intent).setup().get();
		Flow.tap(pay, R.id.zhifu_ll);
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
	}

	// My rates (home) and the trading rates (mine) at the user's level, and a channel's arriving amount.
	@Test
	public void job4_myRatesAndAChannelsArrivingAmount() throws Exception {
		SecondActivity main = Flow.main();
		// lay_qb_message on the home tab opens the user's own rate list.
		Activity rates = Flow.tap(main, Flow.tab(main, 0).getView().findViewById(R.id.lay_qb_message));
		assertEquals(My_zf_feilv_listlActivity.class, rates.getClass());
		assertTrue(Flow.text(rates), Flow.text(rates).contains("微信通道A") && Flow.text(rates).contains("0.55%"));
		// Tab 3 is the mine tab; its lay_my_feilv entry opens the trading rates.
		Activity trading = Flow.tap(main, Flow.tab(main, 3).getView().findViewById(R.id.lay_my_feilv));
		assertEquals(TradingRateActivity.class, trading.getClass());
		// The channel name, a colon, a newline, then the rate: the literal newline is part of the
		// match.
		assertTrue(Flow.text(trading), Flow.text(trading).contains("微信通道A: \n0.55%"));
		// The collect screen's l5 opens the levels page, whose textV_lay_feilv opens the rates by
		// level.
		Activity levels = Flow.tap(Flow.tap(main, Flow.tab(main, 0).getView().findViewById(R.id.lay_xy_zhangdan)), R.id.l5);
		Activity levelRates = Flow.tap(levels, R.id.textV_lay_feilv);
		assertEquals(Myfeil_list_newActivity.class, levelRates.getClass());
		// Flow.text puts one view per line, so this checks that the three level headers come in
		// this order right before the first channel and its rate.
		assertTrue(Flow.text(levelRates), Flow.text(levelRates).contains("银牌商户\n金牌商户\n钻石商户\n微信通道A\n0.55%"));
		// Tongdao_zfActivity is started directly for quick pay, as type "3".
		Intent intent = new Intent().putExtra("name", "快捷支付").putExtra("type", "3");
		Activity channels = Flow.settle(Robolectric.buildActivity(Tongdao_zfActivity.class, intent).setup().get());
		Flow.type(channels, R.id.editT_money, "1000");
		// Tapping channel row 0 after typing 1000 shows the arriving amount for that channel.
		row(channels, R.id.listView_tdx, 0);
		assertTrue(Flow.text(channels), Flow.text(channels).contains("到账金额为 991.80 元"));
	}

	// Scan a customer's code: the stand-in stores the trade and answers its result.
	@Test
	public void job5_scanACustomersCodeToCollect() throws Exception {
		// User 13800001201; lay_qb_zhangdan opens the cashier keypad.
		Activity cashier = home("13800001201", "120120", R.id.lay_qb_zhangdan);
		assertEquals(NewShouKuanActivity.class, cashier.getClass());
		Flow.tap(cashier, R.id.btn_shouyin);
		// With no amount keyed in, the collect button refuses.
		assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
		// The keys spell 12.34: 1, 2, point, 3, 4.
		for (int key : new int[] { R.id.btn_1, R.id.btn_home_2, R.id.btn_dian, R.id.btn_3, R.id.btn_4 }) {
			Flow.tap(cashier, key);
		}
		CaptureActivity scanner = (CaptureActivity) Flow.tap(cashier, R.id.btn_shouyin);
		// handleDecode feeds a decoded code straight to the scanner. Robolectric does not route
		// the scanner's result back, so the next line hands its result code and intent to the
		// cashier's onActivityResult.
		scanner.handleDecode("134567890123456789");
		((NewShouKuanActivity) cashier).onActivityResult(0, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		// Lets the trade request reach the server and its answer arrive.
		Flow.settle(cashier);
		// The cashier finishes with result code 102 and puts the outcome text in the NEW_SAOMA
		// extra.
		assertEquals(102, shadowOf(cashier).getResultCode());
		String result = shadowOf(cashier).getResultIntent().getStringExtra("NEW_SAOMA");
		assertTrue(result, result.startsWith("微信收款12.34元"));
		// The fixed-code records screen lists the stored trade, so the 12.34 amount shows there.
		Activity fixed = Flow.settle(Robolectric.buildActivity(Shoukuan_gudingdelActivity.class).setup().get());
		assertTrue(Flow.text(fixed), Flow.text(fixed).contains("12.34"));
	}

	// The error path: a code that is no pay code is refused by the stand-in.
	@Test
	public void job5_aCodeThatIsNoPayCodeIsRefused() throws Exception {
		Activity cashier = home("13800001201", "120120", R.id.lay_qb_zhangdan);
		// A single 5 key gives a valid amount, so the collect button opens the scanner.
		Flow.tap(cashier, R.id.btn_5);
		CaptureActivity scanner = (CaptureActivity) Flow.tap(cashier, R.id.btn_shouyin);
		// A URL is not a pay code; the server refuses it, and the cashier still returns the
		// refusal text in NEW_SAOMA.
		scanner.handleDecode("http://example.invalid/x");
		((NewShouKuanActivity) cashier).onActivityResult(0, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Flow.settle(cashier);
		assertEquals("付款码无效，请重新扫描", shadowOf(cashier).getResultIntent().getStringExtra("NEW_SAOMA"));
	}

	// Collection records by pay type, with the next page; the bills; the profit-share messages.
	@Test
	public void job6_collectionRecordsBillsAndProfitShareWithTheNextPage() throws Exception {
		Flow.main();
		Intent intent = new Intent().putExtra("type_lei", "2");
		// type_lei "2" selects one pay type's records; the first page holds 10 rows.
		Activity records = Flow.settle(Robolectric.buildActivity(ShoukuandelActivity.class, intent).setup().get());
		assertEquals(10, rows(records, R.id.mygridview_shoukuandel));
		// A next page that fails is asked for again by the next pull.
		Outage.next("trade/collectLister");
		((ShoukuandelActivity) records).onFooterRefresh((PullToRefreshView) records.findViewById(R.id.main_pull_shoukuandel));
		// Outage.next fails only the next call to the named endpoint. After that failed footer
		// load, the second footer load must fetch the same page again.
		Start.run(records, 3000);
		((ShoukuandelActivity) records).onFooterRefresh((PullToRefreshView) records.findViewById(R.id.main_pull_shoukuandel));
		Start.run(records, 3000);
		// More than 10 rows shows that the retried page was loaded.
		assertTrue(rows(records, R.id.mygridview_shoukuandel) > 10);

		Activity bills = Flow.settle(Robolectric.buildActivity(ZhangdanActivity.class).setup().get());
		// The bills list also starts with a page of 10; one footer load adds more.
		assertEquals(10, rows(bills, R.id.mygridview_zhangdan));
		((ZhangdanActivity) bills).onFooterRefresh((PullToRefreshView) bills.findViewById(R.id.main_pull_zhangdan));
		Start.run(bills, 3000);
		assertTrue(rows(bills, R.id.mygridview_zhangdan) > 10);

		// type_message 0 selects the profit-share messages, whose text carries a masked name and
		// an amount.
		intent = new Intent().putExtra("type_message", 0);
		Activity messages = Flow.settle(Robolectric.buildActivity(Message_newActivity.class, intent).setup().get());
		assertTrue(Flow.text(messages), Flow.text(messages).contains("恭喜您：李*为你贡献了1.25 元，请继续努力！"));
	}
}
