/*
 * Shows the user's membership level, what each higher level costs, and how close the user is to a
 * free upgrade through recommendations. onCreate calls initView, which reads the stored login
 * profile through SPConfig, fills fees, labels and button images by level, and then calls
 * getDengji. getDengji loads the server's level list, fills the per-level names, images and pay
 * types, finds the next level and calls zidongsj. When zidongsj sees the recommendation target
 * met, check() submits the upgrade. Its success, or xuyaosj reporting an upgrade, calls login(),
 * which saves and re-reads the profile, refreshes the labels and shows dialog_new. onClick handles
 * taps on the screen and inside every dialog built here. It opens other activities, share sheets
 * and paid-upgrade dialogs, or calls the up_* methods that post a payment order.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_dj_listDataInfo;
import com.belviria.jindy.info.Get_dj_list_payeInfo;
import com.belviria.jindy.info.Get_messagedengjixin_Info;
import com.belviria.jindy.info.Get_yuangongZT_Info;
import com.belviria.jindy.info.Get_zidong_xuyao_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shengji_old;
import com.belviria.jindy.info.Shengji_up_Info;
import com.belviria.jindy.info.Upgrade;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Yuangongzt_Del;
import com.belviria.jindy.info.zhifubaodownInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick handles views on the screen and views inside
 * every dialog this class inflates. Implements IUiListener so QQ share results come back to
 * onComplete, onCancel and onError.
 */
