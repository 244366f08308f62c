/*
 * Drives the app's wallet screens under Robolectric and checks what they show. Each test starts
 * from the home tab through `home()`, taps through the account, profit share, collections,
 * statement, voucher and cashback screens via `Flow`, and asserts on the texts, toasts and dialogs
 * that appear. The shared helpers read TextViews, tap list rows, fill the date range dialog and
 * parse amounts into `BigDecimal`. Withdrawals change the balance, so those tests read the balance
 * first and then assert on the difference rather than on a fixed total.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belviria.jindy.AccountActivity;
import com.belviria.jindy.DetailActivity;
import com.belviria.jindy.DiyqActivity;
import com.belviria.jindy.FanXianDetailActivity1;
import com.belviria.jindy.FanXianYerTiXianActivity;
import com.belviria.jindy.FanXiantxmxActivity;
import com.belviria.jindy.FanXianzhActivity;
import com.belviria.jindy.FanxianShaixunActivity;
import com.belviria.jindy.Fenrun_delActivity_time;
import com.belviria.jindy.Fenrun_leiji_newActivity;
import com.belviria.jindy.Fenrun_tixiandelActivity_new;
import com.belviria.jindy.Fenrun_tixiandelActivity_new_time;
import com.belviria.jindy.FenrundelActivity;
import com.belviria.jindy.FenruntixianActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.Leiji_shoukuan_newActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.ScreenActivity;
import com.belviria.jindy.Shoukuandel_xx_newActivity;
import com.belviria.jindy.Start;
import com.belviria.jindy.Yue_tixianActivity;
import com.belviria.jindy.ZhangDangActivity;
import com.belviria.jindy.ZhangHuActivity;
import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.activity.SecondActivity;

import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Accounts, profit share, withdrawals, statements, vouchers and cashback, against the
 * stand-in (user 13800000001; its seeded records are under data.json's "wallet").
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

	/**
	 * Casts the view to TextView, so an id that belongs to another kind of view fails with
	 * ClassCastException. An id missing from the layout fails with NullPointerException.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Works like the Activity overload, but searches the dialog's own views, as for the receipt
	 * dialog shown after a withdrawal.
	 */
	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the row at `position` through the AdapterView's listener with a null view and id 0.
	 * So the screen's handler must rely only on the position to pick its record. The tapped screen
	 * is passed to `Start.run` with a 1500 wait, and its result is returned as the screen the row
	 * opened.
	 */
	static Activity tapRow(Activity screen, int listId, int position) throws Exception {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		list.performItemClick(null, position, 0);
		return Start.run(screen, 1500);
	}

	/** The home tab of the logged-in seeded user. */
	static SecondActivity home() throws Exception {
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		return main;
	}

	/** Picks days (from today, e.g. -1 yesterday) in the date range dialog showing and confirms. */
	static void pickDates(Activity screen, int fromDay, int toDay) throws Exception {
		// Takes the most recent dialog and expects it to be the date range AlertDialog that the
		// previous tap opened. Any other dialog shown in between would be picked up here instead.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		setDay((DatePicker) dialog.findViewById(R.id.datePickerStart), fromDay);
		setDay((DatePicker) dialog.findViewById(R.id.datePickerEnd), toDay);
		// Confirming before `settle` lets the screen fetch and draw the rows for the chosen range
		// before the caller reads totals.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.settle(screen);
	}

	static void setDay(DatePicker picker, int day) {
		// `Calendar.add` carries across month and year ends, so -1 on the first of a month gives
		// the last day of the previous month. `Calendar.MONTH` is zero-based, which is the form
		// `updateDate` expects.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, day);
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/** The profit-share withdrawal screen; the first time, the one-off authentication fee is agreed to. */
	static Activity withdrawalScreen(Activity account) throws Exception {
		// When the tap leaves the account screen in place, `Flow.tap` hands back the same
		// activity. That is taken to mean the fee dialog was shown instead of the withdrawal
		// screen.
		Activity next = Flow.tap(account, R.id.lay_yue_tx);
		if (next == account) {
			AlertDialog fee = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(fee.isShowing());
			// Agreeing to the fee and then tapping again is needed because the first tap opens no
			// screen. The toast confirms that 1.0 was charged.
			fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Flow.settle(account);
			assertEquals("已经扣除费用：1.0", ShadowToast.getTextOfLatestToast());
			next = Flow.tap(account, R.id.lay_yue_tx);
		}
		assertEquals(Yue_tixianActivity.class, next.getClass());
		return next;
	}

	/**
	 * Strips the yuan sign and surrounding spaces so "20.00 元" becomes 20.00 with scale 2. Any
	 * other text in the string makes the BigDecimal constructor throw NumberFormatException.
	 */
	static BigDecimal yuan(String text) {
		return new BigDecimal(text.replace("元", "").trim());
	}

	@Test
	public void accountsShowBothBalancesAndOpenTheProfitShareAndCashbackAccounts() throws Exception {
		SecondActivity main = home();
		Activity accounts = Flow.tap(main, R.id.ddlb);
		assertEquals(ZhangHuActivity.class, accounts.getClass());
		String balance = text(accounts, R.id.textView2);
		String cashback = text(accounts, R.id.textView4);
		// The balance must be digits, a point, exactly two decimals and the yuan sign, for example
		// "100.00元". This is the form that later comparisons on this screen rely on.
		assertTrue(balance, balance.matches("\\d+\\.\\d\\d元"));

		Activity profitShare = Flow.tap(accounts, R.id.l1);
		assertEquals(FenruntixianActivity.class, profitShare.getClass());
		// The profit share screen shows the balance without the yuan sign, so it is appended
		// before comparing with the accounts screen.
		assertEquals(balance, text(profitShare, R.id.textV_yuer) + "元");
		assertEquals("钱包累计分润100.00元", text(profitShare, R.id.textV_ljfr));
		Activity cashbackAccount = Flow.tap(accounts, R.id.l2);
		assertEquals(FanXianzhActivity.class, cashbackAccount.getClass());
		// Unlike the profit share screen, the cashback screen's text already carries the sign, so
		// it is compared as is.
		assertEquals(cashback, text(cashbackAccount, R.id.textV_yuer));
		assertEquals("70.00元", text(cashbackAccount, R.id.textV_ljfr));
	}

	@Test
	public void withdrawingProfitShareTakesTheAmountAndFeeOffTheBalance() throws Exception {
		SecondActivity main = home();
		Activity account = Flow.tap(main, R.id.lay_qb_zhanghu);
		Activity withdrawal = withdrawalScreen(account);
		// Read before withdrawing, because the seeded balance may already have been changed by
		// other withdrawals.
		BigDecimal before = yuan(text(withdrawal, R.id.textV_yue));
		assertTrue(Flow.text(withdrawal).contains("每笔交易手续费 2.00 元 ，金额满 10 元才可以提现"));

		Flow.type(withdrawal, R.id.editT_money, "20");
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		Dialog receipt = ShadowDialog.getLatestDialog();
		assertEquals("20.00 元", text(receipt, R.id.textV_money_t));
		assertEquals("中国工商银行", text(receipt, R.id.textV_bank_t));
		// A fresh account screen is opened so the balance is read anew. Withdrawing 20.00 with the
		// 2.00 fee must lower it by 22.00, for example from 100.00 to 78.00. `BigDecimal.equals`
		// also compares scale, so "22.00" keeps the result at two decimals to match the parsed
		// text.
		assertEquals(before.subtract(new BigDecimal("22.00")), yuan(text(Flow.tap(main, R.id.lay_qb_zhanghu), R.id.textV_yuer)));

		Activity quick = Flow.tap(account, R.id.lay_shoukuanban);
		assertEquals(MyWeiViewActivity.class, quick.getClass());
		// The quick-pay entry opens the web view screen, and its target is passed as the "url"
		// extra, which carries the uid query.
		assertTrue(quick.getIntent().getStringExtra("url").contains("pay/quick/ybcash?uid=1"));
	}

	@Test
	public void withdrawalRefusesAnEmptyAmountTooLittleMoreThanTheBalanceAndTooLittleLeftForTheFee() throws Exception {
		Activity withdrawal = withdrawalScreen(Flow.tap(home(), R.id.lay_qb_zhanghu));
		BigDecimal balance = yuan(text(withdrawal, R.id.textV_yue));
		// Nothing has been typed yet, so this checks the empty-amount refusal.
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		assertEquals("请输入转出金额", ShadowToast.getTextOfLatestToast());
		Flow.type(withdrawal, R.id.editT_money, "5");
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		assertEquals("金额满10.0才可以提现", ShadowToast.getTextOfLatestToast());
		// Adding 1 is enough to exceed the balance. `toPlainString` keeps the typed text free of
		// exponent notation.
		Flow.type(withdrawal, R.id.editT_money, balance.add(BigDecimal.ONE).toPlainString());
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		assertEquals("提现金额不能超过当前余额", ShadowToast.getTextOfLatestToast());
		// One less than the balance passes the balance check, but adding the 2.00 fee exceeds it.
		// For example, a balance of 100.00 gives 99.00 + 2.00 = 101.00, which is refused.
		Flow.type(withdrawal, R.id.editT_money, balance.subtract(BigDecimal.ONE).toPlainString());
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		assertEquals("余额不足，提现金额与手续费超过当前余额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profitShareDetailsByKindAndByDates() throws Exception {
		Activity details = Flow.tap(home(), R.id.lay_qb_fenrun);
		assertEquals(Fenrun_leiji_newActivity.class, details.getClass());
		String summary = Flow.text(details);
		assertTrue(summary, summary.contains("今日收益 :12.50元") && summary.contains("昨日收益: 8.30元")
				&& summary.contains("100.00") && summary.contains("费率差额分润"));
		Activity weixin = tapRow(details, R.id.listV_fr, 1);
		assertEquals(FenrundelActivity.class, weixin.getClass());
		String rows = Flow.text(weixin);
		// Row 1 must open only the records of its own kind: one seeded amount is present and
		// another must be absent.
		assertTrue(rows, rows.contains("12.50") && rows.contains("李四") && !rows.contains("6.20"));

		Activity byDates = Flow.tap(details, R.id.head_img_right);
		assertEquals(Fenrun_delActivity_time.class, byDates.getClass());
		// The range runs from two days ago to yesterday.
		pickDates(byDates, -2, -1);
		assertEquals("14.50", text(byDates, R.id.textV_lj_fenrun_all_t));
	}

	@Test
	public void withdrawalRecordsAndTheRecordsBetweenDates() throws Exception {
		Activity account = Flow.tap(home(), R.id.lay_qb_zhanghu);
		Activity records = Flow.tap(account, R.id.lay_fenrun_tx);
		assertEquals(Fenrun_tixiandelActivity_new.class, records.getClass());
		String rows = Flow.text(records);
		assertTrue(rows, rows.contains("提现到 中国工商银行") && rows.contains("30.00 元") && rows.contains("已到账"));

		Activity byDates = Flow.tap(records, R.id.head_img_right);
		assertEquals(Fenrun_tixiandelActivity_new_time.class, byDates.getClass());
		// Selects eight to six days back, a window that must contain the 30.00 withdrawal seen in
		// the list.
		pickDates(byDates, -8, -6);
		assertEquals("30.00 元", text(byDates, R.id.textV_txall_t));
	}

	@Test
	public void collectionsByKindOpenTheirRecords() throws Exception {
		Activity collections = Flow.tap(home(), R.id.lay_qb_sk);
		assertEquals(Leiji_shoukuan_newActivity.class, collections.getClass());
		assertEquals("2650.00", text(collections, R.id.textV_lj_sk_all));
		assertEquals("日累计 1000.00元", text(collections, R.id.textV_lj_sk_day));
		// Row 0 of the collections list opens the records of its first kind. One record id must
		// appear and the other must not.
		Activity alipay = tapRow(collections, R.id.listV_sk, 0);
		assertEquals(Shoukuandel_xx_newActivity.class, alipay.getClass());
		String rows = Flow.text(alipay);
		assertTrue(rows, rows.contains("T2026121302") && !rows.contains("T2026121401"));
		// Turned round, the screen keeps the kind it was opened for.
		ActivityController<Shoukuandel_xx_newActivity> turned = Robolectric.buildActivity(Shoukuandel_xx_newActivity.class, alipay.getIntent()).setup();
		Flow.settle(turned.get());
		// `recreate` returns the controller, and its new activity is settled before its text is
		// read.
		rows = Flow.text(Flow.settle(turned.recreate().get()));
		assertTrue(rows, rows.contains("T2026121302") && !rows.contains("T2026121401"));
	}

	@Test
	public void statementFiltersByChannelAndOpensATrade() throws Exception {
		Activity bills = Flow.tap(home(), R.id.lay_qb_bank);
		assertEquals(ZhangDangActivity.class, bills.getClass());
		Activity storeCode = Flow.tap(bills, R.id.l2);
		assertEquals(AccountActivity.class, storeCode.getClass());
		String rows = Flow.text(storeCode);
		assertTrue(rows, rows.contains("+200.00") && rows.contains("+150.00") && !rows.contains("+1000.00"));

		Activity filter = Flow.tap(storeCode, R.id.right_tv);
		assertEquals(ScreenActivity.class, filter.getClass());
		Flow.tap(filter, R.id.btn_zf_1);
		Flow.tap(filter, R.id.btn_queding);
		// Robolectric does not deliver activity results by itself, so the filter screen's result
		// code and intent are handed to the statement screen by hand.
		shadowOf(storeCode).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		rows = Flow.text(Flow.settle(storeCode));
		assertTrue(rows, rows.contains("筛选结果") && rows.contains("+200.00") && !rows.contains("+150.00"));
		// Pulling to refresh keeps the filter.
		((PtrFrameLayout) storeCode.findViewById(R.id.ptr_layout)).autoRefresh();
		// After `autoRefresh` the screen reloads. The rows must still exclude the 150.00 trade
		// that the filter removed.
		rows = Flow.text(Flow.settle(storeCode));
		assertTrue(rows, rows.contains("+200.00") && !rows.contains("+150.00"));

		// Row 0 of the filtered list must be the 200.00 trade opened by its order id.
		Activity trade = tapRow(storeCode, R.id.lv, 0);
		assertEquals(DetailActivity.class, trade.getClass());
		assertEquals("T2026121004", text(trade, R.id.orderid));
		assertEquals("微信", text(trade, R.id.pay_channel));
	}

	@Test
	public void vouchersUsedShowTheirTotalAndRecords() throws Exception {
		SecondActivity main = home();
		Activity vouchers = Flow.tap(Flow.tap(main, R.id.lay_qb_zhanghu), R.id.lay_dyqsk);
		assertEquals(DiyqActivity.class, vouchers.getClass());
		assertEquals("8.00 元", text(vouchers, R.id.textV_txall));
		String rows = Flow.text(vouchers);
		assertTrue(rows, rows.contains("来自 李四") && rows.contains("+5.00 元") && rows.contains("+3.00 元"));
		// From the cashback account, which passes no total of its own.
		vouchers = Flow.tap(Flow.tap(Flow.tap(main, R.id.ddlb), R.id.l2), R.id.lay_dyqsk);
		// This path reaches the voucher screen from the cashback account and must show the same
		// 8.00 total.
		assertEquals("8.00 元", text(vouchers, R.id.textV_txall));
	}

	@Test
	public void cashbackWithdrawalRecordsAndDetailsByKind() throws Exception {
		Activity cashback = Flow.tap(Flow.tap(home(), R.id.ddlb), R.id.l2);
		// Parsed before the 10.00 withdrawal so the final balance can be checked as a difference.
		BigDecimal before = yuan(text(cashback, R.id.textV_yuer));
		Activity withdrawal = Flow.tap(cashback, R.id.lay_yue_tx);
		assertEquals(FanXianYerTiXianActivity.class, withdrawal.getClass());
		Flow.type(withdrawal, R.id.editT_money, "10");
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		// The receipt dialog shows the amount withdrawn, not the amount plus fee.
		assertEquals("10.00 元", text(ShadowDialog.getLatestDialog(), R.id.textV_money_t));

		Activity records = Flow.tap(cashback, R.id.lay_fenrun_tx);
		assertEquals(FanXiantxmxActivity.class, records.getClass());
		assertTrue(Flow.text(records).contains("10.00 元"));
		Activity byDates = Flow.tap(records, R.id.head_img_right);
		assertEquals(FanxianShaixunActivity.class, byDates.getClass());
		// A one-day range, five days back, must hold exactly the 10.00 of the withdrawal records.
		pickDates(byDates, -5, -5);
		assertEquals("10.00 元", text(byDates, R.id.textV_txall_t));

		Activity kinds = Flow.tap(cashback, R.id.lay_shoukuan_tx);
		assertEquals(FanXianDetailActivity1.class, kinds.getClass());
		assertTrue(Flow.text(kinds).contains("+25.00 元"));
		Flow.tap(kinds, R.id.fanxian_tab_zhuce);
		assertTrue(Flow.text(kinds).contains("+15.00 元"));
		// Withdrawing 10.00 with a 2.00 fee takes 12.00 off. `BigDecimal.toString` keeps two
		// decimals, so a balance of 70.00 must read "58.00元".
		assertEquals(before.subtract(new BigDecimal("12.00")) + "元", text(Flow.tap(Flow.tap(home(), R.id.ddlb), R.id.l2), R.id.textV_yuer));
	}

	@Test
	public void cashbackWithdrawalOfTheWholeBalanceIsRefusedForTheFee() throws Exception {
		Activity cashback = Flow.tap(Flow.tap(home(), R.id.ddlb), R.id.l2);
		// Only the yuan sign is removed, so the typed amount is the whole balance text as shown.
		String balance = text(cashback, R.id.textV_yuer).replace("元", "");
		Activity withdrawal = Flow.tap(cashback, R.id.lay_yue_tx);
		// With the full balance typed in, the fee has nothing left to come from, so the fee
		// refusal toast is expected rather than the over-balance one.
		Flow.type(withdrawal, R.id.editT_money, balance);
		Flow.tap(withdrawal, R.id.zhuan_btn_ok);
		assertEquals("余额不足，提现金额与手续费超过当前余额", ShadowToast.getTextOfLatestToast());
	}
}
