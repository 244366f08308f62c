/*
 * Collects and shows a merchant's real-name verification profile: account, name, ID number, a bank
 * card chosen through a province, city, bank and branch cascade, and identity photos. Cached login
 * data from SPConfig is read at creation, and the numeric status and error_status strings decide
 * which fields are editable, which rows are shown and which submit path each button takes. Each
 * cascade level is fetched asynchronously into a String array that feeds the next popup. Photos
 * come back from child activities through onActivityResult, are re-encoded on worker threads,
 * uploaded one slot at a time through the main-thread handler, and once all four URLs are in urls
 * one of the commit methods sends the profile. fanhui_can holds off the back key while an upload
 * round is in progress.
 */
package com.belviria.jindy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.TextUtil;
import com.belviria.jindy.GudingsqActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankDataInfo;
import com.belviria.jindy.info.BankData_xinInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_mendian_two_Info;
import com.belviria.jindy.info.Get_mendianmessage_Info;
import com.belviria.jindy.info.ImproveInformation;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.ShenfenDataInfo;
import com.belviria.jindy.info.ShiquDataInfo;
import com.belviria.jindy.info.TokenInfo;
import com.belviria.jindy.info.Token_infoData;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.info.User_authInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.ZhihangData_xinInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.PopWindowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A single onClick dispatches on view id for every row, list and button registered in initview, so
 * any new clickable view needs both a listener registration and a case there.
 */
