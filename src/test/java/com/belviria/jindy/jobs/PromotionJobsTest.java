/*
 * Drives the promotion tab and the store screens end to end under Robolectric, starting from the
 * main screen or a fresh login through Flow and tapping through to each screen the app opens. The
 * static helpers play the user and the device. They tap rows and dialog views, find a dialog
 * button by its exact text, answer the camera intent with a small JPEG written where the app
 * asked, and read a QR code back out of an ImageView with ZXing. Tests assert on the class of the
 * screen opened, its text and the latest toast. Each promotion tab fragment a test opens is
 * recorded in the shared list so that the @After method can stop it.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belviria.jindy.ErweimaActivity;
import com.belviria.jindy.ErweimaActivity_zhuce;
import com.belviria.jindy.Erweima_leixingActivity;
import com.belviria.jindy.Erweima_leixing_zhuceActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.GudingsqActivity;
import com.belviria.jindy.MendianerweiActivity;
import com.belviria.jindy.MendianmessageActivity;
import com.belviria.jindy.MinesfzActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.ShangchenglistActivity;
import com.belviria.jindy.Start;
import com.belviria.jindy.TuWenActivity;
import com.belviria.jindy.XinwenleidelActivity_newall;
import com.belviria.jindy.ZhuCeActivity;
import com.belviria.jindy.Zhifuerwei_gudingActivity;
import com.belviria.jindy.Zhifuerwei_spActivity;
import com.belviria.jindy.ZiliaoActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.appconfig.Clone;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The promotion tab, sharing QR codes and links, store QR and store goods. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

	/** Taps the grid or list row at position and lets the app run; returns the screen it opens. */
	static Activity tapRow(Activity screen, int listId, int position) throws Exception {
		// performItemClick needs a row view, so one is built fresh from the adapter at this
		// position; the position is also passed as the row id.
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Flow.settle(screen);
	}

	/** Taps a view of the dialog showing and lets the app run. */
	static Activity tapDialog(Activity screen, int id) throws Exception {
		// The dialog is whichever one ShadowDialog recorded last, so the caller must open it just
		// before, for example by tapping R.id.lay_fx.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		return Flow.settle(screen);
	}

	/** Taps the latest dialog's button with this text and lets the app run. */
	static Activity tapDialogButton(Activity screen, String text) throws Exception {
		// button() returns null when no Button has exactly this text, so a wrong label fails here
		// with a NullPointerException rather than an assertion message.
		Button button = button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		button.performClick();
		return Flow.settle(screen);
	}

	/**
	 * Depth-first search for a Button whose whole text equals text. The view itself is checked
	 * before its children, and the first match in child order wins.
	 */
	static Button button(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		// The instanceof test in the loop condition stops the loop at once for leaf views, so only
		// ViewGroups are descended.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks row position in the list dialog (CityDialog) showing. */
	static void pick(Activity screen, int opener, int position) throws Exception {
		// The opener tap must show the list dialog; its R.id.listView1 is then clicked at
		// position. In the store form, rela_2 picks the province before rela_3 picks the city, and
		// tapping rela_3 first is refused with a toast.
		Flow.tap(screen, opener);
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Flow.settle(screen);
	}

	/** The camera the tap starts (a device): a picture is written where the app asked, and it answers OK. */
	static void takePhoto(Activity screen, View tapped) throws Exception {
		// The click only queues the camera intent; getNextStartedActivity takes it off the queue
		// so the test can answer in the camera's place.
		tapped.performClick();
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The file named by the app's EXTRA_OUTPUT Uri gets a 40×30 JPEG, so whatever the app
		// reads back from that path is a real, non-empty image.
		try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// RESULT_OK is delivered against the same intent so the screen matches it to its own
		// request; the result Intent is empty because the picture is already in the file.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Flow.settle(screen);
	}

	/** The text of the QR code in the picture that the view shows. */
	static String qrText(ImageView view) throws Exception {
		// Assumes the ImageView holds a BitmapDrawable; any other drawable throws a
		// ClassCastException.
		Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// One int per pixel, row by row. With the stride equal to the width, getPixels fills all
		// width × height slots without gaps.
		int[] pixels = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		// HybridBinarizer turns the luminance into black and white. decode throws if no QR code is
		// found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
	}

	/** The promotion tabs opened: their ticker threads run until the tab stops. */
	private final List<Fragment> tabs = new ArrayList<Fragment>();

	/**
	 * Tab index 2 is the promotion tab. Its fragment is kept so that stopTheTickers can stop it
	 * after the test.
	 */
	void promotionTab(SecondActivity main) throws Exception {
		tabs.add(Flow.tab(main, 2));
	}

	@After
	public void stopTheTickers() {
		// JUnit builds a new instance for each test, so the list holds only this test's tabs.
		// Tests that never open the promotion tab leave it empty, and nothing is stopped.
		for (Fragment tab : tabs) {
			tab.onStop();
		}
	}

	static SecondActivity logIn(String mobile, String password) throws Exception {
		// The cast fails with a ClassCastException if the login lands on any screen other than
		// SecondActivity.
		return (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, password);
	}

	@Test
	public void promotionTabShowsTheCashbackTickerAndOpensTheArticles() throws Exception {
		SecondActivity main = Flow.main();
		promotionTab(main);
		String text = Flow.text(main);
		// (?s) lets .* cross line breaks. The five asterisks of the masked number are escaped, and
		// the amount must have exactly two decimals.
		assertTrue(text, text.matches("(?s).*用户138\\*{5}002直接推荐1人,奖励\\d+\\.\\d{2}元现金！.*"));
		assertEquals(XinwenleidelActivity_newall.class, Flow.tap(main, R.id.lay_fx_xinwen).getClass());
	}

	@Test
	public void payQrCodeOpensTheChosenBackgroundAndQqShareFindsNoClient() throws Exception {
		SecondActivity main = Flow.main();
		promotionTab(main);
		Activity types = Flow.tap(main, R.id.lay_fx_erweima);
		assertEquals(Erweima_leixingActivity.class, types.getClass());
		Activity qr = tapRow(types, R.id.listV_type, 1);
		assertEquals(ErweimaActivity.class, qr.getClass());
		// The share extra ends with the logged-in mobile and mid 12, and the QR image decodes to
		// the registration page on Clone.HOST with p set to that mobile.
		assertTrue(qr.getIntent().getStringExtra("sharking").endsWith("/sharePic/mobile/13800000001/mid/12"));
		assertEquals(Clone.HOST + "page/register.html?p=13800000001", qrText((ImageView) qr.findViewById(R.id.imageV_erweima)));
		Flow.tap(qr, R.id.lay_fx);
		// Choosing WeChat share leaves the QR screen on top.
		assertEquals(ErweimaActivity.class, tapDialog(qr, R.id.addregisterweixin_new).getClass());
		Flow.tap(qr, R.id.lay_fx);
		tapDialog(qr, R.id.qq_share_iv_new);
		// No QQ client is installed on this host, so the app reports the share as failed.
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		Flow.tap(qr, R.id.lay_fx);
		// The SMS option is clicked without settling, so its started intent is still queued to be
		// read next.
		ShadowDialog.getLatestDialog().findViewById(R.id.addregistersms_new).performClick();
		String sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(sms, sms.endsWith(Clone.HOST + "page/register.html?p=13800000001"));
	}

	@Test
	public void registrationLinkCarriesTheSharersMobile() throws Exception {
		SecondActivity main = Flow.main();
		promotionTab(main);
		Activity types = Flow.tap(main, R.id.lay_fx_zhuce);
		assertEquals(Erweima_leixing_zhuceActivity.class, types.getClass());
		Activity link = tapRow(types, R.id.listV_type, 0);
		assertEquals(ErweimaActivity_zhuce.class, link.getClass());
		// Row 0 of the registration types gives a link ending with the sharer's mobile as p and
		// lid=21.
		assertTrue(link.getIntent().getStringExtra("sharking").endsWith("?p=13800000001&lid=21"));
		Flow.tap(link, R.id.lay_fx);
		tapDialog(link, R.id.qq_share_iv_new);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		// No picture is held to save, so no saving is reported.
		Flow.tap(link, R.id.right_tv);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void picturePromotionCountsADownload() throws Exception {
		SecondActivity main = Flow.main();
		promotionTab(main);
		Activity tuwen = Flow.tap(main, R.id.lay_fx_tuwentui);
		assertEquals(TuWenActivity.class, tuwen.getClass());
		ListView list = (ListView) tuwen.findViewById(R.id.lv);
		String first = Flow.text(tuwen);
		// Before the tap, the first row reads a download count of 3.
		assertTrue(first, first.contains("刷卡秒到账") && first.contains("下载  3"));
		// The app saves the picture to the phone's /sdcard, which this host gives it.
		File saved = new File("/sdcard/idcard.jpg");
		// mkdirs makes sure /sdcard exists, and delete removes any earlier copy, so the later
		// length check proves this run wrote the file.
		saved.getParentFile().mkdirs();
		saved.delete();
		// The download control is clicked on a row view built from the adapter, not one found on
		// screen.
		list.getAdapter().getView(0, null, list).findViewById(R.id.textView2).performClick();
		// The toast is shown before settling. Only after settling does the count read 4.
		assertEquals("已下载", ShadowToast.getTextOfLatestToast());
		Flow.settle(tuwen);
		assertTrue(Flow.text(tuwen).contains("下载  4"));
		assertTrue(saved.length() > 0);
	}

	@Test
	public void unverifiedUserIsAskedToCompleteTheProfile() throws Exception {
		SecondActivity main = logIn("13800001202", "120220");
		promotionTab(main);
		Flow.tap(main, R.id.lay_fx_erweima);
		assertEquals("您未完善资料，请先完善资料。", ShadowToast.getTextOfLatestToast());
		// The dialog's confirm may lead to either profile screen, so both classes are accepted.
		Class<?> next = tapDialogButton(main, "确定").getClass();
		assertTrue(next.getName(), next == MinesfzActivity.class || next == ZiliaoActivity.class);
	}

	@Test
	public void storeRegistrationIsSentWithItsChoicesAndPhotos() throws Exception {
		SecondActivity main = logIn("13800001203", "120320");
		// Tab index 0 is home, where the store entry lives.
		Flow.tab(main, 0);
		Activity form = Flow.tap(main, R.id.lay_mendian_erwei);
		assertEquals(ZhuCeActivity.class, form.getClass());
		Flow.type(form, R.id.edit_1, "孙七");
		Flow.type(form, R.id.edit_2, "91440300MA01203");
		Flow.type(form, R.id.edit_3, "孙七面馆");
		Flow.type(form, R.id.edit_4, "南山区科技园1号");
		pick(form, R.id.rela_1, 0);
		pick(form, R.id.rela_2, 1);
		pick(form, R.id.rela_3, 1);
		String chosen = Flow.text(form);
		assertTrue(chosen, chosen.contains("餐饮美食") && chosen.contains("广东省") && chosen.contains("深圳市"));
		// The two photo slots of the form each get a picture through the camera round trip.
		takePhoto(form, form.findViewById(R.id.imageView1));
		takePhoto(form, form.findViewById(R.id.imageView2));
		Flow.tap(form, R.id.rela_4);
		// A successful submit both toasts and finishes the form.
		assertEquals("门店资料提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void storeRegistrationWithEmptyFieldsShowsTheServersMessage() throws Exception {
		SecondActivity main = logIn("13800001206", "120620");
		Flow.tab(main, 0);
		Activity form = Flow.tap(main, R.id.lay_mendian_erwei);
		// On an empty form, the city picker is refused before a province is chosen, and submitting
		// reports the first missing field.
		Flow.tap(form, R.id.rela_3);
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		Flow.tap(form, R.id.rela_4);
		assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeWhoseFeeIsDueGetsThePayCodeForTheFee() throws Exception {
		SecondActivity main = logIn("13800001205", "120520");
		Flow.tab(main, 0);
		Activity pay = Flow.tap(main, R.id.lay_mendian_erwei);
		assertEquals(Zhifuerwei_gudingActivity.class, pay.getClass());
		// A store whose fee is due opens the fixed pay code screen showing the fee amount.
		assertTrue(Flow.text(pay).contains("￥99.00"));
	}

	@Test
	public void fixedStoreShowsItsCodeAndItsGoodsPayAndDelete() throws Exception {
		SecondActivity main = logIn("13800001201", "120120");
		Flow.tab(main, 0);
		Activity code = Flow.tap(main, R.id.lay_mendian_erwei);
		assertEquals(MendianerweiActivity.class, code.getClass());
		String text = Flow.text(code);
		assertTrue(text, text.contains("王五便利店") && text.contains("pay/store/1201"));
		Activity goods = Flow.tap(code, R.id.right_tv);
		assertEquals(ShangchenglistActivity.class, goods.getClass());
		assertTrue(Flow.text(goods).contains("矿泉水"));
		Activity pay = tapRow(goods, R.id.mygridview_fenrundel, 0);
		assertEquals(Zhifuerwei_spActivity.class, pay.getClass());
		assertTrue(Flow.text(pay).contains("￥36.00"));
		GridView grid = (GridView) goods.findViewById(R.id.mygridview_fenrundel);
		// The long click is sent straight to the grid's listener with position 0 and id 0, which
		// opens the delete confirmation.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
		tapDialogButton(goods, "确定");
		// After the only item is deleted, reloading the list finds nothing.
		assertEquals("当前没有更多数据...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rejectedStoreSendsItsPhotosAgain() throws Exception {
		SecondActivity main = logIn("13800001204", "120420");
		Flow.tab(main, 0);
		Flow.tap(main, R.id.lay_mendian_erwei);
		// The rejection dialog's text includes the server's reason.
		assertTrue(Start.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("门头照片不清晰"));
		Activity form = tapDialogButton(main, "确定");
		assertEquals(GudingsqActivity.class, form.getClass());
		Flow.tap(form, R.id.btn_up);
		// Submitting with no name toasts the sp_null string resource.
		assertEquals(form.getString(R.string.sp_null), ShadowToast.getTextOfLatestToast());
		Flow.type(form, R.id.edit_sp_name, "周八小吃");
		// Each of the four slots opens a sheet, and its edit_shop_tv starts the camera, which
		// takePhoto answers.
		for (int id : new int[] {R.id.one_iv, R.id.two_iv, R.id.three_iv, R.id.four_iv}) {
			Flow.tap(form, id);
			takePhoto(form, ShadowDialog.getLatestDialog().findViewById(R.id.edit_shop_tv));
		}
		Flow.tap(form, R.id.btn_up);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// Once submitted, the store entry reports that the store is under review instead of
		// opening a screen.
		Flow.tap(main, R.id.lay_mendian_erwei);
		assertEquals("门店资料审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeInformationOpensFromTheStoresCode() throws Exception {
		SecondActivity main = logIn("13800001201", "120120");
		Flow.tab(main, 0);
		Activity code = Flow.tap(main, R.id.lay_mendian_erwei);
		// Tapping the shop name on the store's code screen opens the store information screen.
		Activity info = Flow.tap(code, R.id.md_shopname);
		assertEquals(MendianmessageActivity.class, info.getClass());
		assertTrue(Flow.text(info).contains("王五便利店"));
	}
}
