/*
 * Drives the app's credit card, bill and repayment screens under Robolectric through the Flow
 * helper, starting each journey from the main screen. The helpers build on one another. addCard
 * fills and submits the add-card screen. addBill goes through the bill guide, picks dates from
 * dialogs and a popup, and submits. arrangement looks the bill up by holder in the static list
 * ZhangdandelActivity.allhotlist_shouru and opens its repayment arrangement, and payTypes and
 * payType continue to a chosen pay channel. Random card numbers and holder names let a test find
 * its own rows among rows that earlier tests left behind.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.Add_bank_list_sdkActivity;
import com.belviria.jindy.Add_bank_listlActivity;
import com.belviria.jindy.Add_bank_newlActivity;
import com.belviria.jindy.Add_zd_xinActivity;
import com.belviria.jindy.BankDeleteActivity;
import com.belviria.jindy.Bank_messagelActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.HuankaunanpaidelActivity;
import com.belviria.jindy.Huankuan_jihuaActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.ResultActivity;
import com.belviria.jindy.ZhangDanKuaiJieActivity;
import com.belviria.jindy.ZhangDanQRActivity;
import com.belviria.jindy.ZhangDanShouKuanActivity;
import com.belviria.jindy.ZhangdandelActivity;
import com.belviria.jindy.Zhangdan_yindaoActivity;
import com.belviria.jindy.ZhifuerweiActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.info.Zdmsg_ListInfo;
import com.payeco.android.plugin.PayecoPluginPayIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;
import java.util.Random;

/** Credit cards, settlement card, bills and repayment, against the stand-in (user 13800000001). */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {
	/**
	 * Unseeded, so each run makes different card numbers and holder names.
	 */
	private static final Random RANDOM = new Random();

	/** A card number the stand-in knows the bank of (招商银行, prefix 622588) that no test has used. */
	private static String freshCard() {
		// nextInt gives 0 to 999999999, padded to ten digits, so every number has 16 digits: 42
		// gives 6225880000000042, and characters 12 onward are the last four digits that the lists
		// show.
		return "622588" + String.format("%010d", (long) RANDOM.nextInt(1000000000));
	}

	/** Opens an entry of the mine tab. */
	private static Activity mine(SecondActivity main, int id) throws Exception {
		// Tab index 3 is the mine tab. The entry is looked up in that tab fragment's view, and the
		// result is whatever screen the tap leads to.
		return Flow.tap(main, Flow.tab(main, 3).getView().findViewById(id));
	}

	/** Types a card number as a user does: the bank is looked up once 12 digits are in. */
	private static void typeCard(Activity add, String number) {
		// The first 12 digits go in first so the bank lookup runs, then the whole number replaces
		// them; Math.min keeps substring from throwing on a number shorter than 12 digits.
		Flow.type(add, R.id.edit_bank_num, number.substring(0, Math.min(12, number.length())));
		Flow.type(add, R.id.edit_bank_num, number);
	}

	/** Adds a credit card through my credit cards' footer; returns the list it comes back to. */
	private static Activity addCard(SecondActivity main, String number) throws Exception {
		// Each call opens the card list afresh from the mine tab, so the helper works whatever
		// screen is on top.
		Activity list = mine(main, R.id.lay_my_xinyonka);
		assertEquals(Add_bank_listlActivity.class, list.getClass());
		Activity add = Flow.tap(list, R.id.lay_foot_add);
		assertEquals(Add_bank_newlActivity.class, add.getClass());
		typeCard(add, number);
		Flow.type(add, R.id.edit_bank_name, "张三");
		Flow.type(add, R.id.edit_phone_num, "13800000001");
		// On success this is the card list; when the entry is refused the tap stays on the add
		// screen, which the malformed-number test relies on.
		return Flow.tap(add, R.id.up_bank_ok);
	}

	/**
	 * Clicks a row of a list inside the most recent dialog; the null view is accepted because
	 * performItemClick only passes it on to the listener.
	 */
	private static void pick(int listId, int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		list.performItemClick(null, position, 0);
	}

	/**
	 * The popup is found through the application shadow's latest popup window, so it must be the
	 * one opened by clicking anchor just before.
	 */
	private static void popup(Activity screen, int anchor, int position) throws Exception {
		screen.findViewById(anchor).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.popwindow_view);
		list.performItemClick(null, position, 0);
		Flow.settle(screen);
	}

	/** Adds a bill from the mine tab (guide, then the add screen); returns the bill list it leads to. */
	private static Activity addBill(SecondActivity main, String holder, String money, int days) throws Exception {
		Activity guide = mine(main, R.id.lay_my_zhangdan);
		assertEquals(Zhangdan_yindaoActivity.class, guide.getClass());
		Activity next = Flow.tap(guide, R.id.lay_ok);
		// The guide leads straight to the add screen when there are no bills, and otherwise to the
		// bill list, whose add button is then tapped.
		Activity add = next instanceof ZhangdandelActivity ? Flow.tap(next, R.id.lay_zd_add) : next;
		assertEquals(Add_zd_xinActivity.class, add.getClass());
		add.findViewById(R.id.textv_zd_yue_chang).performClick();
		// Row 4 is the fifth month of this year, as addBillChecksItsPickers asserts with the -05
		// suffix.
		pick(R.id.listView_time, 4);
		popup(add, R.id.set_bank_list_zd, 1);
		add.findViewById(R.id.textv_zd_day).performClick();
		pick(R.id.listView_time, 9);
		add.findViewById(R.id.textv_zd_day_huankuan).performClick();
		// Rows count from one repayment day, so days 3 picks row 2; days must be at least 1 or the
		// position is negative.
		pick(R.id.listView_time, days - 1);
		add.findViewById(R.id.textv_zd_huankuan_ri).performClick();
		add.findViewById(R.id.btnSubmit).performClick();
		Flow.type(add, R.id.edit_bank_no, "1234");
		Flow.type(add, R.id.edit_ka_name, holder);
		Flow.type(add, R.id.edit_huankuan_money, money);
		return Flow.tap(add, R.id.up_ok);
	}

	/** Taps the holder's bill in the bill list: its repayment arrangement. */
	private static Activity arrangement(Activity bills, String holder) throws Exception {
		assertEquals(ZhangdandelActivity.class, bills.getClass());
		// Uses the static list's index as the list row position, so it relies on the list view's
		// rows following that list's order; the first bill of the holder wins.
		for (int i = 0; i < ZhangdandelActivity.allhotlist_shouru.size(); i++) {
			Zdmsg_ListInfo bill = ZhangdandelActivity.allhotlist_shouru.get(i);
			if (bill.getKa_name().equals(holder)) {
				((ListView) bills.findViewById(R.id.mygridview_zd)).performItemClick(null, i, 0);
				Activity arrangement = Flow.settle(bills);
				assertEquals(HuankaunanpaidelActivity.class, arrangement.getClass());
				return arrangement;
			}
		}
		// The screen's text goes into the message so a failure shows what was listed.
		throw new AssertionError("no bill of " + holder + " in\n" + Flow.text(bills));
	}

	/** A new bill of money split over days, and its first repayment's pay types. */
	private static Activity payTypes(SecondActivity main, String money, int days) throws Exception {
		// A random suffix on the holder name keeps this bill apart from bills of other runs.
		String holder = "还" + RANDOM.nextInt(1000000);
		Activity arrangement = arrangement(addBill(main, holder, money, days), holder);
		((ListView) arrangement.findViewById(R.id.mygridview_anpai)).performItemClick(null, 0, 0);
		Activity types = Flow.settle(arrangement);
		assertEquals(ZhangDanShouKuanActivity.class, types.getClass());
		return types;
	}

	/**
	 * Clicks a row and returns the screen that shows once events have been run.
	 */
	private static Activity row(Activity screen, int listId, int position) throws Exception {
		((ListView) screen.findViewById(listId)).performItemClick(null, position, 0);
		return Flow.settle(screen);
	}

	/** Taps the pay types in turn until one opens a screen of the class wanted; returns that screen. */
	private static Activity payType(Activity types, Class<?> wanted) throws Exception {
		ListView list = (ListView) types.findViewById(R.id.desk_new_list);
		// Tries the pay types in list order and returns the first screen of the wanted class; a
		// type that opens something else is passed over.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Activity opened = row(types, R.id.desk_new_list, i);
			if (opened.getClass() == wanted) {
				return opened;
			}
		}
		throw new AssertionError("no pay type opens " + wanted.getSimpleName() + " in\n" + Flow.text(types));
	}

	private static void tapDialog(String text) {
		// Throws NullPointerException if the latest dialog has no view with exactly this text,
		// because find then returns null.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
	}

	/**
	 * Depth-first search in child order for a TextView whose whole text equals text; a partial
	 * match does not count.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void creditCardIsAddedListedAndRemoved() throws Exception {
		SecondActivity main = Flow.main();
		String number = freshCard();
		Activity list = addCard(main, number);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Add_bank_listlActivity.class, list.getClass());
		// The row's text gives bank, card kind and the masked number ending in the last four
		// digits, one per line.
		String row = "招商银行\n信用卡\n **** **** **** " + number.substring(12);
		assertTrue(Flow.text(list), Flow.text(list).contains(row));

		// The new card is the last row, above the footer.
		ListView cards = (ListView) list.findViewById(R.id.listView_wx);
		cards.performItemClick(null, cards.getAdapter().getCount() - 2, 0);
		Activity delete = Flow.settle(list);
		assertEquals(BankDeleteActivity.class, delete.getClass());
		// The delete screen receives the full card number under the bank_no extra.
		assertEquals(number, delete.getIntent().getStringExtra("bank_no"));
		Flow.tap(delete, R.id.btn_bank_del);
		// The delete button asks again in a dialog; delete_y confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_y).performClick();
		Flow.settle(delete);
		assertTrue(delete.isFinishing());
		// The card list is opened again from the mine tab, so the check sees the list as reloaded.
		assertFalse(Flow.text(mine(main, R.id.lay_my_xinyonka)).contains(number.substring(12)));
	}

	@Test
	public void addCardChecksItsFieldsAndTheServerRefusesAMalformedNumber() throws Exception {
		Activity list = mine(Flow.main(), R.id.lay_my_xinyonka);
		Activity add = Flow.tap(list, R.id.lay_foot_add);
		// A prefix with no known bank shows the field for typing the bank name by hand.
		typeCard(add, "999999123456");
		assertEquals(View.VISIBLE, add.findViewById(R.id.edit_bank_bin_name).getVisibility());
		// A known prefix fills in the bank name instead.
		typeCard(add, "622588123456");
		assertEquals("招商银行", ((TextView) add.findViewById(R.id.bank_list)).getText().toString());
		Flow.type(add, R.id.edit_phone_num, "13800000001");
		Flow.tap(add, R.id.up_bank_ok);
		assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
		Flow.type(add, R.id.edit_bank_name, "张三");
		// The tap returns the add screen itself, so nothing was opened, and the toast gives the
		// reason for the refusal.
		assertEquals(add, Flow.tap(add, R.id.up_bank_ok));
		assertEquals("请输入正确的信用卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settlementBranchIsSubmittedWhenAChannelAsksForIt() throws Exception {
		SecondActivity main = Flow.main();
		addCard(main, freshCard());
		// 200 in one repayment, so the first repayment is the whole 200.
		Activity types = payTypes(main, "200", 1);
		Activity quick = payType(types, ZhangDanKuaiJieActivity.class);
		// Row 1 of the quick channels is the one that asks for a settlement branch.
		row(quick, R.id.listView_zhifubao, 1);
		quick.findViewById(R.id.exict_ll).performClick();
		// Confirming the dialog leads to the branch screen, which settle returns.
		tapDialog("确定");
		Activity branch = Flow.settle(quick);
		assertEquals(Bank_messagelActivity.class, branch.getClass());
		// Submitting before any choice is refused with the province prompt.
		Flow.tap(branch, R.id.right_tv);
		assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		// Province, city, bank and branch are picked in order, each from its own popup.
		popup(branch, R.id.shen_list, 1);
		popup(branch, R.id.shiqu_list, 0);
		popup(branch, R.id.bank_name_list, 0);
		popup(branch, R.id.bank_zhihang_list, 0);
		assertEquals("中国工商银行广州天河支行", ((TextView) branch.findViewById(R.id.bank_zhihang_list)).getText().toString());
		Flow.tap(branch, R.id.right_tv);
		assertTrue(branch.isFinishing());
		// The channel no longer asks for the branch: paying goes on to the order and its pay code.
		Activity again = payType(types, ZhangDanKuaiJieActivity.class);
		row(again, R.id.listView_zhifubao, 1);
		Activity code = Flow.tap(again, R.id.exict_ll);
		assertEquals(ZhifuerweiActivity.class, code.getClass());
		assertTrue(Flow.text(code).contains("￥200"));
	}

	@Test
	public void billIsAddedListedAndDeletedBySwipe() throws Exception {
		String holder = "删" + RANDOM.nextInt(1000000);
		Activity bills = addBill(Flow.main(), holder, "900", 3);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ZhangdandelActivity.class, bills.getClass());
		ListView list = (ListView) bills.findViewById(R.id.mygridview_zd);
		// A new bill is appended, so it is the last entry of the static list.
		int position = ZhangdandelActivity.allhotlist_shouru.size() - 1;
		assertEquals(holder, ZhangdandelActivity.allhotlist_shouru.get(position).getKa_name());
		// Scrolls the list to the new row so that it is drawn and shows up in Flow.text.
		list.setSelection(position);
		Flow.settle(bills);
		assertTrue(Flow.text(bills), Flow.text(bills).contains(holder + "\n"));
		// The row view is built by the adapter to reach its delete button, so the adapter has to
		// set that button's listener in getView.
		find(list.getAdapter().getView(position, null, list), "删除").performClick();
		tapDialog("确定");
		Flow.settle(bills);
		// The static list is checked after the refresh, as well as the text on screen.
		for (Zdmsg_ListInfo bill : ZhangdandelActivity.allhotlist_shouru) {
			assertFalse(holder.equals(bill.getKa_name()));
		}
		assertFalse(Flow.text(bills).contains(holder));
	}

	@Test
	public void addBillChecksItsPickers() throws Exception {
		Activity guide = mine(Flow.main(), R.id.lay_my_zhangdan);
		Activity next = Flow.tap(guide, R.id.lay_ok);
		Activity add = next instanceof ZhangdandelActivity ? Flow.tap(next, R.id.lay_zd_add) : next;
		// Submitting with nothing picked is refused with the month prompt first.
		Flow.tap(add, R.id.up_ok);
		assertEquals("请选择账单月份", ShadowToast.getTextOfLatestToast());
		// The months offered are this year's.
		add.findViewById(R.id.textv_zd_yue_chang).performClick();
		pick(R.id.listView_time, 4);
		assertEquals(Year.now() + "-05", ((TextView) add.findViewById(R.id.textv_zd_yue_chang)).getText().toString());
	}

	@Test
	public void repaymentPlanSplitsTheBillOverTheCountAsked() throws Exception {
		SecondActivity main = Flow.main();
		String holder = "计" + RANDOM.nextInt(1000000);
		Activity arrangement = arrangement(addBill(main, holder, "1000", 3), holder);
		String text = Flow.text(arrangement);
		// 1000 over 3 repayments shows 334 per repayment, since 1000 / 3 is 333.33 and 334 is the
		// next whole number up.
		assertTrue(text, text.contains("笔数：3") && text.contains("余额：1000元") && text.contains("334元"));
		Activity plan = Flow.tap(arrangement, R.id.change_ok);
		assertEquals(Huankuan_jihuaActivity.class, plan.getClass());
		Flow.tap(plan, R.id.jihua_ok);
		assertEquals("请输入笔数", ShadowToast.getTextOfLatestToast());
		// 40 is outside the accepted range of 1 to 31 repayments.
		Flow.type(plan, R.id.edit_bishu, "40");
		Flow.tap(plan, R.id.jihua_ok);
		assertEquals("笔数须为1到31之间的整数", ShadowToast.getTextOfLatestToast());
		Flow.type(plan, R.id.edit_bishu, "4");
		Flow.tap(plan, R.id.jihua_ok);
		assertEquals("修改成功...", ShadowToast.getTextOfLatestToast());
		assertTrue(plan.isFinishing());
		// The bill list is reached again through the guide to reload the arrangement.
		Activity bills = Flow.tap(mine(main, R.id.lay_my_zhangdan), R.id.lay_ok);
		arrangement = arrangement(bills, holder);
		text = Flow.text(arrangement);
		// 1000 over 4 repayments gives exactly 250.
		assertTrue(text, text.contains("笔数：4") && text.contains("250元"));
		// Pay now: a long press on an unpaid period opens its pay code.
		ListView periods = (ListView) arrangement.findViewById(R.id.mygridview_anpai);
		// The long-click listener is called directly on row 0, because the list offers no perform
		// method for a long click by position.
		periods.getOnItemLongClickListener().onItemLongClick(periods, null, 0, 0);
		Activity code = Flow.settle(arrangement);
		assertEquals(ZhifuerweiActivity.class, code.getClass());
		assertTrue(Flow.text(code), Flow.text(code).contains("￥250"));
	}

	@Test
	public void repaymentThroughAQrChannelShowsItsPayCode() throws Exception {
		SecondActivity main = Flow.main();
		addCard(main, freshCard());
		// 600 over 2 repayments makes 300 for the first repayment, shown as the amount on the QR
		// screen.
		Activity qr = payType(payTypes(main, "600", 2), ZhangDanQRActivity.class);
		assertEquals("300", ((TextView) qr.findViewById(R.id.textView115)).getText().toString());
		String channels = Flow.text(qr);
		// The rate appears with a single percent sign, so the format pattern's %% came out as one
		// sign.
		assertTrue(channels, channels.contains("0.60%\n") && !channels.contains("%%"));
		// 296.20 is the amount the first channel credits out of 300.
		assertTrue(channels, channels.contains("到账金额：296.20元"));
		// Row 1 is a channel under maintenance, which is refused when paying.
		row(qr, R.id.listView_wx, 1);
		Flow.tap(qr, R.id.exict_ll);
		assertEquals("通道维护中，请明天再试", ShadowToast.getTextOfLatestToast());
		// Choosing row 0 again brings back its credited amount.
		row(qr, R.id.listView_wx, 0);
		assertTrue(Flow.text(qr).contains("到账金额：296.20元"));
		Activity code = Flow.tap(qr, R.id.exict_ll);
		assertEquals(ZhifuerweiActivity.class, code.getClass());
		assertTrue(Flow.text(code).contains("￥300"));
		assertTrue(Flow.text(code).contains("/pay/"));
	}

	@Test
	public void cardPaymentThroughThePluginIsUnpaidUnlessPaid() throws Exception {
		SecondActivity main = Flow.main();
		String number = freshCard();
		addCard(main, number);
		Activity quick = payType(payTypes(main, "300", 1), ZhangDanKuaiJieActivity.class);
		// Paying without picking a channel row goes to the list of cards for the payment plugin.
		Activity cards = Flow.tap(quick, R.id.exict_ll);
		assertEquals(Add_bank_list_sdkActivity.class, cards.getClass());
		assertTrue(Flow.text(cards).contains(number.substring(12)));
		ListView list = (ListView) cards.findViewById(R.id.listView_wx);
		// The last row is tapped, and the screen stays put while the order is unpaid.
		assertEquals(cards, row(cards, R.id.listView_wx, list.getAdapter().getCount() - 1));
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		// setPaidForTests is a static switch of the plugin, so it is reset in finally to keep
		// later tests from seeing orders as paid.
		PayecoPluginPayIn.setPaidForTests(true);
		try {
			assertEquals(ResultActivity.class, row(cards, R.id.listView_wx, list.getAdapter().getCount() - 1).getClass());
		} finally {
			PayecoPluginPayIn.setPaidForTests(false);
		}
	}
}