public class PersonalInformationActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 上下文对象
	 */
	private Context mContext;

	private PopupWindow popupWindow;
	private String hand_BLicense_xin;
	private ProgressDialog pbDialog;
	private String status_new;
	/**
	 * Shop details, together with hand_BLicense_xin, bLicense_xin, shopname_xin and
	 * store_small_ticket_xin, are filled only by huoqumendian when is_fix is "1"; they are read
	 * only when the shop row is clicked and are passed on as intent extras.
	 */
	private String shopphoto_xin;
	private String bLicense_xin;
	private String shopname_xin;
	/**
	 * Branch name from the login record's bank_sub; initview replaces a blank value with two
	 * spaces before any label shows it.
	 */
	private String zhihang_name_old;
	/**
	 * Display arrays built by the get* callbacks from the server lists; each one is the item
	 * source for the matching popup and stays null until its request succeeds or a parent
	 * selection resets it.
	 */
	private String[] data_shenfen;
	private String[] data_bank;
	private String[] data_shiqu;
	private String[] data_zhihang;
	private ArrayList<ShenfenDataInfo> shenfenlist;
	private ArrayList<ShiquDataInfo> shiqulist;
	/**
	 * Province chosen in the popup; it gates the city popup and is sent as province by every
	 * commit method.
	 */
	private String shenfen_name;
	private PopWindowUtil popWindowUtil;
	/**
	 * City chosen in the popup; it gates the bank popup and is sent as city.
	 */
	private String shiqu_name;
	private ArrayList<BankDataInfo> banklist;
	private PopWindowUtil popWindowUtil_zhihang;
	/**
	 * bank_num through shi hold what BindTheBankCardActivity returned under request code
	 * BANK_CARD; bank_cardno, bank and bankname are passed back to it when the row is opened
	 * again.
	 */
	private String bank_num;
	private String bank_cardno;
	private String bank;
	private String bankname;
	private String shen;
	private String shi;
	private User_profile userinfo;
	private User_profile user_profile;
	/**
	 * Local paths of the four identity images, uploaded in slots 0 to 3 as frontPath, backPath,
	 * shenfen_newPath and shenfen_newPath_add; getImage fills them from the stored auth file and
	 * onActivityResult replaces them with paths picked in the identity activities.
	 */
	private String frontPath;
	private String backPath;
	private String shenfen_newPath;
	private Integer provinceId;
	private Integer cityId;
	private String[] data;
	/**
	 * bank_cardno_old through city_name_old are snapshots taken by getBankInfo from user_profile
	 * and are shown in the read-only bank fields.
	 */
	private String bank_cardno_old;
	private String bank_old;
	private String bankname_old;
	private ArrayAdapter<CharSequence> province_adapter;
	private ArrayAdapter<CharSequence> city_adapter;
	private ArrayAdapter<CharSequence> county_adapter;
	private String id;
	/**
	 * Video path returned by the identity activities; it is forwarded to RealNameActivity and read
	 * by uploadVedio.
	 */
	private String vedioPath;
	private String shopphoto;
	private TextView bankzhihang_tv;
	private TextView textV_shengfen;
	private TextView textV_shiqu;
	private TextView textV_bank_list;
	private TextView textV_zhihang_list;
	private DialogUtil finishDialogUtil;
	private TextView hint_content_tv;

	private TextView right_tv;
	private View up_ll;
	private ImageView icon_iv;
	private TextView hint_tv;
	private EditText account_et;
	private EditText username_et;
	private EditText identify_et;
	private EditText bank_et;
	private EditText bank_et_two;
	private TextView bank_card_tv;
	private TextView identify_tv;
	private TextView address_tv;
	/**
	 * Progress dialog created just before each submission; the commit, upload and login callbacks
	 * call dismiss on it, so it must be assigned before any of them can run.
	 */
	private DialogUtil dialogUtil;
	private TextView head_text_title;
	private Intent intent;
	private RequestParam param;
	private TextView textV_lin;
	private View line;
	private View lay_yyzz;
	private View lay_zhengjian;
	private SPConfig spConfig;
	/**
	 * When this equals "10000", the identity row opens RealName_fourActivity with four image
	 * paths; otherwise it opens RealNameActivity with three.
	 */
	private String photo_EXIST;
	/**
	 * Profile status string, parsed with Integer.parseInt at every comparison, so it must hold a
	 * decimal integer or parseInt throws NumberFormatException.
	 */
	private String status;
	/**
	 * Sub-code used when status is 4: 3 sends only the photos again, 1 or 2 sends only the text
	 * fields, and 4 sends both.
	 */
	private String error_status;
	private String check_msg;
	private PopupWindow popupWindow_new;
	private String store_small_ticket_xin;
	private String provin_name;
	private String city_name;
	private String bank_xin_name;
	private ArrayList<BankData_xinInfo> bank_data_list;
	private ArrayList<ZhihangData_xinInfo> zhihang_data_list;
	private String zhihang_xin_name;
	private String[] data_zhihang_xin;
	private String address;
	private String provin_name_old;
	private String city_name_old;
	private String codenum = "";
	private View dianpu_view;
	/**
	 * The two sets of codes overlap: NOTPERFECT and zhengchang are both 2, and BANK_CARD, IDENTIFY
	 * and ADDRESS (3, 4, 5) also serve as startActivityForResult request codes. Comparing status
	 * against BANK_CARD is therefore the same test as comparing it against 3.
	 */
	private final int PENDING = 0;
	/**
	 * 正常
	 */
	private final int NORMAL = 1;
	/**
	 * 冻结
	 */
	private final int FREEZE = -1;
	/**
	 * 资料不完善
	 */
	private final int NOTPERFECT = 2;
	/**
	 * 银行卡修改
	 */
	private final int BANK_CARD = 3;
	/**
	 * 身份证修改
	 */
	private final int IDENTIFY = 4;
	/**
	 * 地址修改
	 */
	private final int ADDRESS = 5;
	/**
	 * 待审核
	 */
	private final int daishenhe = 1;
	/**
	 * 正常
	 */
	private final int zhengchang = 2;
	/**
	 * 未完善
	 */
	private final int weiwanshan = 0;
	/**
	 * 审核未通过
	 */
	private final int shenheno = 4;
	/**
	 * Set only in onActivityResult once the matching child activity returns; identify_ok is what
	 * check() and check_three() test, and bank_ok and identify_ok decide whether previous values
	 * are blanked before a child activity is reopened.
	 */
	private boolean bank_ok = false;
	private boolean identify_ok = false;
	private boolean address_ok = false;
	private String shopname;

	/**
	 * Maps a slot index string ("0" to "3") to the uploaded image URL; the handler callback fills
	 * it and the commit methods read it by the same keys.
	 */
	private HashMap<String, String> urls = new HashMap<String, String>();

	/**
	 * True while the back key may close the screen; the first successful image upload sets it
	 * false, and the commit callbacks or an upload failure set it true again.
	 */
	private boolean fanhui_can = true;
	private String shenfen_newPath_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information_activity);
		mContext = this;

		intent = this.getIntent();
		spConfig = SPConfig.getInstance(getApplicationContext());
		// The "new" user record supplies the photo flag, the review message and the static
		// id_tong, which every commit sends as the user id.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data2 = userInfo_new.getData();
		photo_EXIST = data2.getPhoto_EXIST();
		check_msg = data2.getCheck_msg();
		User_profile userinfo2 = data2.getProfile();
		id_tong = userinfo2.getId();
		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("加载中请稍候...");
		/** 初始化控件 */
		initview();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 初始化
	 * 
	 */
	private void initview() {
		// The profile and auth file come from getUserInfo(), while status, error_status, id and
		// the branch name come from getUserInfo_new(), so the two stored records must agree for
		// the screen to be consistent.
		LoginData loginData = SPConfig.getInstance(getApplicationContext())
				.getUserInfo().getData();
		user_profile = loginData.getProfile();
		user_authInfo = user_profile.getAuth_file();
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data2 = userInfo_new.getData();
		User_profile userinfo2 = data2.getProfile();
		zhihang_name_old = data2.getBank_sub();
		
		// A null, empty or single-space branch name becomes two spaces, so the read-only branches
		// that print "" + zhihang_name_old show blanks rather than the text "null".
		if(zhihang_name_old==null|| zhihang_name_old.length() ==0|| zhihang_name_old.equals("")||zhihang_name_old.equals(" ")){
			zhihang_name_old="  ";
		}
		String tel = data2.getTel();
		error_status = data2.getError_status();
		id = userinfo2.getId();
		status = userinfo2.getStatus();
		// Must run before the status branches below, which print bank_old, provin_name_old and the
		// other snapshots; getImage depends on user_authInfo, set a few lines above.
		getBankInfo();
		getImage();
		TextView textV_t = (TextView) findViewById(R.id.textv_tishi);
		// The review notice ends with the support phone number taken from the login record.
		textV_t.setText("请正确填写真实信息，否则结算会造成延时到帐，资料填写后不可以更改，如需更改请联系客服" + tel);
		textV_lin = (TextView) findViewById(R.id.lin_dianpu);

		dianpu_view = findViewById(R.id.dianpu_rl);
		// Kept hidden here; only huoqumendian makes it visible, and only for a NORMAL profile
		// whose shop reports is_fix "1".
		dianpu_view.setVisibility(View.GONE);
		dianpu_view.setOnClickListener(this);

		findViewById(R.id.head_img_left).setOnClickListener(this);
		account_et = (EditText) findViewById(R.id.account_et);
		account_et.setEnabled(false);
		username_et = (EditText) findViewById(R.id.username_et);
		identify_et = (EditText) findViewById(R.id.identify_et);
		bank_card_tv = (TextView) findViewById(R.id.bank_card_tv);
		identify_tv = (TextView) findViewById(R.id.identify_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText("我的资料");
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);
		up_ll = findViewById(R.id.up_ll);
		up_ll.setOnClickListener(this);
		icon_iv = (ImageView) findViewById(R.id.icon_iv);
		hint_tv = (TextView) findViewById(R.id.hint_tv);
		// 开户银行输入框
		bank_et = (EditText) findViewById(R.id.bank_et);
		bank_et_two = (EditText) findViewById(R.id.bank_et_two);
		// 获取省份数据
		getshengfen();
		// 开户银行省份数据单选框
		textV_shengfen = (TextView) findViewById(R.id.set_shen_list);
		textV_shiqu = (TextView) findViewById(R.id.set_shi_list);
		textV_shengfen.setText("请选择");
		textV_shiqu.setText("请选择");
		textV_shengfen.setOnClickListener(this);
		textV_shiqu.setOnClickListener(this);
		// 开户银行列表
		textV_bank_list = (TextView) findViewById(R.id.set_bank_list);
		textV_bank_list.setText("请选择");

		textV_bank_list.setOnClickListener(this);
		// 支行列表
		textV_zhihang_list = (TextView) findViewById(R.id.set_zhihang_list);
		textV_zhihang_list.setText("请选择");
		textV_zhihang_list.setOnClickListener(this);
		// 营业执照
		lay_yyzz = findViewById(R.id.lay_yyzz);
		lay_yyzz.setVisibility(View.GONE);

		line = findViewById(R.id.lay_line_new);
		line.setVisibility(View.VISIBLE);
		// 开户银行点击事件
		findViewById(R.id.bank_card_rl).setOnClickListener(this);
		// 证件信息
		lay_zhengjian = findViewById(R.id.identify_rl);
		lay_zhengjian.setOnClickListener(this);
		// 地址信息
		findViewById(R.id.address_rl).setOnClickListener(this);

		// 初始化界面
		initContent();
		// An incomplete profile keeps every field editable, shows the upload button and hides the
		// top-right submit text.
		if (Integer.parseInt(status) == NOTPERFECT) {
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.VISIBLE);
			textV_shengfen.setOnClickListener(this);
			textV_shiqu.setOnClickListener(this);
			textV_bank_list.setOnClickListener(this);
			textV_zhihang_list.setOnClickListener(this);
		} else if (Integer.parseInt(status) == shenheno) {
			/**
			 * 认证失败-证件照片
			 */
			if (Integer.parseInt(error_status) == 3) {
				lay_zhengjian.setVisibility(View.VISIBLE);
				right_tv.setVisibility(View.GONE);
				up_ll.setVisibility(View.VISIBLE);
				bank_et.setEnabled(false);
				bank_et_two.setEnabled(false);
				textV_bank_list.setEnabled(false);
				textV_bank_list.setCompoundDrawables(null, null, null, null);
				textV_zhihang_list.setEnabled(false);
				textV_zhihang_list.setCompoundDrawables(null, null, null, null);
				textV_bank_list.setText("" + bank_old);
				textV_zhihang_list.setText("" + zhihang_name_old);
				bank_et.setText("" + bank_cardno_old);
				bank_et_two.setText("" + bank_cardno_old);
				textV_shengfen.setEnabled(false);
				textV_shiqu.setEnabled(false);
				textV_shengfen.setCompoundDrawables(null, null, null, null);
				textV_shiqu.setCompoundDrawables(null, null, null, null);
				textV_shengfen.setText("" + provin_name_old);
				textV_shiqu.setText("" + city_name_old);
				identify_tv.setText("照片有误");
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("认证失败! " + check_msg);
			} else if (Integer.parseInt(error_status) == 1
					|| Integer.parseInt(error_status) == 2) {
				lay_zhengjian.setVisibility(View.GONE);
				right_tv.setVisibility(View.VISIBLE);
				up_ll.setVisibility(View.GONE);
				right_tv.setText("提交");
				account_et.setText(user_profile.getMobile());
				account_et.setEnabled(false);
				username_et.setText(user_profile.getName());
				username_et.setEnabled(false);
				identify_et.setText(user_profile.getCard_no());
				identify_et.setEnabled(true);
				bank_et.setText("" + bank_cardno_old);
				bank_et_two.setText("" + bank_cardno_old);
				textV_shengfen.setOnClickListener(this);
				textV_shiqu.setOnClickListener(this);
				textV_bank_list.setOnClickListener(this);
				textV_zhihang_list.setOnClickListener(this);
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("认证失败! " + check_msg);

			} else if (Integer.parseInt(error_status) == 4) {
				/**
				 * 个人+银行
				 */
				lay_zhengjian.setVisibility(View.VISIBLE);
				right_tv.setVisibility(View.GONE);
				up_ll.setVisibility(View.VISIBLE);
				account_et.setText(user_profile.getMobile());
				account_et.setEnabled(false);
				username_et.setText(user_profile.getName());
				username_et.setEnabled(false);
				identify_et.setText(user_profile.getCard_no());
				identify_et.setEnabled(true);
				bank_et.setText("" + bank_cardno_old);
				bank_et_two.setText("" + bank_cardno_old);
				textV_shengfen.setOnClickListener(this);
				textV_shiqu.setOnClickListener(this);
				textV_bank_list.setOnClickListener(this);
				textV_zhihang_list.setOnClickListener(this);
				identify_tv.setText("证件有误");
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("认证失败! " + check_msg);

			}
			/** 其他状态只读 */
		} else {
			// Every other status, including those in review, frozen or approved, shows the stored
			// bank and region values read-only with no submit control.
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.GONE);
			bank_et.setEnabled(false);
			bank_et_two.setEnabled(false);
			textV_bank_list.setEnabled(false);
			textV_bank_list.setCompoundDrawables(null, null, null, null);
			textV_zhihang_list.setEnabled(false);
			textV_zhihang_list.setCompoundDrawables(null, null, null, null);
			textV_shengfen.setEnabled(false);
			textV_shiqu.setEnabled(false);
			textV_shengfen.setText("" + provin_name_old);
			textV_shiqu.setText("" + city_name_old);
			textV_shengfen.setCompoundDrawables(null, null, null, null);
			textV_shiqu.setCompoundDrawables(null, null, null, null);
			textV_bank_list.setText("" + bank_old);
			textV_zhihang_list.setText("" + zhihang_name_old);
			bank_et.setText("" + bank_cardno_old);
			bank_et_two.setText("" + bank_cardno_old);
		}
	}

	/** 省份数据 */
	private void getshengfen() {
		// Fetches the province list; on success data_shenfen receives the province names in list
		// order, and on a null result it keeps its previous value.
		RequestParam param = new RequestParam(
				WebSite.get_shengfen_list_new, null, mContext,
				855);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						// The unchecked cast relies on Connect returning an ArrayList of
						// ShenfenDataInfo for this request; a different type would throw
						// ClassCastException inside the callback.
						shenfenlist = (ArrayList<ShenfenDataInfo>) result;
						if (shenfenlist != null) {

							data_shenfen = new String[shenfenlist.size()];
							for (int i = 0; i < shenfenlist.size(); i++) {
								data_shenfen[i] = shenfenlist.get(i)
										.getProvince();
							}
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 银行列表 */
	private void getbanlist(String shenfen_name, String shiqu_name) {
		// FeedBack is used only as a parameter carrier: name holds the province and type holds the
		// city.
		FeedBack params = new FeedBack();
		params.setName(shenfen_name);
		params.setType(shiqu_name);
		RequestParam param = new RequestParam(
				WebSite.get_bank_list_xin_new, params, mContext,
				857);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						// On success data_bank is rebuilt from the bank names, replacing any list
						// loaded for an earlier city.
						bank_data_list = (ArrayList<BankData_xinInfo>) result;
						if (bank_data_list != null) {

							data_bank = new String[bank_data_list.size()];
							for (int i = 0; i < bank_data_list.size(); i++) {
								data_bank[i] = bank_data_list.get(i)
										.getBank_name();
							}
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

					}
				});
	}

	/** 支行数据 */
	private void getzhihang(String shenfen_name, String shiqu_name,String bank_xin_name) {
		FeedBack params = new FeedBack();
		params.setName(shenfen_name);
		params.setType(shiqu_name);
		// page carries the chosen bank name, so the branch query is keyed by province, city and
		// bank together.
		params.setPage(bank_xin_name);
		RequestParam param = new RequestParam(
				WebSite.get_zhihang_list_xin_new, params, mContext,
				858);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						// data_zhihang_xin receives the branch names and is used by the branch
						// popup.
						zhihang_data_list = (ArrayList<ZhihangData_xinInfo>) result;
						if (zhihang_data_list != null) {

							data_zhihang_xin = new String[zhihang_data_list
									.size()];
							for (int i = 0; i < zhihang_data_list.size(); i++) {
								data_zhihang_xin[i] = zhihang_data_list.get(i)
										.getBank_sub();
							}
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

					}
				});
	}

	/** 市区数据 */
	private void getshiqi(String shenfen) {
		// Only the province name is sent; the reply becomes data_shiqu, the item source of the
		// city popup.
		FeedBack params = new FeedBack();
		params.setName(shenfen);
		RequestParam param = new RequestParam(
				WebSite.get_shiqu_list_new, params, mContext,
				856);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						shiqulist = (ArrayList<ShiquDataInfo>) result;
						if (shiqulist != null) {

							data_shiqu = new String[shiqulist.size()];
							for (int i = 0; i < shiqulist.size(); i++) {
								data_shiqu[i] = shiqulist.get(i).getCity();
							}
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 获取银行卡信息 */
	private void getBankInfo() {
		// Reads from user_profile as it was assigned in initview; the commit callbacks call this
		// again after saving new login data.
		bank_cardno_old = user_profile.getBank_no();
		bank_old = user_profile.getBank();
		bankname_old = user_profile.getBank_name();
		provin_name_old = user_profile.getProvincename();
		city_name_old = user_profile.getCityname();
	}

	/**
	 * Looks up the shop record for id_tong; it is called only from the NORMAL branch of
	 * initContent.
	 */
	private void huoqumendian() {
		FeedBack params = new FeedBack();
		params.setType(id_tong);
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static,
				params, PersonalInformationActivity.this,
				841);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					private String web_url;

					@Override
					public void onSuccess(Object result) {
						Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;
						String is_fix = info_mendian.getData().getIs_fix();
						// Only the value "1" reveals the shop row and copies the shop fields; any
						// other value hides the row and leaves the fields unchanged.
						if (is_fix.equals("1")) {
							Get_mendian_two_Info dataInfo_dian = info_mendian
									.getData();
							shopname_xin = dataInfo_dian.getShopname();
							shopphoto_xin = dataInfo_dian.getShopphoto();
							bLicense_xin = dataInfo_dian.getBLicense();
							hand_BLicense_xin = dataInfo_dian
									.getHand_BLicense();
							store_small_ticket_xin = dataInfo_dian
									.getStore_small_ticket();
							dianpu_view.setVisibility(View.VISIBLE);
							textV_lin.setVisibility(View.VISIBLE);

						} else {
							dianpu_view.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFailure(String message) {

						Toast.makeText(PersonalInformationActivity.this, "" + message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is handled, so the child activities must return 200 with extras;
		// with any other result, including a cancel, the state stays as it was.
		if (resultCode == 200) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			// Bank results mark the bank row as filled; bankname defaults to "" when the child
			// omits "subbranch".
			case BANK_CARD:
				// 银行数据
				bank_num = bundle.getString("bankcode");
				bank_cardno = bundle.getString("bank_cardno");
				bank = bundle.getString("bank");
				bankname = bundle.getString("subbranch", "");
				shen = bundle.getString("shen");
				shi = bundle.getString("shi");
				bank_card_tv.setText("已填写");
				bank_ok = true;
				break;
			// Address results only record the address text; the province, city and area ids sent
			// to AdressActivity are not read back here.
			case ADDRESS:
				address = bundle.getString("address");
				address_tv.setText("已填写");
				address_ok = true;
				break;
			// IDENTIFY replaces the four image paths and the video path, with "" for any missing
			// key, and marks identify_ok.
			case IDENTIFY:
				// 证件照片与视频路径
				frontPath = bundle.getString("frontPath", "");
				backPath = bundle.getString("backPath", "");
				shenfen_newPath = bundle.getString("shenfen_newPath", "");
				shenfen_newPath_add = bundle.getString("shenfen_newPath_add",
						"");
				vedioPath = bundle.getString("videoPath", "");
				identify_tv.setText("已上传");
				identify_ok = true;
				break;
			// Request code 10 comes from the identity row for NORMAL, status 3 and status 2
			// profiles, and from the dialog's positive button; after storing the paths it opens
			// the validated submit confirmation at once.
			case 10:
				// 证件照片与视频路径
				frontPath = bundle.getString("frontPath", "");
				backPath = bundle.getString("backPath", "");
				shenfen_newPath = bundle.getString("shenfen_newPath", "");
				shenfen_newPath_add = bundle.getString("shenfen_newPath_add",
						"");
				vedioPath = bundle.getString("videoPath", "");
				identify_tv.setText("已上传");
				identify_ok = true;
				dialog_tishi();
				break;
			// Request code 20 is the photo-only correction started for error_status 3;
			// dialog_tishi2 then uploads without running any field check.
			case 20:
				// 证件照片与视频路径
				frontPath = bundle.getString("frontPath", "");
				backPath = bundle.getString("backPath", "");
				shenfen_newPath = bundle.getString("shenfen_newPath", "");
				shenfen_newPath_add = bundle.getString("shenfen_newPath_add",
						"");
				vedioPath = bundle.getString("videoPath", "");
				identify_tv.setText("已上传");
				identify_ok = true;
				dialog_tishi2();
				break;
				
			// Request code 30 is the combined correction for error_status 4 and goes through the
			// validated confirmation.
			case 30:
				// 证件照片与视频路径
				frontPath = bundle.getString("frontPath", "");
				backPath = bundle.getString("backPath", "");
				shenfen_newPath = bundle.getString("shenfen_newPath", "");
				shenfen_newPath_add = bundle.getString("shenfen_newPath_add",
						"");
				vedioPath = bundle.getString("videoPath", "");
				identify_tv.setText("已上传");
				identify_ok = true;
				dialog_tishi();
				break;

			default:
				break;
			}
		}
	}

	// 初始化界面
	private void initContent() {
		// status_new2 is kept in a field because the upload callback later reads it to choose
		// between commit3, commit_all and commit.
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data2 = userInfo_new.getData();
		userinfo = data2.getProfile();
		status_new2 = userinfo.getStatus();
		// The switch mixes the literal 3 with named codes; BANK_CARD is also 3, so the two cannot
		// both appear as cases.
		switch (Integer.parseInt(status_new2)) {
		/** 审核中 */
		case 3:
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.GONE);
			account_et.setText(user_profile.getMobile());
			account_et.setEnabled(false);
			username_et.setText(user_profile.getName());
			username_et.setEnabled(false);
			identify_et.setText(user_profile.getCard_no());
			identify_et.setEnabled(false);
			bank_card_tv.setText("待审核");
			address_tv.setText("待审核");
			lay_zhengjian.setVisibility(View.VISIBLE);
			identify_tv.setText("待审核");
			icon_iv.setImageResource(R.drawable.prompt_sh);
			hint_tv.setText("您的实名认证正在审核中,系统会在24小时内审核");
			break;
		case NOTPERFECT:
			lay_zhengjian.setVisibility(View.VISIBLE);
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.VISIBLE);
			account_et.setText(user_profile.getMobile());
			username_et.setText(user_profile.getName());
			identify_et.setText(user_profile.getCard_no());
			bank_card_tv.setText("未填写");
			identify_tv.setText("未上传");
			address_tv.setText("未填写");
			icon_iv.setImageResource(R.drawable.prompt_not);
			hint_tv.setText("未认证!（完善个人资料）");
			break;
		/** 审核未通过 */
		case shenheno:
			/**
			 * 认证失败-证件照片
			 */
			if (Integer.parseInt(error_status) == 3) {
				lay_zhengjian.setVisibility(View.VISIBLE);
				right_tv.setVisibility(View.GONE);
				up_ll.setVisibility(View.VISIBLE);
				account_et.setText(user_profile.getMobile());
				account_et.setEnabled(false);
				username_et.setText(user_profile.getName());
				username_et.setEnabled(false);
				identify_et.setText(user_profile.getCard_no());
				identify_et.setEnabled(false);
				bank_card_tv.setText("已上传");
				identify_tv.setText("照片有误");
				address_tv.setText("未填写");
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("您的照片审核未通过,请重新上传照片");
			} else if (Integer.parseInt(error_status) == 1
					|| Integer.parseInt(error_status) == 2) {
				lay_zhengjian.setVisibility(View.GONE);
				right_tv.setVisibility(View.VISIBLE);
				up_ll.setVisibility(View.GONE);
				right_tv.setText("提交");
				account_et.setText(user_profile.getMobile());
				account_et.setEnabled(false);
				username_et.setText(user_profile.getName());
				username_et.setEnabled(false);
				identify_et.setText(user_profile.getCard_no());
				identify_et.setEnabled(true);
				bank_et.setText("" + bank_cardno_old);
				bank_et_two.setText("" + bank_cardno_old);
				textV_shengfen.setOnClickListener(this);
				textV_shiqu.setOnClickListener(this);
				textV_bank_list.setOnClickListener(this);
				textV_zhihang_list.setOnClickListener(this);
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("认证失败!（个人资料有误）");

			} else if (Integer.parseInt(error_status) == 4) {
				/**
				 * 个人+银行
				 */
				lay_zhengjian.setVisibility(View.VISIBLE);
				right_tv.setVisibility(View.GONE);
				up_ll.setVisibility(View.VISIBLE);
				account_et.setText(user_profile.getMobile());
				account_et.setEnabled(false);
				username_et.setText(user_profile.getName());
				username_et.setEnabled(false);
				identify_et.setText(user_profile.getCard_no());
				identify_et.setEnabled(true);
				bank_et.setText("" + bank_cardno_old);
				bank_et_two.setText("" + bank_cardno_old);
				textV_shengfen.setOnClickListener(this);
				textV_shiqu.setOnClickListener(this);
				textV_bank_list.setOnClickListener(this);
				textV_zhihang_list.setOnClickListener(this);
				identify_tv.setText("证件有误");
				icon_iv.setImageResource(R.drawable.prompt_not);
				hint_tv.setText("认证失败!（资料有误）");

			}

			break;
		// A frozen profile keeps everything locked and hides both submit controls.
		case FREEZE:
			/** 冻结 */
			lay_zhengjian.setVisibility(View.VISIBLE);
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.GONE);
			account_et.setText(user_profile.getMobile());
			account_et.setEnabled(false);
			username_et.setText(user_profile.getName());
			username_et.setEnabled(false);
			identify_et.setText(user_profile.getCard_no());
			identify_et.setEnabled(false);
			bank_card_tv.setText("已上传");
			identify_tv.setText("照片有误");
			address_tv.setText("未填写");
			icon_iv.setImageResource(R.drawable.prompt_not);
			hint_tv.setText("您当前被冻结，请联系客服");
			break;
		/** 成功 */
		case NORMAL:
			huoqumendian();
			lay_zhengjian.setVisibility(View.VISIBLE);
			identify_tv.setText("已上传");
			hint_tv.setText("您的实名认证已通过,您可正常使用系统所有功能");
			right_tv.setVisibility(View.GONE);
			up_ll.setVisibility(View.GONE);
			account_et.setText(user_profile.getMobile());
			account_et.setEnabled(false);
			username_et.setText(user_profile.getName());
			username_et.setEnabled(false);
			String he = user_profile.getCard_no();
			// A null or empty ID number shows three spaces instead of a masked value.
			if (he == null || he.equals("")) {
				identify_et.setText("   ");
				identify_et.setEnabled(false);
			} else {
				StringBuffer sb = new StringBuffer(he);
				// The last 12 characters become asterisks, so an 18-character ID keeps only its
				// first 6 characters. A value shorter than 12 characters gives a negative start
				// index, and StringBuffer.replace throws.
				sb.replace(he.length() - 12, he.length(), "************");
				identify_et.setText(sb.toString());
				identify_et.setEnabled(false);
			}
			bank_card_tv.setText("已审核");
			address_tv.setText("已审核");
			icon_iv.setImageResource(R.drawable.icon_xz_bull);
			break;
		default:
			break;
		}
	}

	/** 设置各种图片 */
	private void getImage() {
		// The stored auth file supplies the paths: backPath from the ID card photo, frontPath from
		// the bank card photo, shenfen_newPath from the person photo and shenfen_newPath_add from
		// the ID card back. With no auth file the paths keep their current values.
		if (user_authInfo != null) {
			backPath = user_authInfo.getIdCardPhoto();
			frontPath = user_authInfo.getBankCardPhoto();
			shenfen_newPath = user_authInfo.getPersonPhoto();
			shenfen_newPath_add = user_authInfo.getIdCardBackPhoto();
		}
	}

	/**
	 * Confirmation before a photo submission. error_status is parsed on every confirm, so it must
	 * be numeric even for profiles that were never rejected. Code 3 needs only the identity
	 * upload; every other code runs the full check().
	 */
	private void dialog_tishi() {
		DialogUtil dialog = new DialogUtil(this, "提交", 2,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {
						if (Integer.parseInt(error_status)==3) {
							if (check_three()) {
								
								dialogUtil = new DialogUtil(mContext);
								
								// Slot 0 goes first because uploadImage(0) clears urls on the
								// calling thread before any worker starts. The four workers then
								// run in parallel and may finish in any order.
								uploadImage(0, frontPath);
								uploadImage(1, backPath);
								uploadImage(2, shenfen_newPath);
								uploadImage(3, shenfen_newPath_add);
							}
						}else {
							if (check()) {

								dialogUtil = new DialogUtil(mContext);

								uploadImage(0, frontPath);
								uploadImage(1, backPath);
								uploadImage(2, shenfen_newPath);
								uploadImage(3, shenfen_newPath_add);
							}
						}
					}

					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(this);
		content.setText("确认提交");
		dialog.setContent(content);

	}
	
	private void dialog_tishi2() {
		// Same four uploads as dialog_tishi, but confirm starts them without any validation.
		DialogUtil dialog = new DialogUtil(this, "提交", 1,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {
							
							dialogUtil = new DialogUtil(mContext);
							uploadImage(0, frontPath);
							uploadImage(1, backPath);
							uploadImage(2, shenfen_newPath);
							uploadImage(3, shenfen_newPath_add);
					}

					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(this);
		content.setText("确认提交");
		dialog.setContent(content);

	}
	
	

	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog id is ignored, so every showDialog call builds this same prompt; the positive
		// button opens RealNameActivity under request code 10 and the negative one submits at
		// once.
		return new AlertDialog.Builder(this)
				.setTitle("温馨提醒")
				.setMessage(
						"  您的证件还未上传，目前可使用100元体验额度。补齐有效的证件资料则可使用标准额度，您是否现在补齐证件资料呢？")
				.setPositiveButton("补齐资料",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent toRealNameActivity = new Intent(
										PersonalInformationActivity.this,
										RealNameActivity.class);
								Bundle bundle2 = new Bundle();
								bundle2.putString("frontPath", frontPath);
								bundle2.putString("backPath", backPath);
								bundle2.putString("shenfen_newPath",
										shenfen_newPath);
								bundle2.putString("vedioPath", vedioPath);
								// For status 2 the child is told it is a fresh entry via flag, and
								// unless identity was already completed the paths are sent as ""
								// so the child starts empty.
								if (Integer.parseInt(status) == 2) {
									bundle2.putBoolean("flag", true);
									if (!identify_ok) {
										bundle2.putString("frontPath", "");
										bundle2.putString("backPath", "");
										bundle2.putString("shenfen_newPath", "");
										bundle2.putString("vedioPath", "");
									}
								}
								toRealNameActivity.putExtras(bundle2);
								
								startActivityForResult(toRealNameActivity,
										10);

							}

						})
				.setNegativeButton("开始体验",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// isModify is true only after the error-3 identity path was
								// opened; in that case commit runs without check(). commit sends
								// whatever URLs urls holds at that moment.
								if (isModify == false) {
									if (check()) {
										dialogUtil = new DialogUtil(mContext);
										commit();
									}
								} else {
									dialogUtil = new DialogUtil(mContext);
									commit();
								}
							}
						}).create();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		// For status 4 only error codes 1 and 2 act, validating with check_two and then calling
		// commit_wenben; other codes under status 4 do nothing. Any other status shows the prompt
		// dialog.
		case R.id.right_tv:
			if (Integer.parseInt(status) == shenheno) {
				if (Integer.parseInt(error_status) == 1
						|| Integer.parseInt(error_status) == 2) {
					if (check_two()) {

						dialogUtil = new DialogUtil(mContext);
						commit_wenben();
					}
				}
			} else {
				showDialog(1);
			}
			break;
		case R.id.bank_card_rl:
			Intent toBindTheBankCardActivity = new Intent(this,
					BindTheBankCardActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("bank_cardno", bank_cardno);
			bundle.putString("bank", bank);
			bundle.putString("bankname", bankname);
			bundle.putString("shen_new", provin_name);
			bundle.putString("city_new", city_name);
			// Status 3 has the same value as BANK_CARD; here the child gets flag true, and until a
			// bank result has come back the card, bank and region keys are sent as "".
			if (Integer.parseInt(status) == BANK_CARD) {
				bundle.putBoolean("flag", true);
				if (!bank_ok) {
					bundle.putString("bank_cardno", "");
					bundle.putString("bank", "");
					bundle.putString("shen", "");
					bundle.putString("city", "");
				}
			} else {
				bundle.putBoolean("flag", false);
			}
			toBindTheBankCardActivity.putExtras(bundle);

			startActivityForResult(toBindTheBankCardActivity, BANK_CARD);
			break;
		case R.id.dianpu_rl:
			// Opens the shop screen with the shop fields collected by huoqumendian; they are null
			// if the lookup never reported is_fix "1".
			Intent togudingsq = new Intent(this, GudingsqActivity.class);
			togudingsq.putExtra("view", "shi");
			togudingsq.putExtra("shopname_xin", shopname_xin);
			togudingsq.putExtra("shopphoto_xin", shopphoto_xin);
			togudingsq.putExtra("bLicense_xin", bLicense_xin);
			togudingsq.putExtra("hand_BLicense_xin", hand_BLicense_xin);
			togudingsq.putExtra("store_small_ticket_xin",
					store_small_ticket_xin);
			startActivity(togudingsq);
			break;
		case R.id.identify_rl:
			// 上传身份证
			if (Integer.parseInt(status) == shenheno) {
				
				
				/**
				 * 认证失败-证件照片 修改身份证
				 */
				if (Integer.parseInt(error_status) == 3) {
					// Photo-only correction: all paths are blanked and isModify is set before
					// opening the four-photo activity under request code 20.
					Intent toRealNameActivity_xin = new Intent(this,
							RealName_fourActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putBoolean("flag", true);
					isModify = true;
					bundle2.putString("frontPath", "");
					bundle2.putString("backPath", "");
					bundle2.putString("shenfen_newPath", "");
					bundle2.putString("shenfen_newPath_add", "");
					toRealNameActivity_xin.putExtras(bundle2);

					startActivityForResult(toRealNameActivity_xin,
							20);

				}
					else if (Integer.parseInt(error_status) == 4) {
					
					// Combined correction for error 4 starts from empty paths and returns under
					// request code 30.
					Intent toRealNameActivity = new Intent(this,
							RealName_fourActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putBoolean("flag", true);
					bundle2.putString("frontPath", "");
					bundle2.putString("backPath", "");
					bundle2.putString("shenfen_newPath", "");
					bundle2.putString("shenfen_newPath_add", "");
					bundle2.putString("vedioPath", "");
					toRealNameActivity.putExtras(bundle2);
					startActivityForResult(toRealNameActivity, 30);
				}
		
			} else if (Integer.parseInt(status) == NORMAL) {

				// Both approved and in-review profiles reopen their current paths so the child can
				// show them; results come back under request code 10.
				if (photo_EXIST.equals("10000")) {
					Intent toRealNameActivity = new Intent(this,
							RealName_fourActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("frontPath", frontPath);
					bundle2.putString("backPath", backPath);
					bundle2.putString("shenfen_newPath", shenfen_newPath);
					bundle2.putString("shenfen_newPath_add", shenfen_newPath_add);
					bundle2.putString("vedioPath", vedioPath);
					toRealNameActivity.putExtras(bundle2);
					startActivityForResult(toRealNameActivity, 10);
				} else {
					Intent toRealNameActivity = new Intent(this,
							RealNameActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("frontPath", frontPath);
					bundle2.putString("backPath", backPath);
					bundle2.putString("shenfen_newPath", shenfen_newPath);
					bundle2.putString("vedioPath", vedioPath);
					toRealNameActivity.putExtras(bundle2);
					startActivityForResult(toRealNameActivity, 10);
				}

			} else if (Integer.parseInt(status) == 3) {

				if (photo_EXIST.equals("10000")) {
					Intent toRealNameActivity = new Intent(this,
							RealName_fourActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("frontPath", frontPath);
					bundle2.putString("backPath", backPath);
					bundle2.putString("shenfen_newPath", shenfen_newPath);
					bundle2.putString("shenfen_newPath_add", shenfen_newPath_add);
					bundle2.putString("vedioPath", vedioPath);
					toRealNameActivity.putExtras(bundle2);
					startActivityForResult(toRealNameActivity, 10);
				} else {
					Intent toRealNameActivity = new Intent(this,
							RealNameActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("frontPath", frontPath);
					bundle2.putString("backPath", backPath);
					bundle2.putString("shenfen_newPath", shenfen_newPath);
					bundle2.putString("vedioPath", vedioPath);
					toRealNameActivity.putExtras(bundle2);
					startActivityForResult(toRealNameActivity, 10);
				}
			} else if (Integer.parseInt(status) == zhengchang) {
				// zhengchang equals NOTPERFECT (2), so this branch serves incomplete profiles;
				// earlier paths are kept only when identify_ok is already true.
				Intent toRealNameActivity = new Intent(this,
						RealName_fourActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putBoolean("flag", true);
				if (!identify_ok) {
					bundle2.putString("frontPath", "");
					bundle2.putString("backPath", "");
					bundle2.putString("shenfen_newPath", "");
					bundle2.putString("shenfen_newPath_add", "");
					bundle2.putString("vedioPath", "");
				}
				toRealNameActivity.putExtras(bundle2);
				startActivityForResult(toRealNameActivity, 10);
			}
			break;
			case R.id.address_rl:
			Intent toAdressActivity = new Intent(this, AdressActivity.class);
			Bundle bundle3 = new Bundle();
			// An incomplete profile opens an empty address form; any other status passes the
			// stored address and region ids with flag false.
			if (Integer.parseInt(user_profile.getStatus()) == NOTPERFECT) {
				bundle3.putBoolean("flag", true);
			} else {
				bundle3.putBoolean("flag", false);
				bundle3.putString("address", user_profile.getAddress());
				bundle3.putString("province", user_profile.getProvince_id());
				bundle3.putString("city", user_profile.getCity_id());
				bundle3.putString("area", user_profile.getArea_id());
			}

			toAdressActivity.putExtras(bundle3);
			startActivityForResult(toAdressActivity, ADDRESS);

			break;
		/** 选择省份 */
		case R.id.set_shen_list:
			// Choosing a province invalidates everything below it, so the city, bank and branch
			// arrays, labels and names are reset before the province popup opens.
			data_shiqu = null;
			textV_shiqu.setText("请选择");
			data_bank = null;
			textV_bank_list.setText("请选择");
			data_zhihang_xin = null;
			textV_zhihang_list.setText("请选择");
			shiqu_name = "";
			bank_xin_name = "";
			zhihang_xin_name = "";
			popWindowUtil = new PopWindowUtil(
					PersonalInformationActivity.this, data_shenfen,
					new PopWindowUtil.ItemClickListener() {

						@Override
						public void onItemClick(int position) {
							// The pick stores the name, updates the label and starts the city
							// request; data_shiqu stays null until that reply arrives.
							shenfen_name = data_shenfen[position];
							textV_shengfen.setText(data_shenfen[position]);
							popWindowUtil.dismiss();
							/** 选择之后调用市区方法 */
							getshiqi(data_shenfen[position]);
						}
					});
			// Every popup takes the width of the province field and five times its height, and
			// drops 5 px below it; the city, bank and branch popups anchor to the province field
			// too.
			popupWindow = popWindowUtil.getmPopupWindow();
			popupWindow.setWidth(textV_shengfen.getWidth());
			popupWindow.setHeight(textV_shengfen.getHeight() * 5);
			popupWindow.showAsDropDown(textV_shengfen, 0, 5);
			break;
		/** 选择市区 */
		case R.id.set_shi_list:
			// The city list is offered only once a province name is set; at first shenfen_name is
			// null, so a tap shows a toast instead.
			if (shenfen_name != null && shenfen_name.length() != 0) {
				data_bank = null;
				textV_bank_list.setText("请选择");
				data_zhihang_xin = null;
				textV_zhihang_list.setText("请选择");
				bank_xin_name = "";
				zhihang_xin_name = "";
				popWindowUtil = new PopWindowUtil(
						PersonalInformationActivity.this, data_shiqu,
						new PopWindowUtil.ItemClickListener() {

							@Override
							public void onItemClick(int position) {
								shiqu_name = data_shiqu[position];
								textV_shiqu.setText(data_shiqu[position]);
								popWindowUtil.dismiss();
								/** 选择之后调用银行列表方法 */
								getbanlist(shenfen_name,shiqu_name);
							}
						});
				popupWindow = popWindowUtil.getmPopupWindow();
				popupWindow.setWidth(textV_shengfen.getWidth());
				popupWindow.setHeight(textV_shengfen.getHeight() * 5);
				popupWindow.showAsDropDown(textV_shengfen, 0, 5);
			} else {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_LONG).show();
			}

			break;
		/** 选择开户银行 */
		case R.id.set_bank_list:
			// The bank popup needs a city; changing the bank resets only the branch level.
			if (shiqu_name != null && shiqu_name.length() != 0) {
				data_zhihang_xin = null;
				textV_zhihang_list.setText("请选择");
				zhihang_xin_name = "";
				popWindowUtil = new PopWindowUtil(
						PersonalInformationActivity.this, data_bank,
						new PopWindowUtil.ItemClickListener() {

							@Override
							public void onItemClick(int position) {
								bank_xin_name = data_bank[position];
								textV_bank_list.setText(data_bank[position]);
								popWindowUtil.dismiss();
								/** 选择之后调用支行列表方法 */
								getzhihang(shenfen_name, shiqu_name,
										bank_xin_name);
							}
						});
				popupWindow = popWindowUtil.getmPopupWindow();
				popupWindow.setWidth(textV_shengfen.getWidth());
				popupWindow.setHeight(textV_shengfen.getHeight() * 5);
				popupWindow.showAsDropDown(textV_shengfen, 0, 5);
			} else {
				Toast.makeText(this, "请先选择城市", Toast.LENGTH_LONG).show();
			}
			break;
		/** 选择支行 */
		case R.id.set_zhihang_list:
			// The branch popup needs a chosen bank; picking a branch ends the cascade and starts
			// no request.
			if (bank_xin_name != null && bank_xin_name.length() != 0) {
				popWindowUtil = new PopWindowUtil(
						PersonalInformationActivity.this, data_zhihang_xin,
						new PopWindowUtil.ItemClickListener() {

							@Override
							public void onItemClick(int position) {
								zhihang_xin_name = data_zhihang_xin[position];
								textV_zhihang_list
										.setText(data_zhihang_xin[position]);
								popWindowUtil.dismiss();
							}
						});
				popupWindow = popWindowUtil.getmPopupWindow();
				popupWindow.setWidth(textV_shengfen.getWidth());
				popupWindow.setHeight(textV_shengfen.getHeight() * 5);
				popupWindow.showAsDropDown(textV_shengfen, 0, 5);
			} else {
				Toast.makeText(this, "请先选择银行", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.up_ll:
			// The upload button always goes through the validated confirmation, whatever the
			// current status.
			dialog_tishi();
			break;

		}
	}

	/**
	 * 发送给服务器之前的检查
	 * 
	 * @return
	 */
	private boolean check() {
		// The checks run in a fixed order and stop at the first failure, so only one toast
		// appears. For example, card entries "123" and "124" pass both empty checks, fail the
		// equality test and return false.
		boolean check = true;
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(account_et.getText().toString())) {
			Toast.makeText(this, "请填写您的账号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(username_et.getText().toString())) {
			Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(identify_et.getText().toString())) {
			Toast.makeText(this, "请填写您的身份证号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(bank_et.getText().toString())) {
			Toast.makeText(this, "请填写您的银行卡号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(bank_et_two.getText().toString())) {
			Toast.makeText(this, "请填写您的银行卡号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if(!bank_et.getText().toString().equals(bank_et_two.getText().toString())){
			Toast.makeText(mContext, "两次输入的银行卡账号不一样", Toast.LENGTH_SHORT).show();
			check = false;
		}else if (!identify_ok) {
			Toast.makeText(this, "请上传您的证件认证", Toast.LENGTH_SHORT).show();
			check = false;
		}
		return check;
	}

	private boolean check_three() {
		// For the photo-only correction the only requirement is that an identity result has come
		// back.
		boolean check = true;
		TextUtil textUtil = TextUtil.getInstance();
		if (!identify_ok) {
			Toast.makeText(this, "请上传您的证件认证", Toast.LENGTH_SHORT).show();
			check = false;
		}
		return check;
	}

	private boolean check_two() {
		// Same field checks as check() but without the identity requirement, because commit_wenben
		// sends no photos.
		boolean check = true;
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(account_et.getText().toString())) {
			Toast.makeText(this, "请填写您的账号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(username_et.getText().toString())) {
			Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(identify_et.getText().toString())) {
			Toast.makeText(this, "请填写您的身份证号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(bank_et.getText().toString())) {
			Toast.makeText(this, "请填写您的银行卡号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(bank_et_two.getText().toString())) {
			Toast.makeText(this, "请填写您的银行卡号", Toast.LENGTH_SHORT).show();
			check = false;
		} else if(!bank_et.getText().toString().equals(bank_et_two.getText().toString())){
			Toast.makeText(mContext, "两次输入的银行卡账号不一样", Toast.LENGTH_SHORT).show();
			check = false;
		}
		return check;
	}

	/** 上传时dialog */
	private void finishDialog() {
		// Builds the progress view whose hint_content_tv uploadVedio later writes to; uploadVedio
		// requires this to have run first.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress,
				null);
		hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);
		hint_content_tv.setText("正在上传图片  0/3");
		finishDialogUtil = new DialogUtil(this, view);
	}

	private String status_new2;
	private User_authInfo user_authInfo;

	/**
	 * 指定位置的图片上传
	 * 
	 * @param position
	 * @param path
	 */
	private void uploadImage(final int position, final String path) {
		// Slot 0 marks the start of a round, so urls is emptied to drop URLs from a previous
		// round.
		if (position == 0) {
			urls.clear();
		}
		new Thread() {
			public void run() {
				// FileCache decoding and re-saving the image as "/image<slot>.jpg" runs on the
				// worker thread to keep file work off the UI thread.
				java.io.File file = FileCache
						.getInstance()
						.saveBitmapToFile(
								"/image" + position + ".jpg",
								FileCache.getInstance().getImageFromLocal(path));

				// 保存图片后交给handler上传
				Message msg = new Message();
				msg.obj = file;
				// msg.what carries the slot index and msg.obj the saved file; the handler callback
				// reads them back in the same roles.
				msg.what = position;
				handler.sendMessage(msg);

			}
		}.start();

	}

	/**
	 * 异步接收回调 上传图片
	 */

	private Handler.Callback callback = new Handler.Callback() {
		// handler is built in a field initializer with no Looper argument, so it binds to the main
		// thread's looper and this callback runs on the UI thread, one message at a time.
		public boolean handleMessage(Message msg) {
			final java.io.File file = (java.io.File) msg.obj;
			final int position = msg.what;
			UploadFile params = new UploadFile();
			params.setType("image");
			params.setFile(file);
			RequestParam param = new RequestParam(
					WebSite.up_zhaopian_new, params,
					PersonalInformationActivity.this,
					23);
			Connect.getInstance().httpUtil(param,
					new Connect.OnResponseListener() {

						@Override
						public void onSuccess(Object result) {
							// The first successful upload disables the back key until a commit
							// callback or a failure re-enables it.
							fanhui_can = false;
							ResultUrl url = (ResultUrl) result;
							// Keys are the slot numbers as strings, so a later upload for the same
							// slot overwrites the earlier URL rather than adding to it. The map
							// is emptied when a new round of uploads starts.
							urls.put(position + "", url.getUrl());
							int temp = 0;
							boolean flag = true;
							boolean isEmpty;
							// Checks slots 0 to 3 after each reply; only the reply that leaves all
							// four non-empty proceeds. For example, if replies arrive for slots 2,
							// 0, 3 and 1, only the reply for slot 1 continues.
							for (int i = 0; i < 4; i++) {
								isEmpty = TextUtil.getInstance().isEmpty(
										urls.get(i + ""));
								if (isEmpty) {
									flag = false;
								} else {
									temp++;
								}
							}
							if (flag) {
								/**
								 * 补齐资料 或者修改资料
								 */
								if (status_new2.equals("4")) {
									if (Integer.parseInt(error_status)==3) {
										commit3(LoginActivity.accessToken_xin);
									}else if (Integer.parseInt(error_status)==4) {
										fanhui_can = false;
										commit_all();
									}
								} else {
									fanhui_can = false;
									commit();
								}
							}
						}

						@Override
						public void onFailure(String message) {
							// A failed slot dismisses the progress dialog and re-enables back, but
							// replies for the other slots may still arrive and fill urls.
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
							fanhui_can = true;
							dialogUtil.dismiss();
						}
					});
			// Returning false also passes the message to Handler.handleMessage, which does nothing
			// in a plain Handler.
			return false;
		}
	};
	private Handler handler = new Handler(callback);
	private String vedioUrl = null;

	/**
	 * 上传视频
	 */
	private void uploadVedio() {
		// Needs finishDialog to have set hint_content_tv and vedioPath to be set; commit runs only
		// when the reply contains a non-null URL.
		hint_content_tv.setText("正在上传视频");
		UploadFile params = new UploadFile();
		params.setType("video");
		java.io.File vedioFile = new java.io.File(vedioPath);
		params.setFile(vedioFile);
		RequestParam param = new RequestParam(WebSite.UploadFileUrl,
				params, mContext, 23);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						ResultUrl url = (ResultUrl) result;
						// 保存url
						vedioUrl = url.getUrl();
						if (vedioUrl != null) {
							commit();
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 提交信息 */
	private void commit() {
		// Slots map to the payload as 0 to card_front, 1 to card__back, 2 to card_hand and 3 to
		// bank_hand; the bank, province, city and branch come from the cascade picks, not from
		// BindTheBankCardActivity's result.
		ImproveInformation information = new ImproveInformation();
		information.setId(id_tong);
		information.setName(username_et.getText().toString());
		information.setBankcode(bank_et.getText().toString());
		information.setBank_name(bank_xin_name);
		information.setProvince(shenfen_name);
		information.setCity(shiqu_name);
		information.setZhihang(zhihang_xin_name);
		information.setCard_no(identify_et.getText().toString());
		information.setCard_front(urls.get("0"));
		information.setCard__back(urls.get("1"));
		information.setCard_hand(urls.get("2"));
		information.setBank_hand(urls.get("3"));
		param = new RequestParam(
				WebSite.up_renzheng_new, information,
				mContext, 27);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						fanhui_can = true;
						dialogUtil.dismiss();
						Toast.makeText(mContext, "完善成功", Toast.LENGTH_SHORT).show();
						LoginInfo_old data2 = (LoginInfo_old) result;
						spConfig.saveUserInfo(data2);
						getBankInfo();
						getImage();

						/** 区分不同界面 */
						if (intent.getStringExtra("name") == null
								|| "".equals(intent.getStringExtra("name"))) {
							finish();
						} else {
							if (intent.getStringExtra("name").equals("login")) {
								Intent data = new Intent();
								PersonalInformationActivity.this.setResult(0,
										data);
								PersonalInformationActivity.this.finish();
							}
						}
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						fanhui_can = true;
						dialogUtil.dismiss();
					}
				});
	}

	/** 提交信息 */
	private void commit_all() {
		ImproveInformation information = new ImproveInformation();
		information.setId(id_tong);
		// Unlike commit, the error code is included, and success re-runs login instead of saving
		// the returned data.
		information.setError(error_status);
		information.setName(username_et.getText().toString());
		information.setBankcode(bank_et.getText().toString());
		information.setProvince(shenfen_name);
		information.setCity(shiqu_name);
		information.setBank_name(bank_xin_name);
		information.setZhihang(zhihang_xin_name);
		information.setCard_no(identify_et.getText().toString());
		information.setCard_front(urls.get("0"));
		information.setCard__back(urls.get("1"));
		information.setCard_hand(urls.get("2"));
		information.setBank_hand(urls.get("3"));
		param = new RequestParam(
				WebSite.up_renzheng_new, information,
				mContext, 257);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						fanhui_can = true;
						dialogUtil.dismiss();
						// A fresh dialog is created because login's callbacks dismiss dialogUtil
						// again.
						dialogUtil = new DialogUtil(mContext);
						Toast.makeText(mContext, "完善成功", Toast.LENGTH_SHORT).show();
						// Relies on LoginActivity's static phone, password and token fields being
						// set; toString() on a null field throws NullPointerException.
						login(LoginActivity.dl_phone.toString(),
								LoginActivity.dl_pw.toString(), LoginActivity.accessToken_xin);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						fanhui_can = true;
						dialogUtil.dismiss();
					}
				});
	}

	/** 提交信息 */
	private void commit_wenben() {
		// Text-only resubmission for error codes 1 and 2; no photo URLs are set, and success saves
		// the returned login data and closes the screen.
		ImproveInformation information = new ImproveInformation();
		information.setError(error_status);
		information.setId(id_tong);
		information.setName(username_et.getText().toString());
		information.setBankcode(bank_et.getText().toString());
		information.setProvince(shenfen_name);
		information.setCity(shiqu_name);
		information.setBank_name(bank_xin_name);
		information.setZhihang(zhihang_xin_name);
		information.setCard_no(identify_et.getText().toString());
		param = new RequestParam(
				WebSite.up_renzheng_new, information, mContext,
				256);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						fanhui_can = true;
						dialogUtil.dismiss();
						Toast.makeText(mContext, "完善成功", Toast.LENGTH_SHORT).show();
						LoginInfo_old data2 = (LoginInfo_old) result;
						spConfig.saveUserInfo(data2);
						getBankInfo();
						getImage();
						finish();
						
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						fanhui_can = true;
						dialogUtil.dismiss();
					}
				});
	}

	/**
	 * 获取token后提交证件照片
	 */
	private void commit2() {
		// Requests an access token from gettoken_Url and hands it to commit3, so commit3 and the
		// login after it use that token instead of LoginActivity's stored one.
		TokenInfo tokeninfo = new TokenInfo();
		tokeninfo.setAccount("merchantapi");
		tokeninfo.setKey("YOUR_API_KEY");
		RequestParam param = new RequestParam(WebSite.gettoken_Url,
				tokeninfo, this, 721);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						Token_infoData tokeninfo = (Token_infoData) result;
						String accessToken_xin = tokeninfo.getAccessToken();
						commit3(accessToken_xin);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 提交信息 */
	private void commit3(final String accessToken_xin) {
		// Sends only the four photo URLs for the user; success logs in again so the cached profile
		// reflects the new review state.
		ImproveInformation information = new ImproveInformation();
		information.setId(id_tong);
		information.setCard_front(urls.get("0"));
		information.setCard__back(urls.get("1"));
		information.setCard_hand(urls.get("2"));
		information.setBank_hand(urls.get("3"));
		RequestParam param = new RequestParam(WebSite.up_zhaopian_add,
				information, mContext, 611);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {

						Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
						login(LoginActivity.dl_phone.toString(),
								LoginActivity.dl_pw.toString(), accessToken_xin);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						dialogUtil.dismiss();
					}
				});
	}

	/**
	 * Stores the returned login data and the credentials in SPConfig, refreshes the snapshots and
	 * closes the screen; both outcomes dismiss dialogUtil, so it must be set before this is
	 * called.
	 */
	private void login(final String account_et2, final String dl_pw2,
			final String accessToken_xin) {
		RegisterInfo registerInfo = new RegisterInfo();
		registerInfo.setMobile(account_et2);
		registerInfo.setPassword(dl_pw2);
		registerInfo.setAccessToken(accessToken_xin);
		RequestParam requestParam = new RequestParam(
				WebSite.login_new, registerInfo,
				PersonalInformationActivity.this,
				2);
		Connect.getInstance().httpUtil(requestParam, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				LoginInfo_old data1 = (LoginInfo_old) result;
				LoginData lgdata = data1.getData();
				spConfig.setAccountInfo(account_et2, dl_pw2);
				spConfig.saveUserInfo(data1);
				dialogUtil.dismiss();
				getBankInfo();
				getImage();
				finish();
			}

			@Override
			public void onFailure(String s) {
				dialogUtil.dismiss();
				ShowToast(PersonalInformationActivity.this, "" + s);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/** 返回 */
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While fanhui_can is false, back is not consumed and the activity is not finished;
			// this override does not call super for the back key.
			if (fanhui_can) {
				finish();
				b = true;
			} else {
				b = false;
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * 基础控件样式
	 * 
	 * @param spin
	 * @param adapter
	 * @param arry
	 */
	private void select(Spinner spin, ArrayAdapter<CharSequence> adapter,
			int arry) {
		// The adapter parameter is reassigned locally, so the caller's adapter field stays
		// unchanged; only the spinner receives the new adapter.
		adapter = ArrayAdapter.createFromResource(this, arry,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(adapter);
	}

	/**
	 * Static, so the last user id set in onCreate persists across instances and is what every
	 * commit and the shop lookup send.
	 */
	public static   String id_tong;
	/**
	 * Static and set only to true in this class, so once an error-3 identity edit has been opened,
	 * later dialog submissions skip check() as long as the process lives.
	 */
	public static boolean isModify = false;// 标识用户是否修改了证件照片
}
