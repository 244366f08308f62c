/*
 * Exercises the home tab, the news lists, the message screens, micro-finance applications and the
 * picture viewers under Robolectric, against the local test server that Flow.loginScreen starts.
 * Each test logs in fresh. open builds a screen directly with an intent after logging in, and
 * tapRow clicks a list row and runs the looper. Share actions are checked through the WXAPI log
 * tag, since no WeChat client is present. Outage.next fails one call to a named endpoint, to test
 * retries.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.belviria.jindy.DyqActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.HuoDongActivity;
import com.belviria.jindy.Leiji_shoukuan_newActivity;
import com.belviria.jindy.MinesfzActivity;
import com.belviria.jindy.Message_newActivity;
import com.belviria.jindy.MoreActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.Start;
import com.belviria.jindy.SystemMessageActivity;
import com.belviria.jindy.TestListView;
import com.belviria.jindy.XinwenleidelActivity_new;
import com.belviria.jindy.XinwenleidelActivity_newall;
import com.belviria.jindy.Xinwenfenxiang_xinActivity;
import com.belviria.jindy.XinwenyuanlistActivity;
import com.belviria.jindy.XwjrActivity;
import com.belviria.jindy.XwjrDetailActivity;
import com.belviria.jindy.ZhangdanActivity_test_two;
import com.belviria.jindy.ZhuCeActivity;
import com.belviria.jindy.activity.MessageCenterActivity;
import com.belviria.jindy.activity.MessageCenterContentActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.activity.XinwenWebview_testActivity;
import com.belviria.jindy.ShowImageDialog;
import com.leon.commons.imgutil.GifViewerActivity;
import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.ImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Outage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The home tab, news, messages and the small info screens, against the stand-in. A tall
 * screen, so that the home list lays out every row below its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeJobsTest {

	/** Taps row position of the list or grid and lets the app run; returns the screen it opens. */
	static Activity tapRow(Activity screen, int listId, int position) throws Exception {
		// Looks the list up on the given screen; a null result means the id is not in that
		// screen's layout.
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		// Passes a null view and id 0, unlike CollectJobsTest.row, so it suits only lists whose
		// listeners act on the position alone.
		list.performItemClick(null, position, 0);
		return Start.run(screen, 1500);
	}

	/** A screen that nothing in the app starts, opened with intent after logging in. */
	static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
		// Logging in first gives the screen the session its requests need.
		Flow.main();
		// setClass points the intent at the target screen in the test application, so callers can
		// pass a bare new Intent. 2000 ms lets the first load finish.
		return Start.run(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get(), 2000);
	}

	@Test
	public void homeTabShowsAdsAndNewsAndEachEntryLeadsByTheUsersStatus() throws Exception {
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		String home = Flow.text(main);
		assertTrue(home, home.contains("行业资讯") && home.contains("收款技巧") && home.contains("视频教程"));
		assertEquals(View.GONE, main.findViewById(R.id.img_top_default).getVisibility());
		// For the seeded, verified user, lay_qb_sk opens the cumulative-collections screen and
		// lay_mendian_erwei opens ZhuCeActivity.
		assertEquals(Leiji_shoukuan_newActivity.class, Flow.tap(main, R.id.lay_qb_sk).getClass());
		assertEquals(ZhuCeActivity.class, Flow.tap(main, R.id.lay_mendian_erwei).getClass());

		// User 13800000901 has incomplete details, so the same lay_qb_sk entry leads to
		// MinesfzActivity with a toast asking to complete them.
		SecondActivity unverified = (SecondActivity) Flow.logIn(Flow.loginScreen(), "13800000901", "901901");
		Flow.tab(unverified, 0);
		assertEquals(View.GONE, unverified.findViewById(R.id.img_top_default).getVisibility());
		assertEquals(MinesfzActivity.class, Flow.tap(unverified, R.id.lay_qb_sk).getClass());
		assertEquals("您未完善资料，请先完善资料。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsCategoryListsItsPostsByPageAndAPostSharesToTheWeChatStandIn() throws Exception {
		SecondActivity main = Flow.main();
		((TestListView) Flow.tab(main, 0)).onHeaderRefresh(null);
		// The home fragment is cast to TestListView and refreshed with a null view; settling lets
		// the reload arrive, after which the news list holds four entries.
		Flow.settle(main);
		assertEquals(4, ((AdapterView<?>) main.findViewById(R.id.listview_xin)).getCount());
		// Row 1 opens a news category. Its first page stops at issue 10, and one footer load
		// brings the count to 12.
		Activity news = tapRow(main, R.id.listview_xin, 1);
		assertEquals(XinwenleidelActivity_new.class, news.getClass());
		assertTrue(Flow.text(news).contains("行业资讯第10期"));
		assertFalse(Flow.text(news).contains("行业资讯第11期"));
		((XinwenleidelActivity_new) news).onFooterRefresh(null);
		Flow.settle(news);
		assertEquals(12, ((AdapterView<?>) news.findViewById(R.id.listview_xin_xinwen)).getCount());

		Activity post = tapRow(news, R.id.listview_xin_xinwen, 0);
		assertEquals(XinwenWebview_testActivity.class, post.getClass());
		// right_tv opens the share dialog.
		Flow.tap(post, R.id.right_tv);
		Dialog share = ShadowDialog.getLatestDialog();
		// The WeChat share button closes the dialog; with no client present, the first WXAPI log
		// line reports it.
		share.findViewById(R.id.addregisterweixin_new).performClick();
		Flow.settle(post);
		assertFalse(share.isShowing());
		assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.contains("no WeChat client"));
	}

	@Test
	public void theNewsPromotionListsShowEveryCategorysPostsAndShareThem() throws Exception {
		// Opened as the promotion tab's news entry opens it (its article check answers "1" for this user).
		Activity all = open(XinwenleidelActivity_newall.class, new Intent());
		// A next page that fails is asked for again by the next pull.
		Outage.next("postInfo/PostsList");
		((XinwenleidelActivity_newall) all).onFooterRefresh(null);
		// The first footer load hits the one armed failure; the second loads the page again.
		Flow.settle(all);
		((XinwenleidelActivity_newall) all).onFooterRefresh(null);
		Flow.settle(all);
		// Posts from two categories show in the one list.
		assertTrue(Flow.text(all).contains("行业资讯第1期") && Flow.text(all).contains("收款技巧3"));

		Activity list = open(XinwenyuanlistActivity.class, new Intent());
		Activity post = tapRow(list, R.id.mygridview_fenrundel, 0);
		assertEquals(Xinwenfenxiang_xinActivity.class, post.getClass());
		Flow.tap(post, R.id.right_tv);
		// The friends share button goes the same way and is checked through the same log tag.
		ShadowDialog.getLatestDialog().findViewById(R.id.addregisterfriend_new).performClick();
		Flow.settle(post);
		assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.contains("no WeChat client"));
	}

	@Test
	public void messagesListTheSystemMessagesAndOneOpensInFull() throws Exception {
		// A user with no trade messages sees the empty notice on that tab.
		SecondActivity none = (SecondActivity) Flow.logIn(Flow.loginScreen(), "13800000002", "654321");
		Flow.tab(none, 0);
		// User 13800000002 has no trade messages, so the messages entry shows the empty notice.
		assertTrue(Flow.text(Flow.tap(none, R.id.lay_qb_lianxi)).contains("暂无数据"));
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		Activity messages = Flow.tap(main, R.id.lay_qb_lianxi);
		// btn_two switches to the system-message tab.
		Flow.tap(messages, R.id.btn_two);
		assertTrue(Flow.text(messages).contains("升级成功"));
		// The tab fragments are searched by type, and only the system-message one gets a footer
		// load.
		for (Fragment tab : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
			if (tab instanceof ZhangdanActivity_test_two) {
				((ZhangdanActivity_test_two) tab).onFooterRefresh(null);
			}
		}
		Flow.settle(messages);
		// One more page brings the system list to 13 rows.
		assertEquals(13, ((AdapterView<?>) messages.findViewById(R.id.mygridview_zhangdan_two)).getCount());
		Activity message = tapRow(messages, R.id.mygridview_zhangdan_two, 0);
		assertEquals(MessageCenterContentActivity.class, message.getClass());
		assertTrue(Flow.text(message).contains("恭喜您已升级为银牌商户。"));
	}

	@Test
	public void theMessageScreensNothingStartsListTheSameMessages() throws Exception {
		Activity center = open(MessageCenterActivity.class, new Intent());
		assertTrue(Flow.text(center).contains("升级成功"));
		// Row 1 opens the full text of notice 12.
		Activity message = tapRow(center, R.id.xiaoxilist, 1);
		assertTrue(Flow.text(message).contains("第12条系统通知的内容。"));
		// Built directly with no intent extras; the session from open's login is still in place.
		Activity system = Start.run(Robolectric.buildActivity(SystemMessageActivity.class).setup().get(), 2000);
		assertTrue(Flow.text(system).contains("系统通知12"));
	}

	@Test
	public void systemMessagesPulledUpLoadTheNextPageAlsoAfterAFailedPull() throws Exception {
		Activity system = open(SystemMessageActivity.class, new Intent());
		// The first page does not reach notice 2.
		assertFalse(Flow.text(system).contains("系统通知2"));
		Outage.next("msg/pushList");
		// pullUp drags a finger up across the view; the failed load shows the network-failure
		// toast.
		Flow.pullUp(system, R.id.main_pull_zhangdan_two);
		assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// The next pull loads the same page again, so both ends of the list appear.
		Flow.pullUp(system, R.id.main_pull_zhangdan_two);
		String text = Flow.text(system);
		assertTrue(text, text.contains("系统通知2") && text.contains("系统通知12"));
	}

	@Test
	public void moreOpensEachIconsPageAndTheActivityPageListsTheUsersVouchers() throws Exception {
		SecondActivity main = Flow.main();
		Flow.tab(main, 0);
		Activity more = Flow.tap(main, R.id.lay_qb_more);
		assertEquals(MoreActivity.class, more.getClass());
		// Grid position 1 of the more page opens a web page showing its icon's service.
		Activity page = tapRow(more, R.id.gridView_more, 1);
		assertEquals(Webview_xinActivity.class, page.getClass());
		assertTrue(Flow.text(page).contains("违章查询"));

		// The wuliu view opens the activity page, whose l2 lists the user's vouchers.
		Activity activity = Flow.tap(main, R.id.wuliu);
		assertEquals(HuoDongActivity.class, activity.getClass());
		Activity vouchers = Flow.tap(activity, R.id.l2);
		assertEquals(DyqActivity.class, vouchers.getClass());
		String text = Flow.text(vouchers);
		// Only this user's vouchers show: the 1000 and 500 ones, not the 2000 one.
		assertTrue(text, text.contains("单笔满1000元可用") && text.contains("单笔满500元可用") && !text.contains("单笔满2000元可用"));
	}

	@Test
	public void microFinanceListsTheProductsAndTakesAnApplication() throws Exception {
		Activity products = open(XwjrActivity.class, new Intent());
		assertTrue(Flow.text(products).contains("商户经营贷"));
		Activity detail = tapRow(products, R.id.xwjr_list, 0);
		assertEquals(XwjrDetailActivity.class, detail.getClass());
		Flow.type(detail, R.id.xwjr_detail_edit_name, "张三");
		Flow.type(detail, R.id.xwjr_detail_edit_tel, "13800000001");
		Flow.tap(detail, R.id.xwjr_btn_ok);
		// A taken application answers with the submitted toast and closes the detail screen.
		assertEquals("申请已提交，请等待客服联系", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void thePictureScreensShowThePictureTheyAreGiven() throws Exception {
		// A 40x30 PNG written to a temp file serves as the picture given to every viewer.
		File picture = File.createTempFile("picture", ".png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// External storage is reported as mounted so the viewer's save has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity viewer = open(ImageViewerActivity.class, new Intent().putExtra("imageURL", picture.getPath()));
		// A gone progress bar shows the picture finished loading.
		assertEquals(View.GONE, viewer.findViewById(R.id.imageviewer_progressbar).getVisibility());
		Flow.tap(viewer, R.id.imageviewer_linearlayout_save);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存到："));

		String url = "file://" + picture.getPath();
		Activity gif = Start.run(Robolectric.buildActivity(GifViewerActivity.class, new Intent().putExtra("imageURL", url))
				.setup().get(), 2000);
		WebView page = (WebView) gif.findViewById(R.id.gifviewer_webview);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + ImageCache.hashKeyForDisk(url)));

		// The empty braces make an anonymous subclass of ShowImageDialog.
		Dialog dialog = new ShowImageDialog(viewer, picture.getPath(), R.style.Theme_Dialog_Scale) {
		};
		dialog.show();
		// Its textView1 downloads the picture, shows the downloaded toast and closes the dialog.
		dialog.findViewById(R.id.textView1).performClick();
		Flow.settle(viewer);
		assertEquals("已下载", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	// --- rules and error paths ---

	@Test
	public void anApplicationNeedsBothFieldsAndIsTakenOnce() throws Exception {
		// Only the phone is filled in, so the submit is refused and the screen stays open.
		Activity detail = open(XwjrDetailActivity.class, new Intent().putExtra("name", "商户经营贷"));
		Flow.type(detail, R.id.xwjr_detail_edit_tel, "13800000001");
		Flow.tap(detail, R.id.xwjr_btn_ok);
		assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
		Flow.type(detail, R.id.xwjr_detail_edit_name, "张三");
		Flow.tap(detail, R.id.xwjr_btn_ok);
		// With both fields filled, the application is taken and the screen finishes.
		assertTrue(detail.isFinishing());
		// A new screen for the same product: the server remembers the earlier application, refuses
		// this one, and the screen stays open.
		Activity again = Start.run(Robolectric.buildActivity(XwjrDetailActivity.class,
				new Intent().putExtra("name", "商户经营贷")).setup().get(), 500);
		Flow.type(again, R.id.xwjr_detail_edit_name, "张三");
		Flow.type(again, R.id.xwjr_detail_edit_tel, "13800000001");
		Flow.tap(again, R.id.xwjr_btn_ok);
		assertEquals("您已申请过该产品，请等待客服联系", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}
}
