/*
 * Tests the mall under Robolectric: the goods list and its categories, a good's detail, the cart
 * and its totals, checkout, the address book and the order screens. Rows are found by their text,
 * which Start.text reads from views that each adapter builds fresh, so rows not on screen can be
 * matched and tapped. Dialogs are found among the shown dialogs by class. Screens started for a
 * result get that result handed back by hand through back. The order helpers treat the last child
 * of a group as that order's footer, which carries its state, total and action buttons.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.AdressListActivity;
import com.belviria.jindy.CartActivity;
import com.belviria.jindy.DdlbActivity;
import com.belviria.jindy.DingDanDialog;
import com.belviria.jindy.DingDanLog;
import com.belviria.jindy.Flow;
import com.belviria.jindy.GouMaiActivity;
import com.belviria.jindy.Goumai2Activity;
import com.belviria.jindy.MarkDetailActivity;
import com.belviria.jindy.NewAdressActivity;
import com.belviria.jindy.NewWebViewActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.Start;
import com.belviria.jindy.ZhifuerweiActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.newutilutil.CityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mall tab, goods, cart, checkout, addresses and orders, against the stand-in
 * (goods, pay types, areas and the seeded addresses and orders are under data.json's "mall").
 * User 13800000001 browses, buys now and has the seeded orders; 13816000002 fills a cart and checks
 * it out; 13816000001 and 13816000002 start with no address.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

	/** The mall tab of the user, and its screen. */
	static SecondActivity mall(String mobile, String password) throws Exception {
		// Logs in from a new login screen; tab 1 is the mall.
		SecondActivity main = (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, password);
		Flow.tab(main, 1);
		return main;
	}

	/** The position of the first row of the list whose text holds text. */
	static int row(AdapterView<?> list, String text) {
		// Builds every row with getView and no recycled view, so rows that are scrolled off still
		// match; the first matching row wins, and a missing one fails the test.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (Start.text(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/** Taps the view of a row that the list's adapter draws for position. */
	static Activity tapInRow(Activity screen, ListView list, int position, int id) throws Exception {
		// The tapped view belongs to a freshly built row rather than the one on screen, so this
		// works only when the adapter sets listeners inside getView.
		return Flow.tap(screen, list.getAdapter().getView(position, null, list).findViewById(id));
	}

	/** Opens the good with this name from the mall tab. */
	static Activity good(SecondActivity main, String name) throws Exception {
		ListView goods = (ListView) main.findViewById(R.id.market_goods_lv);
		// The position comes from the row's text, so the order of goods in the list does not
		// matter.
		goods.performItemClick(null, row(goods, name), 0);
		Activity detail = Flow.settle(main);
		assertEquals(MarkDetailActivity.class, detail.getClass());
		return detail;
	}

	/** The last dialog of this class shown. */
	static <T extends Dialog> T dialog(Class<T> type) {
		// Goes through every dialog shown and keeps the last that matches, so the latest wins. The
		// result is null when none matches, and Dialog.class matches a dialog of any kind.
		T found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(d)) {
				found = type.cast(d);
			}
		}
		return found;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Hands the result of the screen that finished back to the screen that started it for one. */
	static Activity back(Activity caller, Activity finished) throws Exception {
		// The finished screen must be finishing. The caller's next activity started for result
		// supplies the request intent, and reading it takes that entry off the queue. Its result
		// code and data are then delivered to the caller.
		ShadowActivity closed = shadowOf(finished);
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				closed.getResultCode(), closed.getResultIntent());
		return Flow.settle(caller);
	}

	/** Picks the row with text in the area picker showing. */
	static void pick(Activity screen, String text) throws Exception {
		// Uses the latest area picker; the row view and its position are both passed, the position
		// also standing in as the id.
		ListView list = (ListView) dialog(CityDialog.class).findViewById(R.id.listView1);
		int position = row(list, text);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Flow.settle(screen);
	}

	/** The order list of the order screen's tab that shows. */
	static ExpandableListView orders(DdlbActivity screen) {
		// Returns the list of the first visible fragment; each tab of the order screen is a
		// fragment with its own list.
		for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				return (ExpandableListView) f.getView().findViewById(R.id.expandableListViewFinal1);
			}
		}
		throw new AssertionError("no tab shows");
	}

	/** The group of the order, or -1. */
	static int order(ExpandableListView list, String orderid) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// The order id is matched in the group header's text; -1 means the order is not
			// listed.
			if (Start.text(adapter.getGroupView(g, true, null, list)).contains(orderid)) {
				return g;
			}
		}
		return -1;
	}

	static String orderText(ExpandableListView list, int group) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The last child is the footer row, so the header and footer texts together hold the id,
		// state and total.
		int last = adapter.getChildrenCount(group) - 1;
		return Start.text(adapter.getGroupView(group, true, null, list))
				+ Start.text(adapter.getChildView(group, last, true, null, list));
	}

	/** Taps a button of the order's footer (the last goods row). */
	static Activity tapOrder(Activity screen, ExpandableListView list, int group, int id) throws Exception {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Buttons are reached through a freshly built footer view, so their listeners must be set
		// by getChildView.
		View child = adapter.getChildView(group, adapter.getChildrenCount(group) - 1, true, null, list);
		return Flow.tap(screen, child.findViewById(id));
	}

	/** Confirms the order action dialog showing. */
	static Activity confirm(Activity screen) throws Exception {
		// textView4 is the confirming button of the order action dialog.
		return Flow.tap(screen, dialog(DingDanLog.class).findViewById(R.id.textView4));
	}

	@Test
	public void mallTabListsGoodsByCategoryAndAGoodGoesToTheCart() throws Exception {
		SecondActivity main = mall("13800000001", "123456");
		ListView goods = (ListView) main.findViewById(R.id.market_goods_lv);
		// Five goods are listed before any category is picked.
		assertEquals(5, goods.getAdapter().getCount());
		AdapterView<?> categories = (AdapterView<?>) main.findViewById(R.id.market_category_lv);
		categories.performItemClick(null, row(categories, "食品礼盒"), 0);
		Flow.settle(main);
		// The chosen category keeps two goods, the nut box among them.
		assertEquals(2, goods.getAdapter().getCount());
		assertTrue(Start.text(goods.getAdapter().getView(0, null, goods)).contains("坚果礼盒"));

		Activity detail = good(main, "坚果礼盒");
		assertEquals("￥128.00", text(detail, R.id.tv_price));
		Flow.tap(detail, R.id.add_cart);
		assertEquals("已放入你的购物车", ShadowToast.getTextOfLatestToast());
		// Sharing to QQ, with the goods picture, goes to the QQ stand-in (no client on this phone).
		Flow.tap(detail, R.id.head_img_right);
		Dialog share = dialog(Dialog.class);
		Flow.tap(detail, share.findViewById(R.id.qq_share_iv_new));
		// The share dialog closes once QQ is tapped, a failure toast follows, and the detail
		// screen stays on top.
		assertFalse(share.isShowing());
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertEquals(MarkDetailActivity.class, Flow.settle(detail).getClass());
	}

	@Test
	public void cartTotalsTheSelectedGoodsAndChecksOutToTheOrdersPayCode() throws Exception {
		SecondActivity main = mall("13816000002", "160260");
		Flow.tap(good(main, "坚果礼盒"), R.id.add_cart);
		Activity earphones = good(main, "蓝牙耳机");
		Flow.tap(earphones, R.id.add_cart);
		Flow.tap(earphones, R.id.add_cart);
		Flow.tap(good(main, "移动电源"), R.id.add_cart);
		Activity cart = Flow.tap(main, R.id.bottom_cart);
		assertEquals(CartActivity.class, cart.getClass());
		ListView rows = (ListView) cart.findViewById(R.id.lv);
		assertEquals(3, rows.getAdapter().getCount());
		tapInRow(cart, rows, row(rows, "坚果礼盒"), R.id.tv_delete);
		((AlertDialog) dialog(AlertDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.settle(cart);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows.getAdapter().getCount());

		// Two earphones in the cart, one of them taken off here, and one power bank.
		tapInRow(cart, rows, row(rows, "蓝牙耳机"), R.id.img_cart);
		// Selecting the earphones row totals both earphones at 398.00.
		assertEquals("￥398.00", text(cart, R.id.all_price));
		// R.id.app takes one earphone off, and selecting the power bank then gives two goods at
		// 288.00.
		tapInRow(cart, rows, row(rows, "蓝牙耳机"), R.id.app);
		tapInRow(cart, rows, row(rows, "移动电源"), R.id.img_cart);
		assertEquals("已选2件商品", text(cart, R.id.textView1));
		assertEquals("￥288.00", text(cart, R.id.all_price));

		Activity checkout = Flow.tap(cart, R.id.l2);
		assertEquals(GouMaiActivity.class, checkout.getClass());
		assertEquals("￥288.00", text(checkout, R.id.total_all));
		// Paying is refused while no address is chosen.
		Flow.tap(checkout, R.id.lijizhifu);
		assertEquals("请确认地址或支付方式已选择", ShadowToast.getTextOfLatestToast());
		// This user has no address yet, so the tap opens the new-address screen directly.
		Activity add = Flow.tap(checkout, R.id.add_addreess);
		fill(add, "吴十一", "13816000002", "浙江省", "杭州市", "西湖区", "文三路100号");
		Flow.tap(add, R.id.btn_baocun);
		// The new address is returned to the checkout as an activity result.
		back(checkout, add);
		assertEquals("浙江省杭州市西湖区文三路100号", text(checkout, R.id.adr_adr));
		// A second address chosen from the list stays chosen when the checkout reloads the list.
		Activity list = Flow.tap(checkout, R.id.add_addreess);
		add = Flow.tap(list, R.id.RelativeLayout1);
		fill(add, "吴十一", "13816000002", "北京市", "北京市", "海淀区", "中关村2号");
		Flow.tap(add, R.id.btn_baocun);
		back(list, add);
		ListView addresses = (ListView) list.findViewById(R.id.listView1);
		// Tapping LinearLayout1 of a row chooses that address and closes the list.
		tapInRow(list, addresses, row(addresses, "中关村2号"), R.id.LinearLayout1);
		back(checkout, list);
		assertEquals("北京市北京市海淀区中关村2号", text(checkout, R.id.adr_adr));
		Flow.tap(checkout, R.id.lijizhifu);
		// Paying shows an order summary dialog; textView17 confirms it.
		DingDanDialog summary = dialog(DingDanDialog.class);
		assertEquals("微信支付", ((TextView) summary.findViewById(R.id.textView10)).getText().toString());
		Activity pay = Flow.tap(checkout, summary.findViewById(R.id.textView17));
		assertEquals(ZhifuerweiActivity.class, pay.getClass());
		assertEquals("￥288.00", text(pay, R.id.zf_money));
		assertTrue(text(pay, R.id.zf_url).contains("mall/pay/M"));

		// The order holds the counts as changed in the cart, and its rows left the cart.
		Flow.tab(main, 3);
		DdlbActivity orders = (DdlbActivity) Flow.tap(main, R.id.lay_my_dingdan);
		// Group 0 of the first tab is the order just placed.
		String placed = orderText(orders(orders), 0);
		assertTrue(placed, placed.contains("待付款") && placed.contains("￥288.00"));
		Flow.tab(main, 1);
		Flow.tap(main, R.id.bottom_cart);
		// The ordered rows left the cart, so opening it is refused with the empty-cart toast.
		assertEquals("购物车还没有商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyNowOrdersTheChosenCountAndShowsItsPayCode() throws Exception {
		SecondActivity main = mall("13800000001", "123456");
		Activity buy = Flow.tap(good(main, "四件套床品"), R.id.buy_right);
		assertEquals(Goumai2Activity.class, buy.getClass());
		// One tap on add makes the count two, for a total of 516.00.
		Flow.tap(buy, R.id.add);
		assertEquals("￥516.00", text(buy, R.id.textView3));
		// This user starts with a default address, which the buy-now screen fills in.
		assertEquals("北京市北京市朝阳区建国路88号", text(buy, R.id.adr_adr));
		Flow.tap(buy, R.id.ljzf);
		Activity pay = Flow.tap(buy, dialog(DingDanDialog.class).findViewById(R.id.textView17));
		assertEquals(ZhifuerweiActivity.class, pay.getClass());
		assertEquals("￥516.00", text(pay, R.id.zf_money));
	}

	@Test
	public void addressesAreAddedChosenMadeDefaultAndDeleted() throws Exception {
		SecondActivity main = mall("13816000001", "160160");
		Activity detail = good(main, "移动电源");
		Activity buy = Flow.tap(detail, R.id.buy_right);
		// Paying is refused while the user has no address.
		Flow.tap(buy, R.id.ljzf);
		assertEquals("请确认地址或支付方式已选择", ShadowToast.getTextOfLatestToast());

		Activity add = Flow.tap(buy, R.id.add_addreess);
		assertEquals(NewAdressActivity.class, add.getClass());
		fill(add, "陈十", "13816000001", "广东省", "深圳市", "南山区", "科技园1号");
		Flow.tap(add, R.id.btn_baocun);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		back(buy, add);
		assertEquals("广东省深圳市南山区科技园1号", text(buy, R.id.adr_adr));

		// A new order screen lists the saved addresses.
		buy = Flow.tap(detail, R.id.buy_right);
		Activity list = Flow.tap(buy, R.id.add_addreess);
		assertEquals(AdressListActivity.class, list.getClass());
		add = Flow.tap(list, R.id.RelativeLayout1);
		fill(add, "陈十", "13816000001", "北京市", "北京市", "海淀区", "中关村2号");
		Flow.tap(add, R.id.btn_baocun);
		back(list, add);
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertEquals(2, rows.getAdapter().getCount());
		// textView4 of a row makes it the default, and the default moves to the top of the list.
		tapInRow(list, rows, row(rows, "中关村2号"), R.id.textView4);
		assertEquals("设置默认成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Start.text(rows.getAdapter().getView(0, null, rows)).contains("中关村2号"));
		assertTrue(Start.text(rows.getAdapter().getView(0, null, rows)).contains("默认地址"));
		// textView6 deletes the row after the alert dialog is confirmed.
		tapInRow(list, rows, row(rows, "科技园1号"), R.id.textView6);
		((AlertDialog) dialog(AlertDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.settle(list);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getAdapter().getCount());
		// Choosing the one address left hands it back to the buy-now screen.
		tapInRow(list, rows, 0, R.id.LinearLayout1);
		back(buy, list);
		assertEquals("北京市北京市海淀区中关村2号", text(buy, R.id.adr_adr));
	}

	static void fill(Activity add, String name, String mobile, String province, String city, String area,
			String street) throws Exception {
		// Name, phone and street are typed before the area pickers open.
		Flow.type(add, R.id.editText1, name);
		Flow.type(add, R.id.editText2, mobile);
		Flow.type(add, R.id.editText3, street);
		// Province, city and area are picked in that order, each through its own row and picker.
		Flow.tap(add, R.id.rela_1);
		pick(add, province);
		Flow.tap(add, R.id.rela_2);
		pick(add, city);
		Flow.tap(add, R.id.rela_3);
		pick(add, area);
	}

	@Test
	public void ordersAreListedByStateReceivedDeletedAndPaid() throws Exception {
		SecondActivity main = (SecondActivity) Flow.main();
		Flow.tab(main, 3);
		DdlbActivity screen = (DdlbActivity) Flow.tap(main, R.id.lay_my_dingdan);
		ExpandableListView all = orders(screen);
		// The seeded order is found by id in the all-orders tab.
		int shipped = order(all, "M202512010930001");
		assertTrue(orderText(all, shipped), orderText(all, shipped).contains("已发货"));
		assertTrue(orderText(all, shipped).contains("￥199.00"));
		Activity logistics = tapOrder(screen, all, shipped, R.id.btn_wuliu);
		assertEquals(NewWebViewActivity.class, logistics.getClass());
		// The logistics page's URL ends in the order id.
		assertTrue(((NewWebViewActivity) logistics).getUrl().endsWith("mall/logistics/M202512010930001"));

		// btn_tt on a shipped order confirms receipt once the dialog is confirmed.
		tapOrder(screen, all, shipped, R.id.btn_tt);
		confirm(screen);
		assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
		// The group is looked up again, because the list is rebuilt after the action.
		assertTrue(orderText(all, order(all, "M202512010930001")).contains("已完成"));
		tapOrder(screen, all, order(all, "M202512021015002"), R.id.btn_ddd);
		confirm(screen);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// -1 shows the deleted order left the list.
		assertEquals(-1, order(all, "M202512021015002"));

		Flow.tap(screen, R.id.ddlb_tab_fukuan);
		ExpandableListView unpaid = orders(screen);
		// Every group on the unpaid tab shows the unpaid state.
		for (int g = 0; g < unpaid.getExpandableListAdapter().getGroupCount(); g++) {
			assertTrue(orderText(unpaid, g).contains("待付款"));
		}
		int open = order(unpaid, "M202512031420003");
		assertTrue(orderText(unpaid, open).contains("￥436.00"));
		// On an unpaid order, btn_tt pays; confirming opens the pay code.
		tapOrder(screen, unpaid, open, R.id.btn_tt);
		Activity pay = confirm(screen);
		assertEquals(ZhifuerweiActivity.class, pay.getClass());
		assertEquals("￥436.00", text(pay, R.id.zf_money));
		assertTrue(text(pay, R.id.zf_url).endsWith("mall/pay/M202512031420003"));
	}

	@Test
	public void receiptOfAnOrderNotShippedYetIsRefused() throws Exception {
		SecondActivity main = (SecondActivity) Flow.main();
		Flow.tab(main, 3);
		DdlbActivity screen = (DdlbActivity) Flow.tap(main, R.id.lay_my_dingdan);
		// The awaiting-receipt tab lists orders waiting for shipment as well.
		Flow.tap(screen, R.id.ddlb_tab_shouhuo);
		ExpandableListView open = orders(screen);
		int waiting = order(open, "M202512041605004");
		assertTrue(orderText(open, waiting).contains("待发货"));
		// btn_tt asks for receipt, which is refused for an order not yet shipped.
		tapOrder(screen, open, waiting, R.id.btn_tt);
		confirm(screen);
		assertEquals("商家尚未发货", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soldOutGoodsAndAnEmptySelectionAreRefused() throws Exception {
		SecondActivity main = mall("13816000001", "160160");
		// A sold-out good cannot go into the cart.
		Flow.tap(good(main, "新茶礼盒"), R.id.add_cart);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		Flow.tap(good(main, "坚果礼盒"), R.id.add_cart);
		Activity cart = Flow.tap(main, R.id.bottom_cart);
		// Checking out with no rows selected is refused.
		Flow.tap(cart, R.id.l2);
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAddressWithoutNameRegionOrStreetIsRefused() throws Exception {
		SecondActivity main = mall("13816000002", "160260");
		Activity buy = Flow.tap(good(main, "移动电源"), R.id.buy_right);
		Activity add = Flow.tap(Flow.tap(buy, R.id.add_addreess), R.id.RelativeLayout1);
		assertEquals(NewAdressActivity.class, add.getClass());
		// An empty form is refused on the name first.
		Flow.tap(add, R.id.btn_baocun);
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
		Flow.type(add, R.id.editText1, "吴十一");
		Flow.type(add, R.id.editText2, "13816000002");
		Flow.tap(add, R.id.rela_1);
		pick(add, "广东省");
		// A province alone is refused as an incomplete area.
		Flow.tap(add, R.id.btn_baocun);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		Flow.tap(add, R.id.rela_2);
		pick(add, "广州市");
		Flow.tap(add, R.id.rela_3);
		pick(add, "天河区");
		// With the whole area picked, a missing street is refused last.
		Flow.tap(add, R.id.btn_baocun);
		assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
	}
}