public class LevelActivity extends Activity implements View.OnClickListener,
		IUiListener {

	private TextView textV_yg_num;
	private TextView textV_lb_num;
	private TextView textV_dz_num;
	/**
	 * Row for the level-4 offer. initView hides it, and getDengji shows it only when the server's
	 * max_level is above 3.
	 */
	private View layout_four;

	/**
	 * Width of one slide step for changge; the slide target is index * scrollwidth.
	 */
	private int scrollwidth;

	private int index;

	// 指定分享链接
	private String url_fengxiang;
	/**
	 * Share image URL: fengxiang_tu_new, the mobile number, ".png?time=" and the seconds timestamp
	 * in ts.
	 */
	private String url_pig;

	/**
	 * Holds whichever of the share sheet (dialog()) or the result dialog (dialog_new) was built
	 * last, because both assign this field. The lay_no, share and shengji_btn_ok cases all dismiss
	 * that latest one.
	 */
	private Dialog dialog;

	/**
	 * Looked up with the same id as imageV_dj, so both fields refer to one view.
	 */
	private ImageView imageV_top;
	private ImageView imageV_dj;
	private TextView textV_dj;
	private TextView textV_dj_to;
	private TextView textV_dj_two;

	private ImageView imageV_one;
	private ImageView imageV_two;
	private ImageView imageV_three;
	private ImageView imageV_four;

	private TextView textV_one;
	private TextView textV_two;
	private TextView textV_three;

	private TextView textV_one_name;
	private TextView textV_two_name;
	private TextView textV_three_name;
	private TextView textV_four_name;

	private TextView textV_two_num;
	private TextView textV_three_num;

	private TextView textV_two_money;
	private TextView textV_three_money;
	private TextView textV_four_money;

	private ImageView imageV_but_two;
	private ImageView imageV_but_three;
	private ImageView imageV_but_four;
	private ImageView imageV_but_five;

	/**
	 * Built by dialog_one() and dialog_two(); onClick dismisses them from their close, share and
	 * pay buttons.
	 */
	private Dialog dialog_one;
	private Dialog dialog_two;

	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	private ListView listView;

	private Tencent mTencent;

	/**
	 * Storage for login data; initView, onResume and login each read the profile through it.
	 */
	private SPConfig spConfig;

	/**
	 * Profile status string that gates paid upgrades in onClick: "2", "3" and "4" only show a
	 * toast, "1" goes ahead, and any other value does nothing.
	 */
	private String status;
	private String mobile;
	private String name_user;

	/**
	 * User id sent as type, paid or usid in every request here. It is rewritten by login() after a
	 * refresh.
	 */
	private String id;
	private String id_Le;

	/**
	 * Current level as a decimal string. Some checks use equals and others use Integer.parseInt,
	 * so a non-numeric value throws NumberFormatException at the parse checks.
	 */
	private String level_id;
	/**
	 * Set to "3" right before each comparison; a level at or above it gets the top-level text and
	 * no next-level lookup.
	 */
	private String level_lb;

	private TextView textV_skfl;
	private TextView textV_flts;

	private String name_sj;
	private String own_sj;
	/**
	 * Level string of the entry that follows the current level in data_dj. It stays null until
	 * getDengji or login finds the current level, and onResume and check rely on it.
	 */
	private String level_to;

	/**
	 * Recommendation counts for the level-2 and level-3 entries, shown in the "推荐…人免费升级" labels.
	 */
	private String num_two;
	private String num_three;

	private String upgrade_img;
	/**
	 * Fee strings from the stored Upgrade data. They are loaded only in initView, sent as the
	 * order money and shown in the row labels.
	 */
	private String fee_clerk_boss;
	private String fee_clerk_manager;
	private String fee_manager_boss;
	private String fee_clerk_onestar;
	private String fee_manaher_onestar;
	private String fee_boss_onestar;
	/**
	 * Target level ids sent as toid in the paid-upgrade orders.
	 */
	private String upgrade_onestar_id;
	private String upgrade_boss_id;
	private String upgrade_manager_id;
	private String head_img_one;
	private String head_img_two;
	private String head_img_three;
	/**
	 * Recommendation progress from the profile. recommended_que is the count still missing, and
	 * zidongsj treats "0" from the server as target reached.
	 */
	private String recommended;
	private String recommended_que;
	private String own_rate;
	private String head_img;
	/**
	 * Set to "T" whenever the user is at or above the top level; it also starts as "T".
	 */
	private String shengjiORtuiguang = "T";
	// 记录返回的等级名称
	private String name_one;
	/**
	 * Level names filled by getDengji. They stay null until the list arrives and are used in
	 * extras, labels and dialog text.
	 */
	private String name_two;
	private String name_three;

	/**
	 * Level list from getDengji in server order. The next level is taken as the entry right after
	 * the current one, so this order decides the upgrade target.
	 */
	private ArrayList<Get_dj_listDataInfo> data_dj;

	private Button but_left;
	private Button but_right;

	private ImgAsync_List mImgAsync_List;
	/**
	 * Start x of the next changge slide, so each animation continues from where the last one
	 * stopped.
	 */
	private int mLastX;

	/**
	 * Login data loaded in initView. login() reads into a local with the same name, so this field
	 * keeps the data from creation.
	 */
	private LoginData data;

	private TextView textv_tishi_success;
	private TextView textv_tishi_shibai;

	/**
	 * Loading dialog of the most recent request. Each request method replaces it and its callback
	 * dismisses it, so only the latest one is referenced.
	 */
	private DialogUtil dialogUtil;
	private View lay_one1;
	private View lay_one2;
	private View lay_one3;
	private View lay_two1;
	private View lay_two2;
	private View lay_two3;
	private View lay_three1;
	private View lay_three2;
	private View lay_three3;

	private ImageView imageV_zf_logo_one;
	private ImageView imageV_zf_logo_two;
	private ImageView imageV_zf_logo_three;
	private ImageView imageV_zf_logo_one2;
	private ImageView imageV_zf_logo_two2;
	private ImageView imageV_zf_logo_three2;
	private ImageView imageV_zf_logo_one3;
	private ImageView imageV_zf_logo_two3;
	private ImageView imageV_zf_logo_three3;

	private TextView textV_zf_name_one;
	private TextView textV_zf_name_two;
	private TextView textV_zf_name_three;
	private TextView textV_zf_name_one2;
	private TextView textV_zf_name_two2;
	private TextView textV_zf_name_three2;
	private TextView textV_zf_name_one3;
	private TextView textV_zf_name_two3;
	private TextView textV_zf_name_three3;

	private TextView textV_zf_rate_one;
	private TextView textV_zf_rate_two;
	private TextView textV_zf_rate_three;
	private TextView textV_zf_rate_one2;
	private TextView textV_zf_rate_two2;
	private TextView textV_zf_rate_three2;
	private TextView textV_zf_rate_one3;
	private TextView textV_zf_rate_two3;
	private TextView textV_zf_rate_three3;

	private TextView textV_man_dan_one;
	private TextView textV_man_dan_two;
	private TextView textV_man_dan_three;
	private TextView textV_man_dan_one2;
	private TextView textV_man_dan_two2;
	private TextView textV_man_dan_three2;
	private TextView textV_man_dan_one3;
	private TextView textV_man_dan_two3;
	private TextView textV_man_dan_three3;

	private LinearLayout textV_czsj;
	private LinearLayout textV_tuigong;
	private TextView textV_tuiguang1;
	private TextView textV_tuiguang2;
	private TextView textV_tuiguang3;
	private TextView textV_weixinzhifu1;
	private TextView textV_weixinzhifu2;
	private TextView textV_weixinzhifu3;
	private TextView textV_zhifubaozhifu1;
	private TextView textV_zhifubaozhifu2;
	private TextView textV_zhifubaozhifu3;
	private TextView textV_wukazhifu1;
	private TextView textV_wukazhifu2;
	private TextView textV_wukazhifu3;

	private TextView textV_feiyonfj1;
	private TextView textV_feiyonfj2;
	private TextView textV_feiyonfj3;
	private TextView textV_feiyonfj4;
	private TextView textV_title1;
	private TextView textV_title2;
	private TextView textV_title3;

	private String num_one;
	// 各等级的支付方式
	public static ArrayList<Get_dj_list_payeInfo> pay_type_one;
	public static ArrayList<Get_dj_list_payeInfo> pay_type_two;
	public static ArrayList<Get_dj_list_payeInfo> pay_type_three;
	/**
	 * Built by dialog_new_sj, dialog_new_sj_two and dialog_new_shibai; onClick dismisses them from
	 * their buttons.
	 */
	private Dialog dialog_fufei;
	private Dialog dialog_fufei_two;
	private Dialog editShop_dialog;
	private Dialog dialog_no;
	private Dialog dialog_tishi;

	/**
	 * Written as false under the "one" key by init().
	 */
	boolean isnew;
	private TextView textv_sj_one_zi;
	private TextView textv_sj_two_zi;
	private TextView textV_sj_two_zi2;

	private Handler handler2;
	private boolean tishi = true;

	private String toid;
	/**
	 * Seconds-since-epoch string appended to url_pig.
	 */
	private String ts;
	/**
	 * View moved by changge's slide animation.
	 */
	private TextView textV_red;
	private ArrayList<View> viewList;
	private FragmentVPAdapter_xin myAdapter;
	private TextView textV_shouyi;
	private String accessToken_xin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, because initView looks up every view by id right
		// away.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		// Created before initView so the image loader exists before any view setup.
		mImgAsync_List = new ImgAsync_List();
		initView();
		// initView also starts the level-list request, so the rest of the screen fills in when
		// that reply arrives.
		initview_xin();
	}

	/**
	 * Shows the intro dialog once per app data. The "one" flag in the "llw.txt" preferences is
	 * written false before dong() runs, so later calls skip it.
	 */
	private void init() {
		SharedPreferences pre = getSharedPreferences("llw.txt", MODE_PRIVATE);
		// 默认是true
		boolean boo1 = pre.getBoolean("one", true);
		if (boo1) {
			// 操作一次后 赋值 false 第二次进来 就不走这里了
			isnew = false;
			SharedPreferences.Editor editor = pre.edit();
			editor.putBoolean("one", isnew);
			// commit writes synchronously, so the flag is stored before the dialog appears.
			editor.commit();
			dong();
		}
	}

	/**
	 * Full-screen translucent dialog without a title. Its cancel layout dismisses it, and it stays
	 * cancelable by the back key as a default Dialog.
	 */
	private void dong() {
		final Dialog lDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
		lDialog.setContentView(R.layout.r_okdialogview_one);

		View lay_quxiao = lDialog.findViewById(R.id.layout_quxiao);
		lay_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});

		lDialog.show();
	}

	private void initview_xin() {

	}

	/**
	 * Slides textV_red from mLastX to index * scrollwidth over 300 ms with acceleration. For
	 * example, with index 2 and scrollwidth 120, it moves to x 240 and mLastX becomes 240.
	 */
	private void changge() {
		log.e("!!!!!!" + (mLastX + "   " + (index * scrollwidth)));
		TranslateAnimation ta = new TranslateAnimation(mLastX, index * scrollwidth, 0, 0);
		ta.setDuration(300);
		// fillAfter keeps the view drawn at the end position once the animation ends.
		ta.setFillAfter(true);
		ta.setInterpolator(LevelActivity.this, android.R.anim.accelerate_interpolator);
		textV_red.startAnimation(ta);
		mLastX = index * scrollwidth;
	}

	/**
	 * The stored profile is re-read on every resume, so a level change saved by login() shows up
	 * when the user returns to this screen. Only levels "1" and "2" ask the server through xuyaosj
	 * whether an upgrade is due. The automatic check runs at every level once the next level is known.
	 */
	@Override
	public void onResume() {
		super.onResume();
		log.e("###############################3");

		// Re-read here rather than taken from initView's fields, so a profile saved by login()
		// while away is seen on return.
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		status = userinfo.getStatus();
		level_id = userinfo.getLevel().getLevel();
		// Plain string comparison, so only exactly "1" or "2" triggers the server check.
		if (level_id.equals("1") || level_id.equals("2")) {
			xuyaosj();
		}
		// On the first resume this is normally still null, because getDengji's reply has not
		// arrived; getDengji calls zidongsj itself once it sets level_to.
		if (level_to != null) {
			zidongsj();
		}
	}

	/**
	 * Posts the user id to shengji_zidong_new with request code 701. On success it may call
	 * check() to submit the upgrade.
	 */
	private void zidongsj() {
		// 自动寻求升级
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.shengji_zidong_new, params, this, 701);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Get_yuangongZT_Info info_msg = (Get_yuangongZT_Info) result;
				Yuangongzt_Del data = info_msg.getData();
				// These locals hide the recommended fields, so the progress text keeps the numbers
				// it already shows.
				String recommended = data.getRecommended();
				String recommended_que = data.getRecommended1();
				// 推荐人数已满足时提交升级
				if (Integer.parseInt(level_id) < Integer.parseInt("3")) {
					if (recommended_que.equals("0")) {
						check();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				// The "" + prefix turns a null message into the text "null" instead of throwing.
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks shengji_xuyao_new, with request code 845, whether the server has already upgraded this
	 * user.
	 */
	private void xuyaosj() {
		// 需要升级
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.shengji_xuyao_new, params, this, 845);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Get_zidong_xuyao_Info info_msg = (Get_zidong_xuyao_Info) result;
				String is_upgrade = info_msg.getData().getIs_upgrade();
				if (is_upgrade.equals("1")) {
					// Logs in again with the credentials held on LoginActivity. login() then
					// stores the new profile, refreshes the labels and shows the fixed
					// congratulation text.
					login(LoginActivity.dl_phone, LoginActivity.dl_pw, "恭喜升级成功!", LoginActivity.accessToken_xin);
				}
				if (is_upgrade.equals("0")) {
				}

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		// Created with the application context. qqShare uses it, and this activity is the listener
		// for the results.
		mTencent = Tencent.createInstance(Constant.APPID, getApplicationContext());

		textV_shouyi = (TextView) findViewById(R.id.textV_lay_shouyi);
		imageV_dj = (ImageView) findViewById(R.id.imageV_dj_log);
		textV_dj = (TextView) findViewById(R.id.textv_sjdj);

		textV_skfl = (TextView) findViewById(R.id.textv_skfl);
		textV_flts = (TextView) findViewById(R.id.textV_flti);
		textV_shouyi.setOnClickListener(this);
		textV_skfl.setOnClickListener(this);
		findViewById(R.id.textV_lay_feilv).setOnClickListener(this);
		layout_four = findViewById(R.id.layout_four);
		// Stays hidden until getDengji learns that max_level is above 3.
		layout_four.setVisibility(View.GONE);

		imageV_top = (ImageView) findViewById(R.id.imageV_dj_log);

		imageV_one = (ImageView) findViewById(R.id.imageV_one_sj);
		imageV_two = (ImageView) findViewById(R.id.imageV_two_sj);
		imageV_three = (ImageView) findViewById(R.id.imageV_three_sj);
		imageV_four = (ImageView) findViewById(R.id.imageV_four_sj);

		textV_one_name = (TextView) findViewById(R.id.textV_one_name_sj);
		textV_two_name = (TextView) findViewById(R.id.textV_two_name_sj);
		textV_three_name = (TextView) findViewById(R.id.textV_three_name_sj);
		textV_four_name = (TextView) findViewById(R.id.textV_four_name_sj);

		textV_two_num = (TextView) findViewById(R.id.textV_two_shu_sj);
		textV_three_num = (TextView) findViewById(R.id.textV_three_shu_sj);

		textV_two_money = (TextView) findViewById(R.id.textV_two_money_sj);
		textV_three_money = (TextView) findViewById(R.id.textV_three_money_sj);
		textV_four_money = (TextView) findViewById(R.id.textV_four_money_sj);

		// 头部左部分
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_left = (TextView) findViewById(R.id.left_tv);
		textV_left.setText("升级规则");
		textV_left.setTextColor(getResources().getColor(R.color.green_new));
		// The header side labels get text and listeners but stay hidden, so their onClick cases
		// only run if they are made visible.
		textV_left.setVisibility(View.GONE);
		textV_left.setOnClickListener(this);

		// 头部右部分
		TextView textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setText("收益分析");
		textV_right.setTextColor(getResources().getColor(R.color.green_new));
		textV_right.setVisibility(View.GONE);
		textV_right.setOnClickListener(this);
		// 头部标题
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("升级");

		log.e("&&&&&&&&&&&&&");
		// This profile read sets the state that every later request uses: id, level_id, status and
		// the fees below.
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		data = userInfo_new.getData();
		recommended = data.getRecommended();
		recommended_que = data.getRecommended1();
		upgrade_img = data.getUpgrade_img();
		User_profile userinfo = data.getProfile();
		status = userinfo.getStatus();
		mobile = userinfo.getMobile();
		name_user = userinfo.getName();
		id = userinfo.getId();
		String name = userinfo.getLevel().getName();
		own_rate = userinfo.getLevel().getOwn_rate();
		level_id = userinfo.getLevel().getLevel();
		// Holds the same value as id.
		id_Le = userinfo.getId();
		// 设置等级名称
		textV_dj.setText("当前等级：" + name);

		imageV_but_two = (ImageView) findViewById(R.id.imageV_button_two);
		imageV_but_three = (ImageView) findViewById(R.id.imageV_button_three);
		imageV_but_four = (ImageView) findViewById(R.id.imageV_button_four);

		imageV_but_five = (ImageView) findViewById(R.id.imageV_five);

		// 设置监听
		findViewById(R.id.lay_but_two).setOnClickListener(this);
		findViewById(R.id.lay_but_three).setOnClickListener(this);
		findViewById(R.id.lay_but_five).setOnClickListener(this);

		findViewById(R.id.lay_feilv).setOnClickListener(this);
		findViewById(R.id.lay_shouyitu).setOnClickListener(this);
		findViewById(R.id.lay_dz).setOnClickListener(this);
		findViewById(R.id.lay_lb).setOnClickListener(this);
		findViewById(R.id.lay_yg).setOnClickListener(this);

		imageV_but_two.setOnClickListener(this);
		imageV_but_three.setOnClickListener(this);
		imageV_but_four.setOnClickListener(this);
		imageV_but_five.setOnClickListener(this);

		// Fees and target ids are read only here; login() does not reload them, so labels after an
		// upgrade still use these values.
		Upgrade upgrage = data.getUpgrade();
		fee_clerk_boss = upgrage.getFee_clerk_boss();
		fee_clerk_manager = upgrage.getFee_clerk_manager();
		fee_manager_boss = upgrage.getFee_manager_boss();
		upgrade_boss_id = upgrage.getUpgrade_boss_id();
		upgrade_manager_id = upgrage.getUpgrade_manager_id();
		upgrade_onestar_id = upgrage.getUpgrade_onestar_id();
		fee_clerk_onestar = upgrage.getFee_clerk_onestar();
		fee_manaher_onestar = upgrage.getFee_manager_onestar();
		fee_boss_onestar = upgrage.getFee_boss_onestar();

		// Each level gets its own fees and button images. For example, level "2" shows
		// fee_manager_boss on the third row and fee_manaher_onestar on the fourth, and gets
		// icon_sj_an on the second button.
		if (level_id.equals("1")) {
			textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
			textV_three_money.setText("付费" + fee_clerk_boss + "元即刻升级");
			textV_four_money.setText("付费" + fee_clerk_onestar + "元即刻升级");
			imageV_but_two.setBackgroundResource(R.drawable.icon_sj_liang);
			imageV_but_three.setBackgroundResource(R.drawable.icon_sj_liang);
			imageV_but_four.setBackgroundResource(R.drawable.icon_sj_liang);
		}
		if (level_id.equals("2")) {
			textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
			textV_three_money.setText("付费" + fee_manager_boss + "元即刻升级");
			imageV_but_two.setBackgroundResource(R.drawable.icon_sj_an);
			imageV_but_three.setBackgroundResource(R.drawable.icon_sj_liang);
			imageV_but_four.setBackgroundResource(R.drawable.icon_sj_liang);
			textV_four_money.setText("付费" + fee_manaher_onestar + "元即刻升级");
		}
		// Level "3" sets only the fourth button image and keeps the other two button images from
		// the layout.
		if (Integer.parseInt(level_id) == 3) {
			textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
			textV_three_money.setText("付费" + fee_clerk_boss + "元即刻升级");
			imageV_but_four.setBackgroundResource(R.drawable.icon_sj_liang);
			textV_four_money.setText("付费" + fee_boss_onestar + "元即刻升级");
		}
		// Level 4 and above show the boss-to-level-4 fee on the fourth row.
		if (Integer.parseInt(level_id) >= 4) {
			textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
			textV_three_money.setText("付费" + fee_clerk_boss + "元即刻升级");
			textV_four_money.setText("付费" + fee_boss_onestar + "元即刻升级");
			imageV_but_four.setBackgroundResource(R.drawable.icon_sj_an);
		}

		head_img = userinfo.getLevel().getHead_img();
		Img_headUtil.load_img_head_top(this, head_img, imageV_top);
		// own_rate must parse as a double, otherwise Double.parseDouble throws
		// NumberFormatException here.
		convert(Double.parseDouble(own_rate));

		// 获取分享链接
		url_fengxiang = WebSite.fengxiang_url_new + mobile;
		// 获取时间
		Long tsLong = System.currentTimeMillis() / 1000;
		// The time is in seconds, so a value of 1700000000123 ms becomes "1700000000", and each
		// screen opening gives a different image URL.
		ts = tsLong.toString();
		url_pig = WebSite.fengxiang_tu_new + mobile + ".png?time=" + ts;

		// Runs last because the request and its callback use id and level_id set above.
		getDengji();
	}

	/**
	 * Rounds to two decimals with Math.round(value * 100) / 100. For example, 0.5849 gives 58.49,
	 * which rounds to 58 and returns 0.58, and 0.386 gives 38.6, which rounds to 39 and returns
	 * 0.39.
	 */
	private static double convert(double value) {
		long l1 = Math.round(value * 100); // 四舍五入
		double ret = ((double) l1) / 100;
		return ret;
	}

	/**
	 * Loads the level list from huoqu_dengjixin_new with request code 507. It fills the per-level
	 * fields, sets the next-level text and then starts the automatic upgrade check.
	 */
	private void getDengji() {
		// dialogUtil is created here and dismissed when the call succeeds or fails.
		dialogUtil = new DialogUtil(LevelActivity.this);
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.huoqu_dengjixin_new, params, this, 507);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Get_messagedengjixin_Info info_msg = (Get_messagedengjixin_Info) result;
				// max_level must be a decimal string, since it is parsed inside the loop.
				String max_level = info_msg.getData().getMax_level();
				// 得到list集合
				data_dj = info_msg.getData().getList();
				if (level_id.equals("1")) {
				}
				if (level_id.equals("2")) {
				}
				// Each entry is matched by its level string, "1" to "4". Other levels are ignored,
				// and if a level appears twice the later entry overwrites the earlier one.
				for (int i = 0; i < data_dj.size(); i++) {
					// 当用户能达到一星级的时候，把图片显示出来，否则进行隐藏
					// 判断一星级的名称以及图片如果大于3
					if (Integer.parseInt(max_level) > 3) {
						layout_four.setVisibility(View.VISIBLE);
						if (data_dj.get(i).getLevel().equals("4")) {
							// 获取一星级名字
							String name_four = data_dj.get(i).getName();
							String head_img_four = data_dj.get(i).getHead_img();
							// 加载图
							Img_headUtil.load_img_head_top(LevelActivity.this, head_img_four, imageV_four);
							// 设置入名字
							textV_four_name.setText("升级到" + name_four);
						}
					} else {
						layout_four.setVisibility(View.GONE);
					}

					if (data_dj.get(i).getLevel().equals("1")) {
						// 获取名称
						name_one = data_dj.get(i).getName();
						num_one = data_dj.get(i).getNum();
						pay_type_one = data_dj.get(i).getPay_type();
						// 获取图片
						head_img_one = data_dj.get(i).getHead_img();
						// 把图片加载进去
						Img_headUtil.load_img_head_top(LevelActivity.this, head_img_one, imageV_one);
						// 设置入名字
						textV_one_name.setText(name_one + "级别免费使用");
					}
					if (data_dj.get(i).getLevel().equals("2")) {
						// 获取名称
						name_two = data_dj.get(i).getName();
						num_two = data_dj.get(i).getNum();
						// 获取图片
						head_img_two = data_dj.get(i).getHead_img();
						pay_type_two = data_dj.get(i).getPay_type();
						// 把图片加载进去
						Img_headUtil.load_img_head_top(LevelActivity.this, head_img_two, imageV_two);
						// 设置入名字
						textV_two_name.setText("升级到" + name_two);
						// 设置进去提示
						textV_two_num.setText("推荐" + num_two + "人免费升级");
					}
					if (data_dj.get(i).getLevel().equals("3")) {
						// 获取名称
						name_three = data_dj.get(i).getName();
						num_three = data_dj.get(i).getNum();
						pay_type_three = data_dj.get(i).getPay_type();
						// 获取图片
						head_img_three = data_dj.get(i).getHead_img();
						// 把图片加载进去
						Img_headUtil.load_img_head_top(LevelActivity.this, head_img_three, imageV_three);
						// 设置入名字
						textV_three_name.setText("升级到" + name_three);
						// 设置进去提示
						textV_three_num.setText("推荐" + num_three + "人免费升级");
					}

				}
				// The loading dialog closes only after the whole list has been applied to the
				// views.
				if (dialogUtil != null)
					dialogUtil.dismiss();
				level_lb = "3";
				// Levels 3 and up count as top level, so the next-level search runs only for lower
				// levels.
				if (Integer.parseInt(level_id) >= Integer.parseInt(level_lb)) {
					textV_skfl.setText("恭喜您，您已经是最高等级");
					shengjiORtuiguang = "T";
				} else {
					// The list must hold an entry after the current level, since the next level is
					// read at j + 1.
					for (int j = 0; j < data_dj.size(); j++) {
						if (level_id.equals(data_dj.get(j).getLevel())) {
							level_to = data_dj.get(j + 1).getLevel();
							name_sj = data_dj.get(j + 1).getName();
							own_sj = data_dj.get(j + 1).getOwn_rate();
							double own_sj_new = convert(Double.parseDouble(own_sj));
							// For example, recommended "3", recommended_que "2" and next name N
							// give "已推广3人 , 还差2人升级为N".
							textV_skfl.setText("已推广" + recommended + "人 , 还差" + recommended_que + "人升级为" + name_sj);
							textV_flts.setText("升级到" + name_sj + "(收款汇率" + own_sj_new + "% )");
							// Called after level_to is set, so check() submits the target just
							// found.
							zidongsj();
						}
					}
				}
			}

			@Override
			public void onFailure(String message) {
				// Dismisses the loading dialog on failure as well, so it never stays open after
				// the request ends.
				if (dialogUtil != null)
					dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void dialog_tishi() {
		// Builds a DialogUtil of type 2 with a confirm and cancel listener. Confirm opens
		// PersonalInformationActivity, and cancel does nothing.
		DialogUtil dialog = new DialogUtil(LevelActivity.this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
				Intent toPersonActivity = new Intent(LevelActivity.this, PersonalInformationActivity.class);
				startActivity(toPersonActivity);
			}

			@Override
			public void cancle() {

			}
		});
		TextView content = new TextView(this);
		content.setText("请先实名认证！");

		// The dialog's body is the TextView built just above.
		dialog.setContent(content);
	}

	@Override
	public void onClick(View v) {
		// The dialogs built here register this handler for their buttons, so their ids are handled
		// in the same switch as the screen's views.
		switch (v.getId()) {

			// The level names and logos are null if getDengji has not yet succeeded.
			case R.id.textV_lay_feilv:
				Intent intent_fl = new Intent(this, Myfeil_list_newActivity.class);
				intent_fl.putExtra("one_name", name_one);
				intent_fl.putExtra("two_name", name_two);
				intent_fl.putExtra("three_name", name_three);
				intent_fl.putExtra("one_logo", head_img_one);
				intent_fl.putExtra("two_logo", head_img_two);
				intent_fl.putExtra("three_logo", head_img_three);
				startActivity(intent_fl);
				break;
			// 推广：分享邀请链接
			case R.id.textv_skfl:
				dialog();
				break;
			case R.id.textV_lay_shouyi:
				Intent intent_sj = new Intent(this, ShengjigzActivity.class);
				startActivity(intent_sj);
				break;
			// 返回按钮
			case R.id.head_img_left:
				finish();
				break;
			// Only level "1" may upgrade here. Status is checked in the order 2, 3, 4, 1, and only
			// "1" opens dialog_one.
			case R.id.lay_but_two:
				/*********************** 二级菜单 *******************/
				if (level_id.equals("1")) {
					// 状态为2表示需要完善资料
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					} else
						// 状态为3表示资料待审
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							// 状态为4表示审核未通过
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								// 状态为1表示审核通过
								if (status.equals("1")) {
									dialog_one();
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}

				break;
			// Same rules as lay_but_two, applied to the button image.
			case R.id.imageV_button_two:
				/*********************** 二级菜单 *******************/
				if (level_id.equals("1")) {
					// 状态为2表示需要完善资料
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					}

					else
						// 状态为3表示资料待审
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							// 状态为4表示审核未通过
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								// 状态为1表示审核通过
								if (status.equals("1")) {
									dialog_one();
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}
				break;
			// Opens LianxiActivity_new, as lay_but_five does.
			case R.id.imageV_five:
				/*********************** 联系 *******************/
				// 转向联系页
				Intent tolianxiActivity = new Intent(this, LianxiActivity_new.class);
				startActivity(tolianxiActivity);
				break;
			// Levels "1" and "2" may open dialog_two, after the same status checks.
			case R.id.lay_but_three:
				if (level_id.equals("1") || level_id.equals("2")) {
					// 状态为2表示需要完善资料
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					}

					else
						// 状态为3表示资料待审
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							// 状态为4表示审核未通过
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								// 状态为1表示审核通过
								if (status.equals("1")) {
									dialog_two();
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.imageV_button_three:
				/*********************** 三级菜单 *******************/
				if (level_id.equals("1") || level_id.equals("2")) {
					// 状态为2表示需要完善资料
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					}

					else
						// 状态为3表示资料待审
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							// 状态为4表示审核未通过
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								// 状态为1表示审核通过
								if (status.equals("1")) {
									dialog_two();
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.lay_but_five:
				// 转向联系页
				Intent tolianxiActivity_x = new Intent(this, LianxiActivity_new.class);
				startActivity(tolianxiActivity_x);
				break;
			// Levels 1 to 3 go straight to the level-4 order that matches their level, with no
			// confirmation dialog.
			case R.id.imageV_button_four:
				if (level_id.equals("1") || level_id.equals("2") || level_id.equals("3")) {
					// 状态为2表示需要完善资料
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					}

					else
						// 状态为3表示资料待审
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							// 状态为4表示审核未通过
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								// 状态为1表示审核通过
								if (status.equals("1")) {
									if (level_id.equals("1")) {
										up_dianyuan_yixing_x();
									} else
										if (level_id.equals("2")) {
											up_dianzhang_yixing_x();
										} else
											if (level_id.equals("3")) {
												up_boss_yixing_x();
											}
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}
				break;
			// Same level and status rules as imageV_button_four.
			case R.id.layout_four:
				if (level_id.equals("1") || level_id.equals("2") || level_id.equals("3")) {
					if (status.equals("2")) {
						Toast.makeText(LevelActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					} else
						if (status.equals("3")) {
							Toast.makeText(LevelActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						} else
							if (status.equals("4")) {
								Toast.makeText(LevelActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
							} else
								if (status.equals("1")) {
									if (level_id.equals("1")) {
										up_dianyuan_yixing_x();
									} else
										if (level_id.equals("2")) {
											up_dianzhang_yixing_x();
										} else
											if (level_id.equals("3")) {
												up_boss_yixing_x();
											}
								}
				} else {
					Toast.makeText(LevelActivity.this, "您当前级别高于此级别", Toast.LENGTH_LONG).show();
				}
				break;
			// The list screens differ only by name and lid: "1" for yg, "2" for dz and "3" for lb.
			case R.id.lay_dz:
				Toast.makeText(LevelActivity.this, "店长人数", Toast.LENGTH_LONG).show();
				Intent toDzActivity = new Intent(this, YuangonglistlActivity.class);
				toDzActivity.putExtra("name", "店长");
				toDzActivity.putExtra("lid", "2");
				startActivity(toDzActivity);
				break;
			case R.id.lay_feilv:
				Intent intent_fl_x = new Intent(this, Myfeil_list_newActivity.class);
				intent_fl_x.putExtra("one_name", name_one);
				intent_fl_x.putExtra("two_name", name_two);
				intent_fl_x.putExtra("three_name", name_three);
				intent_fl_x.putExtra("one_logo", head_img_one);
				intent_fl_x.putExtra("two_logo", head_img_two);
				intent_fl_x.putExtra("three_logo", head_img_three);
				startActivity(intent_fl_x);
				break;
			case R.id.lay_lb:
				Toast.makeText(LevelActivity.this, name_three + "人数", Toast.LENGTH_LONG).show();
				Intent toLbActivity = new Intent(this, YuangonglistlActivity.class);
				toLbActivity.putExtra("name", name_three);
				toLbActivity.putExtra("lid", "3");
				startActivity(toLbActivity);
				break;
			case R.id.lay_shouyitu:
				Intent intent_sj_j = new Intent(this, ShengjigzActivity.class);
				startActivity(intent_sj_j);
				break;
			case R.id.lay_yg:
				Toast.makeText(LevelActivity.this, "员工人数", Toast.LENGTH_LONG).show();
				Intent toYuangongActivity = new Intent(this, YuangonglistlActivity.class);
				toYuangongActivity.putExtra("name", "员工");
				toYuangongActivity.putExtra("lid", "1");
				startActivity(toYuangongActivity);
				break;
			case R.id.right_tv:// 收益图
				Intent intent_sj_x = new Intent(this, ShengjigzActivity.class);
				startActivity(intent_sj_x);
				break;
			// Close buttons inside dialog_one and dialog_two.
			case R.id.layout_diss:// 升级1
				dialog_one.dismiss();

				break;
			case R.id.layout_diss_two:// 升级2
				dialog_two.dismiss();

				break;
			// Opens the QR screen and closes the dialog it came from.
			case R.id.imageV_fx_w:
				Intent intent = new Intent(LevelActivity.this, Erweima_leixingActivity.class);
				startActivity(intent);
				dialog_one.dismiss();
				break;
			case R.id.imageV_fx_w_two:
				Intent intent_two = new Intent(LevelActivity.this, Erweima_leixingActivity.class);
				startActivity(intent_two);
				dialog_two.dismiss();
				break;
			// From dialog_one, only level "1" can reach this button, so it orders the
			// clerk-to-manager upgrade.
			case R.id.imageV_ff_w:
				up_dianyuan_dianz_x();
				dialog_one.dismiss();
				break;
			// Level "1" orders the clerk-to-boss upgrade and level "2" the manager-to-boss one.
			// Any other level only closes the dialog.
			case R.id.imageV_ff_w_two:
				if (level_id.equals("1")) {
					up_dianyuan_laobano_x();
				} else
					if (level_id.equals("2")) {
						up_dianzhang_boss_x();
					}
				dialog_two.dismiss();
				break;
			// SMS share started for result with request code 1002, then the share sheet closes.
			case R.id.addregistersms_new://分享短信
				startActivityForResult(ShareUtil.getInstance().smsShare(getResources().getString(R.string.app_name),
						"欢迎光临我的店铺:" + url_fengxiang), 1002);
				dialog.dismiss();
				break;
			// Same WeChat share as the friend case below, but with scene argument 1 instead of 0.
			case R.id.addregisterfriend_new:
				dialog.dismiss();
				ShareUtil.getInstance().wechatShare(1, url_fengxiang, getResources().getString(R.string.app_name),
						"手机pos机中的战斗机，边分享边赚钱，月入过万不是梦，赶快注册吧！", "APP_IMG", LevelActivity.this);
				break;
			case R.id.addregisterweixin_new://分享微信好友
				dialog.dismiss();
				log.e("!!!!!!!!!url_fengxiang");
				ShareUtil.getInstance().wechatShare(0, url_fengxiang, getResources().getString(R.string.app_name),
						"手机pos机中的战斗机，边分享边赚钱，月入过万不是梦，赶快注册吧！", "APP_IMG", LevelActivity.this);
				break;
			// Closes the sheet before starting the QQ share; the result comes back through the
			// IUiListener methods.
			case R.id.qq_share_iv_new:// qq好友分享
				dialog.dismiss();
				qqShare();
				break;
			case R.id.lay_no:
				dialog.dismiss();
				break;
			case R.id.shengji_btn_shibai:
				dialog_no.dismiss();
				break;
			// Dismisses the success dialog, since dialog_new last assigned dialog.
			case R.id.shengji_btn_ok:
				dialog.dismiss();
				break;
			// Buttons of dialog_new_sj: manager upgrade, boss upgrade, or cancel.
			case R.id.shengji_dz:
				up_dian_one();
				dialog_fufei.dismiss();
				break;
			case R.id.shengji_laoban:
				up_laoban_one();
				dialog_fufei.dismiss();
				break;
			case R.id.shengji_quxiao:
				dialog_fufei.dismiss();
				break;
			// Boss upgrade button of dialog_new_sj_two.
			case R.id.shengji_two_laoban:
				up();
				dialog_fufei_two.dismiss();
				break;
			case R.id.shengji_two_quxiao:
				dialog_fufei_two.dismiss();
				break;
		}

	}

	/**
	 * 收费升级1
	 */
	private void dialog_one() {
		// Each call builds a new dialog and replaces the field, so onClick dismisses the one shown
		// last.
		dialog_one = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_xin_x);
		Window window = dialog_one.getWindow();
		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.addpopwindow_up_one, null);

		view.findViewById(R.id.layout_diss).setOnClickListener(this);
		view.findViewById(R.id.imageV_fx_w).setOnClickListener(this);
		view.findViewById(R.id.imageV_ff_w).setOnClickListener(this);

		window.setContentView(view);
		// Set after setContentView so the window fills the screen around the inflated layout.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);

		dialog_one.show();
	}

	/**
	 * 收费升级2
	 */
	private void dialog_two() {
		dialog_two = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_xin_x);
		Window window = dialog_two.getWindow();
		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.addpopwindow_up_two, null);

		view.findViewById(R.id.layout_diss_two).setOnClickListener(this);
		view.findViewById(R.id.imageV_fx_w_two).setOnClickListener(this);
		view.findViewById(R.id.imageV_ff_w_two).setOnClickListener(this);

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);
		dialog_two.show();

	}

	/**
	 * 店员升级店长
	 */
	private void up_dianyuan_dianz_x() {
		// Posts a payment order to zhifu_yibao_new with request code 844. paid is the user id,
		// money is fee_clerk_manager, toid is upgrade_manager_id, and pay_type is "2".
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_clerk_manager);
		params.setToid(upgrade_manager_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				// Dismissed first so the loading dialog closes whichever branch follows.
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				// For url_type "1" or "3", the returned URL opens ZhifuerweiActivity with the
				// amount and type_input "2". Any other value, such as "2", shares the URL through
				// WeChat with the user's name and the amount.
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_clerk_manager);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_clerk_manager + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 店员升级老板
	 */
	private void up_dianyuan_laobano_x() {
		// Same order flow as up_dianyuan_dianz_x, with money fee_clerk_boss and toid
		// upgrade_boss_id.
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_clerk_boss);
		params.setToid(upgrade_boss_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_clerk_boss);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_clerk_boss + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 店长升级老板
	 */
	private void up_dianzhang_boss_x() {
		// Same order flow, with money fee_manager_boss and toid upgrade_boss_id; up() sends the
		// same order.
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_manager_boss);
		params.setToid(upgrade_boss_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_manager_boss);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_manager_boss + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 店员升级一星级
	 */
	private void up_dianyuan_yixing_x() {
		// Same order flow, with money fee_clerk_onestar and toid upgrade_onestar_id, for level
		// "1".
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_clerk_onestar);
		params.setToid(upgrade_onestar_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_clerk_onestar);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_clerk_onestar + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 店长升级1星级
	 */
	private void up_dianzhang_yixing_x() {
		// Same order flow, with money fee_manaher_onestar and toid upgrade_onestar_id, for level
		// "2".
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_manaher_onestar);
		params.setToid(upgrade_onestar_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_manaher_onestar);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_manaher_onestar + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 老板升级1星级
	 */
	private void up_boss_yixing_x() {
		// Same order flow, with money fee_boss_onestar and toid upgrade_onestar_id, for level "3".
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_boss_onestar);
		params.setToid(upgrade_onestar_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_boss_onestar);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_boss_onestar + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 店长升级老板
	 */
	private void up() {
		// Reached from the boss button of dialog_new_sj_two; it sends the manager-to-boss order.
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_manager_boss);
		params.setToid(upgrade_boss_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_manager_boss);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_manager_boss + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 店员升级店长
	 */
	private void up_dian_one() {
		// Reached from the manager button of dialog_new_sj; it sends the clerk-to-manager order.
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_clerk_manager);
		params.setToid(upgrade_manager_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_clerk_manager);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_clerk_manager + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 店员升级老板
	 */
	private void up_laoban_one() {
		// Reached from the boss button of dialog_new_sj; it sends the clerk-to-boss order.
		dialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(fee_clerk_boss);
		params.setToid(upgrade_boss_id);
		params.setPay_type("2");
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new, params, this, 844);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String type;
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				type = "2";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				String url_type = zhifubao_Info.getData().getUrl_type();
				log.e("*********" + web_url);
				if (url_type.equals("1") || url_type.equals("3")) {
					Intent intent = new Intent(LevelActivity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", fee_clerk_boss);
					intent.putExtra("type_input", type);
					startActivity(intent);
				} else {
					// 立即分享
					ShareUtil.getInstance().wechatShare(0, web_url, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔金" + fee_clerk_boss + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", LevelActivity.this);
				}

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(LevelActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Submits the upgrade to shengji_user_new with request code 322. It is reached only from
	 * zidongsj's callback, which runs after level_to is set.
	 */
	private void check() {
		// 提交自动升级请求
		Shengji_up_Info params = new Shengji_up_Info();
		params.setToid(level_to);
		params.setUsid(id);
		RequestParam param = new RequestParam(WebSite.shengji_user_new, params, this, 322);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				log.e("1000000000");
				Shengji_old shengji_Info = (Shengji_old) result;
				String msg = shengji_Info.getResult().getMsg();
				// The server's message becomes the text of the success dialog once login()
				// refreshes the profile.
				login(LoginActivity.dl_phone, LoginActivity.dl_pw, msg, LoginActivity.accessToken_xin);
			}

			@Override
			public void onFailure(String message) {
				// A failed submission is only logged, and the screen stays as it was.
				log.e("99999999");
			}
		});
	}

	/**
	 * Logs in again, stores the account and the new profile, and reads the profile back from
	 * storage to refresh the fields and labels. Each call uses a new login response, so repeated
	 * calls give the same result. The next-level text reuses data_dj from getDengji, so it is
	 * skipped until that call has succeeded. The success dialog with msg appears only after the
	 * labels are refreshed. A login failure leaves the screen unchanged.
	 */
	private void login(final String username, final String password, final String msg, String accessToken_xin) {
		RegisterInfo registerInfo = new RegisterInfo();
		registerInfo.setMobile(username);
		registerInfo.setPassword(password);
		registerInfo.setAccessToken(accessToken_xin);
		// Request code 2 selects the login response type for this call.
		RequestParam param = new RequestParam(WebSite.login_new, registerInfo, this, 2);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				LoginInfo_old loginData = (LoginInfo_old) result;
				loginData.getData();
				// Credentials and profile are saved before the re-read below, so the labels show
				// exactly what was stored.
				spConfig.setAccountInfo(username, password);
				spConfig.saveUserInfo(loginData);
				spConfig = SPConfig.getInstance(LevelActivity.this);
				LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
				LoginData data = userInfo_new.getData();
				User_profile userinfo = data.getProfile();
				status = userinfo.getStatus();
				mobile = userinfo.getMobile();
				id = userinfo.getId();
				String name = userinfo.getLevel().getName();
				own_rate = userinfo.getLevel().getOwn_rate();
				level_id = userinfo.getLevel().getLevel();
				id_Le = userinfo.getId();
				// 设置等级名称
				textV_dj.setText("当前等级：" + name);
				// These level branches do not touch the fourth row. Levels 3 and up only reset the
				// two money texts.
				if (level_id.equals("1")) {
					textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
					textV_three_money.setText("付费" + fee_clerk_boss + "元即刻升级");
					imageV_but_two.setBackgroundResource(R.drawable.icon_sj_liang);
					imageV_but_three.setBackgroundResource(R.drawable.icon_sj_liang);
				}
				if (level_id.equals("2")) {
					textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
					textV_three_money.setText("付费" + fee_manager_boss + "元即刻升级");
					imageV_but_two.setBackgroundResource(R.drawable.icon_sj_an);
					imageV_but_three.setBackgroundResource(R.drawable.icon_sj_liang);
				}
				if (Integer.parseInt(level_id) >= 3) {
					textV_two_money.setText("付费" + fee_clerk_manager + "元即刻升级");
					textV_three_money.setText("付费" + fee_clerk_boss + "元即刻升级");
				}
				head_img = userinfo.getLevel().getHead_img();
				Img_headUtil.load_img_head_top(LevelActivity.this, head_img, imageV_top);
				convert(Double.parseDouble(own_rate));
				recommended = data.getRecommended();
				recommended_que = data.getRecommended1();

				level_lb = "3";
				if (Integer.parseInt(level_id) >= Integer.parseInt(level_lb)) {
					textV_skfl.setText("恭喜您，您已经是最高等级");
					shengjiORtuiguang = "T";
				} else {
					for (int j = 0; data_dj != null && j < data_dj.size(); j++) {
						if (level_id.equals(data_dj.get(j).getLevel())) {
							// Unlike getDengji, this refresh does not start zidongsj again.
							level_to = data_dj.get(j + 1).getLevel();
							name_sj = data_dj.get(j + 1).getName();
							own_sj = data_dj.get(j + 1).getOwn_rate();
							double own_sj_new = convert(Double.parseDouble(own_sj));
							textV_skfl.setText("已推广" + recommended + "人 , 还差" + recommended_que + "人升级为" + name_sj);
							textV_flts.setText("升级到" + name_sj + "(收款汇率" + own_sj_new + "% )");
						}
					}
				}
				// Shown last, after every label has been refreshed.
				dialog_new(msg);

			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	private void dialog_new(String s) {
		// Replaces the shared dialog field; the ok button's onClick case dismisses it.
		dialog = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog.getWindow();

		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.popwindow_sj_sucess, null);
		view.findViewById(R.id.shengji_btn_ok).setOnClickListener(this);

		textv_tishi_success = (TextView) view.findViewById(R.id.textv_successtishi);
		// 提示信息
		textv_tishi_success.setText(s);

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * 升级到老板的提示
	 */
	private void dialog_new_sj_two() {
		// The text is built from name_three and fee_manager_boss, so name_three is null until
		// getDengji has run.
		dialog_fufei_two = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog_fufei_two.getWindow();

		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.popwindow_sj_xin_two, null);
		view.findViewById(R.id.shengji_two_quxiao).setOnClickListener(this);
		view.findViewById(R.id.shengji_two_laoban).setOnClickListener(this);
		TextView shengji_two_laoban = (TextView) view.findViewById(R.id.shengji_two_laoban);

		shengji_two_laoban.setText("升级至" + name_three);

		TextView textV_tishi_two = (TextView) view.findViewById(R.id.textv_sj_tishi_two);

		textV_tishi_two.setText("升级为" + name_three + "：￥" + fee_manager_boss + "元。    ");

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);
		dialog_fufei_two.show();
	}

	/**
	 * 2, 3级的升级方式
	 */
	private void dialog_new_sj() {
		// Offers both upgrades from level 1 with their fees. The buttons lead to up_dian_one and
		// up_laoban_one in onClick.
		dialog_fufei = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog_fufei.getWindow();

		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.popwindow_sj_xin, null);
		view.findViewById(R.id.shengji_dz).setOnClickListener(this);
		view.findViewById(R.id.shengji_laoban).setOnClickListener(this);
		view.findViewById(R.id.shengji_quxiao).setOnClickListener(this);
		TextView textVdz = (TextView) view.findViewById(R.id.shengji_dz);
		TextView textVlaoban = (TextView) view.findViewById(R.id.shengji_laoban);

		textVdz.setText("升级至" + name_two);
		textVlaoban.setText("升级至" + name_three);

		TextView textv_sj_tishi = (TextView) view.findViewById(R.id.textv_sj_tishi);

		textv_sj_tishi.setText("升级为" + name_two + "：￥" + fee_clerk_manager + "元，升级为" + name_three + "：￥" + fee_clerk_boss + "元。      ");

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);
		dialog_fufei.show();
	}

	/**
	 * 失败原因
	 */
	private void dialog_new_shibai(String s) {
		// Shows the given reason; the button's onClick case dismisses dialog_no.
		dialog_no = new Dialog(LevelActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog_no.getWindow();

		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.popwindow_sj_shibai, null);
		view.findViewById(R.id.shengji_btn_shibai).setOnClickListener(this);

		textv_tishi_shibai = (TextView) view.findViewById(R.id.textv_shibaitishi);
		textv_tishi_shibai.setText(s);

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置大小
		window.setGravity(Gravity.CENTER);
		dialog_no.show();
	}

	/**
	 * QQ分享
	 */
	private void qqShare() {
		// The share URL is url_fengxiang, and this activity receives the share result.
		mTencent.shareToQQ(this, ShareUtil.getInstance().qqShare(url_fengxiang, AppConfig.SERVER_HOST_new,
				getResources().getString(R.string.app_name), "手机pos机中的战斗机，边分享边赚钱，月入过万不是梦，赶快注册吧！",
				getResources().getString(R.string.app_name)), this);
	}

	private void dialog() {
		// A bottom sheet as wide as the screen and as tall as its content, with five buttons
		// handled in onClick.
		dialog = new Dialog(LevelActivity.this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();

		View view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.addpopwindow_web, null);

		view.findViewById(R.id.lay_no).setOnClickListener(this);
		view.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
		view.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
		view.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
		view.findViewById(R.id.addregistersms_new).setOnClickListener(this);

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 设置大小
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	@Override
	public void onCancel() {
		// QQ share results arrive in these IUiListener methods, each logging and showing a short
		// toast.
		log.i("分享取消");
		Toast.makeText(LevelActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject values) {
		log.i("分享成功");
		Toast.makeText(LevelActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError e) {
		// Logs the SDK's error code, message and detail before showing a generic failure toast.
		log.i("onError:code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
		Toast.makeText(LevelActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Pager adapter over a replaceable fragment list; the pager passed to the constructor is not
	 * stored.
	 */
	public class FragmentVPAdapter_xin extends FragmentPagerAdapter {
		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		public FragmentVPAdapter_xin(FragmentManager fm, ArrayList<Fragment> fragments, ViewPager viewpager) {
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		/**
		 * Old fragments are removed in one transaction before the list is swapped and the pager
		 * notified.
		 */
		public void setFragments(ArrayList<Fragment> fragments) {
			if (this.fragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				// Runs the removal at once, so FragmentPagerAdapter finds no old fragment under a
				// page's tag and calls getItem for the new list.
				fm.executePendingTransactions();
			}
			this.fragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int arg0) {
			// The position must be below getCount; an empty list gives a count of 0.
			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
