/*
 * Drives the profile and real-name verification screens end to end, each test logging in through
 * logIn(user) as its own user. Screens are reached from the mine tab (index 3) or from the
 * promotion tab's QR entry. The private helpers play the person and the device. They click dialog
 * buttons found by exact text, confirm AlertDialogs, hand a finished child's result back to its
 * caller, and answer each camera intent by writing a solid-colour 120×80 JPEG to its EXTRA_OUTPUT
 * path before delivering RESULT_OK. Album is a ContentProvider created under the "media"
 * authority. It answers every query with one row naming a single picture file, so the phone picker
 * has something to list. Tests check toasts, screen text, whether a screen is finishing, and the
 * profile status stored through SPConfig.
 */
package com.belviria.jindy.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.Camera2ctivity;
import com.belviria.jindy.CameraActivity;
import com.belviria.jindy.Flow;
import com.belviria.jindy.MainActivity_x;
import com.belviria.jindy.MinecxkActivity;
import com.belviria.jindy.MinesfzActivity;
import com.belviria.jindy.MinexykActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.SearchActivity;
import com.belviria.jindy.ZiliaoActivity;
import com.belviria.jindy.activity.AdressActivity;
import com.belviria.jindy.activity.BindTheBankCardActivity;
import com.belviria.jindy.activity.ExampleActivity;
import com.belviria.jindy.activity.GetImageFromPhoneActivity;
import com.belviria.jindy.activity.RealNameActivity;
import com.belviria.jindy.activity.RealName_addActivity;
import com.belviria.jindy.activity.RealName_fiveActivity;
import com.belviria.jindy.activity.RealName_fourActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.appconfig.SPConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Verification and the profile, driven from the app's start against the stand-in.
 * Each job logs in as its own seeded user (data.json "verify"): 13814000001.. with password
 * "141141".. . The camera answers with a picture file the test writes; OCR reads nothing and the
 * liveness licence is refused, so the user types and the app takes its own path for those.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VerifyJobsTest {

	@Test
	public void profileFormWithPhotosGoesToReview() throws Exception {
		// logIn(141) signs in as the user ending 01 with password "141141".
		SecondActivity main = logIn(141);
		Activity profile = open(main, 3, R.id.ziliao_set);
		assertTrue(Flow.text(profile).contains("未认证!（完善个人资料）"));
		Flow.type(profile, R.id.username_et, "钱一");
		Flow.type(profile, R.id.identify_et, "110101199808088901");
		Flow.type(profile, R.id.bank_et, "6222024444555566667");
		Flow.type(profile, R.id.bank_et_two, "6222024444555566667");
		// Each pair is a view id and the list position to pick. The four picks together yield the
		// branch text asserted below.
		int[][] picks = { { R.id.set_shen_list, 1 }, { R.id.set_shi_list, 0 }, { R.id.set_bank_list, 1 },
				{ R.id.set_zhihang_list, 0 } };
		for (int[] pick : picks) {
			profile.findViewById(pick[0]).performClick();
			// These pickers show their list in a PopupWindow rather than a dialog, so the list is
			// taken from the latest popup's content view.
			ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
					.getContentView().findViewById(R.id.popwindow_view);
			// No row view is passed; only the position (and id 0) reach the listener.
			list.performItemClick(null, pick[1], 0);
			Flow.settle(profile);
		}
		assertEquals("招商银行广州天河支行", text(profile, R.id.set_zhihang_list));
		submitPhotos(profile, "完善成功");
	}

	/** From the profile: the four photos taken and sent; the answer's toast, and the profile awaits review. */
	private static void submitPhotos(Activity profile, String toast) throws Exception {
		// identify_rl opens the four-photo screen while the profile is unverified.
		Activity four = Flow.tap(profile, R.id.identify_rl);
		assertEquals(RealName_fourActivity.class, four.getClass());
		takePhotos(four);
		// right_tv submits the photos, and back hands that screen's result to the profile.
		four.findViewById(R.id.right_tv).performClick();
		back(profile, four);
		// Confirms the profile's submit dialog.
		tapDialog("确定");
		Flow.settle(profile);
		Flow.settle(profile);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(profile.isFinishing());
		// After a successful submit, the stored profile status reads "3".
		assertEquals("3", SPConfig.getInstance(profile).getUserInfo_new().getData().getProfile().getStatus());
	}

	@Test
	public void refusedPhotosAreTakenAgain() throws Exception {
		Activity profile = open(logIn(149), 3, R.id.ziliao_set);
		// This user's profile shows a message that the photos were wrong, and resubmitting toasts
		// a different success text.
		assertTrue(Flow.text(profile).contains("照片有误"));
		submitPhotos(profile, "提交成功");
	}

	@Test
	public void profileChecksItsFieldsBeforeUploading() throws Exception {
		Activity profile = open(logIn(147), 3, R.id.ziliao_set);
		// Submitting the empty profile is refused on the first field, the name.
		Flow.tap(profile, R.id.up_ll);
		tapDialog("确定");
		assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void idCardPhotoAndNumberLeadToTheSavingsCard() throws Exception {
		Activity sfz = fromPromotion(logIn(142));
		assertEquals(MinesfzActivity.class, sfz.getClass());
		// The ID card photo tap must open CameraActivity.
		scan(sfz, CameraActivity.class);
		Flow.type(sfz, R.id.editText2, "郑十");
		Flow.type(sfz, R.id.editText3, "110101199909099012");
		Activity next = confirm(sfz);
		assertEquals(MinecxkActivity.class, next.getClass());
	}

	@Test
	public void idCardNeedsAPhotoAndAValidNumber() throws Exception {
		Activity sfz = fromPromotion(logIn(147));
		Flow.type(sfz, R.id.editText2, "郑十");
		// The number has only 14 digits. The first confirm is refused for the missing photo before
		// the number is checked.
		Flow.type(sfz, R.id.editText3, "11010119990909");
		confirm(sfz);
		assertEquals("请先拍摄身份证", ShadowToast.getTextOfLatestToast());
		// Backing out of the camera screen leaves the name as typed.
		sfz.findViewById(R.id.img_add).performClick();
		// A cancel with null data is delivered for the intent the photo tap started, and the typed
		// name must survive it.
		shadowOf(sfz).receiveResult(started(), Activity.RESULT_CANCELED, null);
		assertEquals("郑十", text(sfz, R.id.editText2));
		scan(sfz, CameraActivity.class);
		Flow.type(sfz, R.id.editText2, "郑十");
		// With the photo taken, the same 14-digit number is now refused for its format.
		confirm(sfz);
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		// A name changed after a first "next" is the one shown for checking.
		Flow.type(sfz, R.id.editText2, "王五");
		sfz.findViewById(R.id.rela_4).performClick();
		// The check dialog's message is read from the latest AlertDialog after the name is
		// retyped.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("姓名：王五"));
	}

	@Test
	public void savingsCardWithBranchSearchThenLivenessIsRefused() throws Exception {
		Activity ziliao = fromPromotion(logIn(143));
		assertEquals(ZiliaoActivity.class, ziliao.getClass());
		Activity cxk = Flow.tap(ziliao, R.id.btn_yhk_zp);
		assertEquals(MinecxkActivity.class, cxk.getClass());
		// Province, city and bank are each picked from the list dialog the button opens.
		int[][] picks = { { R.id.btn_sf, 1 }, { R.id.btn_cs, 0 }, { R.id.btn_banks, 1 } };
		for (int[] pick : picks) {
			cxk.findViewById(pick[0]).performClick();
			((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).performItemClick(null, pick[1], 0);
			Flow.settle(cxk);
		}
		Activity search = Flow.tap(cxk, R.id.khh_zhs);
		assertEquals(SearchActivity.class, search.getClass());
		Flow.type(search, R.id.search_et, "天河");
		Flow.tap(search, R.id.search_btn);
		ListView branches = (ListView) search.findViewById(R.id.search_lv);
		// The search for the typed branch name matches exactly one branch.
		assertEquals(1, branches.getAdapter().getCount());
		branches.performItemClick(null, 0, 0);
		back(cxk, search);
		assertEquals("招商银行广州天河支行", text(cxk, R.id.editText3));
		scan(cxk, Camera2ctivity.class);
		Flow.type(cxk, R.id.editText1, "1234");
		confirm(cxk);
		// A 4-digit card number is refused before the confirm goes on.
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		Flow.type(cxk, R.id.editText1, "6222025555666677778");
		confirm(cxk);
		Dialog review = ShadowDialog.getLatestDialog();
		review.findViewById(R.id.textView2).performClick();
		Flow.settle(cxk);
		assertTrue("no licence, no liveness: the review dialog stays", review.isShowing());
		// textView1 in the same review dialog leads to the photo upload screen.
		Activity five = Flow.tap(cxk, review.findViewById(R.id.textView1));
		assertEquals(RealName_fiveActivity.class, five.getClass());
	}

	@Test
	public void creditCardCompletesTheProfile() throws Exception {
		Activity ziliao = fromPromotion(logIn(144));
		// This user's savings card step is already complete, so the credit card screen opens with
		// the name filled in.
		assertEquals("已完善", text(ziliao, R.id.yhk_zp));
		Activity xyk = Flow.tap(ziliao, R.id.btn_xyk_zp);
		assertEquals(MinexykActivity.class, xyk.getClass());
		assertEquals("赵六", text(xyk, R.id.editText1));
		Flow.type(xyk, R.id.editText2, "6225880000111122");
		Flow.type(xyk, R.id.editText3, "招商银行");
		Flow.type(xyk, R.id.editText4, "13814000044");
		confirm(xyk);
		assertEquals("已上传", ShadowToast.getTextOfLatestToast());
		assertTrue(xyk.isFinishing());
		// A freshly built ZiliaoActivity reloads the status, showing that the upload was recorded.
		Activity again = Robolectric.buildActivity(ZiliaoActivity.class).setup().get();
		Flow.settle(again);
		assertEquals("已通过", text(again, R.id.xyk_zp));
	}

	@Test
	public void statusOverviewKeepsTheOrderOfTheSteps() throws Exception {
		Activity ziliao = fromPromotion(logIn(145));
		assertEquals("已完善", text(ziliao, R.id.yhk_xin));
		assertEquals("未完善", text(ziliao, R.id.yhk_zp));
		Flow.tap(ziliao, R.id.btn_xyk_zp);
		// Skipping ahead is refused in order: the credit card step needs the earlier steps, and
		// the photo step needs the savings card.
		assertEquals("请按照顺序完善资料", ShadowToast.getTextOfLatestToast());
		Flow.tap(ziliao, R.id.btn_zz_zp);
		assertEquals("请先完善储蓄卡资料", ShadowToast.getTextOfLatestToast());
		assertEquals(MinesfzActivity.class, Flow.tap(ziliao, R.id.btn_yhk_xin).getClass());
	}

	@Test
	public void realNamePhotosAreUploadedAndSentToReview() throws Exception {
		Activity ziliao = fromPromotion(logIn(146));
		Flow.tap(ziliao, R.id.btn_zz_zp);
		Activity five = Flow.tap(ziliao, ShadowDialog.getLatestDialog().findViewById(R.id.textView1));
		assertEquals(RealName_fiveActivity.class, five.getClass());
		assertEquals(ExampleActivity.class, Flow.tap(five, R.id.lay_chakan_new).getClass());
		five.findViewById(R.id.right_tv).performClick();
		// Submitting with no photos is refused, naming the bank card front photo first.
		assertEquals("银行卡正面照不能为空", ShadowToast.getTextOfLatestToast());
		takePhotos(five);
		five.findViewById(R.id.right_tv).performClick();
		Flow.settle(five);
		assertEquals("照片已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(five.isFinishing());
		assertEquals("3", SPConfig.getInstance(five).getUserInfo_new().getData().getProfile().getStatus());
	}

	/** The bill screen (ZhangDanShouKuanActivity, bills area) opens this from its "重新上传" dialog. */
	@Test
	public void realNamePhotosAgainFromTheBillScreen() throws Exception {
		logIn(148);
		// The screen is built directly with no extras; logIn(148) before it gives the app a stored
		// user.
		Activity add = Robolectric.buildActivity(RealName_addActivity.class).setup().get();
		takePhotos(add);
		add.findViewById(R.id.right_tv).performClick();
		Flow.settle(add);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// On success, the screen sets result code 2000 for its caller.
		assertEquals(2000, shadowOf(add).getResultCode());
	}

	@Test
	public void realNameViewIsReadOnlyDuringReview() throws Exception {
		Activity profile = open(logIn(148), 3, R.id.ziliao_set);
		Activity view = Flow.tap(profile, R.id.identify_rl);
		assertEquals(RealNameActivity.class, view.getClass());
		view.findViewById(R.id.front_iv).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// During review the sheet hides the take-photo option, and only preview shows the picture.
		assertEquals(android.view.View.GONE, sheet.findViewById(R.id.edit_shop_tv).getVisibility());
		sheet.findViewById(R.id.shop_preview_tv).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.preview_iv).isShown());
	}

	@Test
	public void addressIsPickedAndFilledIn() throws Exception {
		Activity profile = open(logIn(147), 3, R.id.ziliao_set);
		Activity adress = Flow.tap(profile, R.id.address_rl);
		assertEquals(AdressActivity.class, adress.getClass());
		adress.findViewById(R.id.area_rl).performClick();
		tapDialog("确定");
		// Confirming the area dialog fills in a non-empty area.
		assertFalse(text(adress, R.id.area_tv).isEmpty());
		Flow.type(adress, R.id.address_et, "天河路1号");
		adress.findViewById(R.id.right_tv).performClick();
		back(profile, adress);
		assertEquals("已填写", text(profile, R.id.address_tv));
	}

	@Test
	public void bankCardIsPickedFromTheListsDuringReview() throws Exception {
		Activity profile = open(logIn(148), 3, R.id.ziliao_set);
		Activity bind = Flow.tap(profile, R.id.bank_card_rl);
		assertEquals(BindTheBankCardActivity.class, bind.getClass());
		int[][] picks = { { R.id.bank_shen_tv, 1 }, { R.id.bank_shi_tv, 0 }, { R.id.bank_tv, 1 }, { R.id.bankzhihang_tv, 0 } };
		for (int[] pick : picks) {
			Flow.tap(bind, pick[0]);
			// Each bank field opens an AlertDialog list, and clickOnItem picks the given position.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick[1]);
		}
		assertEquals("招商银行广州天河支行", text(bind, R.id.bankzhihang_tv));
		Flow.type(bind, R.id.bank_depost_et, "6222026666777788889");
		bind.findViewById(R.id.baocun_new).performClick();
		back(profile, bind);
		assertEquals("已填写", text(profile, R.id.bank_card_tv));
	}

	@Test
	public void avatarIsChosenFromThePhoneAndUploaded() throws Exception {
		// The path must be set before the provider is created. create("media") registers Album
		// under that authority so media queries reach it.
		Album.photo = picture("avatar.jpg").getAbsolutePath();
		Robolectric.buildContentProvider(Album.class).create("media");
		Activity avatar = open(logIn(147), 3, R.id.imageV_my_head);
		assertEquals(MainActivity_x.class, avatar.getClass());
		// Toasts are reset here, so the assertNull at the end catches only a toast raised while
		// picking or uploading.
		ShadowToast.reset();
		Activity pick = Flow.tap(avatar, ShadowDialog.getLatestDialog().findViewById(R.id.registerfromphone));
		assertEquals(GetImageFromPhoneActivity.class, pick.getClass());
		Flow.settle(pick);
		AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		pick.findViewById(R.id.head_img_right).performClick();
		back(avatar, pick);
		Flow.settle(avatar);
		// The uploaded avatar shows as a BitmapDrawable.
		assertTrue(((ImageView) avatar.findViewById(R.id.logo_iv)).getDrawable() instanceof BitmapDrawable);
		assertNull(ShadowToast.getLatestToast());
	}

	/** The phone's album (the media store) holding one picture. */
	public static class Album extends ContentProvider {
		/**
		 * Static, so the instance Robolectric builds reads the path the test set beforehand.
		 */
		static String photo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns a single DATA column with one row holding photo, whatever the
			// uri, projection or selection.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { photo });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as JPEG.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert returns null, and delete and update report 0 rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- helpers: the user's part that the screens leave to a person or a device ----

	private static SecondActivity logIn(int user) throws Exception {
		// The user number gives both credentials. For 141, 141 − 140 = 1, so %02d gives "01" and
		// the mobile is "13814000001", with password "141141".
		String mobile = String.format("138140000%02d", user - 140);
		return (SecondActivity) Flow.logIn(Flow.loginScreen(), mobile, "" + user + user);
	}

	/** Taps the view with id on the given tab and returns the screen it opens. */
	private static Activity open(SecondActivity main, int tab, int id) throws Exception {
		// Selects the tab first so its fragment's view exists to be searched.
		Fragment fragment = Flow.tab(main, tab);
		return Flow.tap(main, fragment.getView().findViewById(id));
	}

	/** The promotion tab's QR entry for a user whose profile is missing: its dialog leads on. */
	private static Activity fromPromotion(SecondActivity main) throws Exception {
		Fragment promotion = Flow.tab(main, 2);
		// The click is made directly on the fragment's view. Confirming the "complete your
		// profile" dialog then opens whichever profile screen the app picks for this user.
		promotion.getView().findViewById(R.id.lay_fx_erweima).performClick();
		tapDialog("确定");
		return Flow.settle(main);
	}

	/** Taps the button that holds text in the dialog shown last. */
	private static void tapDialog(String text) {
		// find returns null when no view has exactly this text, so a wrong label fails with a
		// NullPointerException.
		android.view.View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		button.performClick();
	}

	/**
	 * Depth-first search for any TextView whose whole text equals text (Buttons match because they
	 * are TextViews); the view is checked before its children.
	 */
	private static android.view.View find(android.view.View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the screen's next button and confirms its "下一步" dialog; returns the screen after. */
	private static Activity confirm(Activity screen) throws Exception {
		// rela_4 is the screen's next button. It raises an AlertDialog whose positive button is
		// clicked.
		screen.findViewById(R.id.rela_4).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first settle returns the screen on top after the click, and the second lets that
		// screen run.
		Activity next = Flow.settle(screen);
		return Flow.settle(next);
	}

	private static String text(Activity screen, int id) {
		// Assumes the id names a TextView on this screen.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Hands caller the result that child finished with. */
	private static void back(Activity caller, Activity child) throws Exception {
		// The result is delivered against the child's starting intent, with the code and data the
		// child set before finishing.
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		Flow.settle(caller);
	}

	/** Taps the screen's photo button; the phone's camera writes the file its camera screen asks for. */
	private static void scan(Activity screen, Class<? extends Activity> camera) throws Exception {
		// The photo tap must start the given camera screen. That screen is built from the same
		// intent, and the device camera intent it starts next is answered with a written file. Its
		// result then goes back to the calling screen.
		screen.findViewById(R.id.img_add).performClick();
		Intent intent = started();
		assertEquals(camera.getName(), intent.getComponent().getClassName());
		Activity shooting = Robolectric.buildActivity(camera, intent).setup().get();
		Intent shot = started();
		write(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(shooting).receiveResult(shot, Activity.RESULT_OK, new Intent());
		back(screen, shooting);
	}

	/** Takes the four real-name photos: each slot's sheet, "拍照", and the camera's picture. */
	private static void takePhotos(Activity screen) throws Exception {
		// The four real-name slots, each photographed in this order.
		for (int id : new int[] { R.id.front_iv, R.id.back_iv, R.id.shenfen_new_iv, R.id.shenfen_new_iv_add }) {
			screen.findViewById(id).performClick();
			// edit_shop_tv is the sheet's take-photo option, which queues the camera intent.
			ShadowDialog.getLatestDialog().findViewById(R.id.edit_shop_tv).performClick();
			Intent shot = started();
			Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			write(new File(output.getPath()));
			shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, new Intent());
			Flow.settle(screen);
		}
	}

	/** The screen the app asked for last, taken from the queue before the app's run opens it. */
	private static Intent started() {
		// Each call consumes one queued intent, so later calls see the next one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static File picture(String name) throws Exception {
		// The picture lives in the app's cache directory, which the app process can read.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		write(file);
		return file;
	}

	private static void write(File file) throws Exception {
		// A 120×80 bitmap filled with one colour and saved as a quality-90 JPEG. mkdirs makes sure
		// any nested output directory exists first.
		Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40, 90, 200));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
