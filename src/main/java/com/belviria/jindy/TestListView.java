package com.belviria.jindy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyAdGallery;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.activity.XinwenWebview_testActivity;
import com.belviria.jindy.adapter.Xinwen_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.AD_DataInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.FenrunMessage;
import com.belviria.jindy.info.Fenrun_oneInfo;
import com.belviria.jindy.info.Fenruninfo_jilu;
import com.belviria.jindy.info.Get_is_bang_Info;
import com.belviria.jindy.info.Get_is_haszhangdan_Info;
import com.belviria.jindy.info.Get_mendianmessage_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Xinwen_lei_Info;
import com.belviria.jindy.info.Xinwen_lei_msgInfo;
import com.belviria.jindy.info.zhifubaodownInfo_two;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.zxing.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Home-screen fragment whose layout depends on LoginActivity.is_exist: "1" gets a pull-to-refresh
 * news list with the menu grid in a list header, anything else (including null) gets the flat
 * activity_bank_head_top layout. The two branches fill different badge fields (textV_zhuzi_mo
 * versus textV_shuzi_top), so code touching the badge must check is_exist the same way.
 */
public class TestListView extends Fragment implements PullToRefreshView_xin.OnHeaderRefreshListener_xin,PullToRefreshView_xin.OnFooterRefreshListener_xin, View.OnClickListener{
	PullToRefreshView_xin mPullToRefreshView;
	private ListView listView;
	private String id;
	private List<Xinwen_lei_msgInfo> hotlist_shouru_top;
	private List<Xinwen_lei_msgInfo> allhotlist_shouru_top;
	private Xinwen_threeAdapter adapter_fen;
	private LinearLayout ad_linear;
	private MyAdGallery ad_gallery;
	private ImgAsync_List mImgAsync_List;		
	private ImageView img_top_default;		
	private ArrayList<AD_DataInfo> ad_list;  //广告
	private TextView textV_zhuzi_mo,textV_shuzi_top; //消息通知个数
	boolean isnew =false;
	private String status;
	private DecimalFormat df;
	private View layout;
	private SharedPreferencesHelper sp;
	private String yu_e_weixin;
	private String yu_e_kuaijie;
	private String shoukuan_zfb;
	private String shoukuan_wx;
	private String shoukuan_kuaijie;
	private String shoukuan_gudingma;
	private TipDialog tip;
	private ImageView im_more_1,im_more_2,im_more_3; 
	private TextView tx_more_1,tx_more_2,tx_more_3; 
	private String is_exist;
	private String collectByDay;//本日已收
	private String splitterByDay;//本日已分润
	private String splitterByMonth;//本月已分润
	private String collectByMonth;//本月已收
	private String splitterByyesDay;//昨日分润
	private View headerView;
	private String fenrun_x_sj;
	private String fenrun_x_gudingma;
	private String fenrun_x_weixin;
	private String fenrun_x_zfb;
	private ImageView imageView222222;
	private ImageView imageView33333;
	private ImageView imageView44444;
	private TextView textView6666;
	private TextView textView7777;
	private TextView textView8888;
	private String sk_all;
	private String splitter_chae;
	private double splitter_zong;
	private List<FenrunMessage> hotlist_zhangdan_new_xx;
	private int page_new;
	private SPConfig spConfig;
	private DialogUtil dialogUtil_sj;
	private DialogUtil loadDialogUtil2;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated layout is kept across view re-creation, so initialisation and the three
		// network calls run only the first time; later calls just reuse the cached view.
		if (layout == null) {
			sp = new SharedPreferencesHelper(getActivity());
			// Null is handled before equals("1") so a missing login flag falls back to the simple
			// layout instead of throwing.
			if (LoginActivity.is_exist ==null) {
				layout= inflater.inflate(R.layout.activity_bank_head_top, null);
				initView_two();
				df = new DecimalFormat("0.00");
				getAD_Data();
				init_msg();
			}else {
				if (LoginActivity.is_exist.equals("1")) {
					layout= inflater.inflate(R.layout.test_listview, null);
					initView();
					df = new DecimalFormat("0.00");
					getAD_Data();
					init_msg();
				}else {
					layout= inflater.inflate(R.layout.activity_bank_head_top, null);
					initView_two();
					df = new DecimalFormat("0.00");
					getAD_Data();
					init_msg();
				}
			}
		}
		// A cached layout may still be attached to the old container; it has to be detached first,
		// because adding a view that already has a parent throws IllegalStateException.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}
	/**
	 * Fetches page 1 of the records list and uses the count of the first entry to set the unread
	 * badge. The count is compared with "old_num" in the "msg.txt" preferences, which this class
	 * only reads.
	 */
	private void init_msg() {
		final Fenruninfo_jilu fenruninfo_jilu = new Fenruninfo_jilu();
		fenruninfo_jilu.setId(id);
		fenruninfo_jilu.setPage("1");
		RequestParam param = new RequestParam(WebSite.fenrun_detel_new, fenruninfo_jilu, getActivity(), 660);
		Log.e("2", "2");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a2", "a2");
				Fenrun_oneInfo fenrun_oneInfo = (Fenrun_oneInfo) result;
				hotlist_zhangdan_new_xx = fenrun_oneInfo.getData();
				if (hotlist_zhangdan_new_xx != null && hotlist_zhangdan_new_xx.size()>0) {
					String num = hotlist_zhangdan_new_xx.get(0).getCount();
					// The count must be a decimal integer string; anything else makes parseInt
					// throw inside the callback.
					int num_now = Integer.parseInt(num);

					final SharedPreferences msg_news_num_old_sp = getActivity().getSharedPreferences(
							"msg.txt", Context.MODE_PRIVATE);
					String old_num = msg_news_num_old_sp.getString("old_num", "0");
					int num_old = Integer.parseInt(old_num);

					if ("1".equals(LoginActivity.is_exist)) {// 走通知页面
						// A stored "0" is treated as "no cache" and the full count is shown; that
						// is the same result as subtracting zero.
						if (old_num.equals("0")) {// 如果没有缓存
							if (num_now>99) {
								textV_zhuzi_mo.setVisibility(View.VISIBLE);
								textV_zhuzi_mo.setText("99+");
							}else {
								textV_zhuzi_mo.setVisibility(View.VISIBLE);
								textV_zhuzi_mo.setText(num_now+"");
							}
						} else {
							// Only a positive difference shows the badge, capped at "99+". For
							// example, now 130 and old 20 gives 110, which displays "99+"; now 25
							// and old 20 displays "5"; now 20 and old 25 hides it.
							if (num_now>num_old) {//有新的消息
								if ((num_now-num_old)>99) {
									textV_zhuzi_mo.setVisibility(View.VISIBLE);
									textV_zhuzi_mo.setText("99+");
								}else {
									textV_zhuzi_mo.setVisibility(View.VISIBLE);
									textV_zhuzi_mo.setText((num_now-num_old)+"");
								}
							} else {// 无新消息
								textV_zhuzi_mo.setVisibility(View.GONE);
							}
						}
					}else {
						if (old_num.equals("0")) {// 如果没有缓存
							if (num_now>99) {
								textV_shuzi_top.setVisibility(View.VISIBLE);
								textV_shuzi_top.setText("99+");
							}else {
								textV_shuzi_top.setVisibility(View.VISIBLE);
								textV_shuzi_top.setText(num_now+"");
							}
						} else {
							if (num_now>num_old) {//有新的消息
								if ((num_now-num_old)>99) {
									textV_shuzi_top.setVisibility(View.VISIBLE);
									textV_shuzi_top.setText("99+");
								}else {
									textV_shuzi_top.setVisibility(View.VISIBLE);
									textV_shuzi_top.setText((num_now-num_old)+"");
								}
							} else {// 无新消息
								textV_shuzi_top.setVisibility(View.GONE);
							}
						}
					}
				}else {
					// An empty or null list hides whichever badge belongs to the current layout.
					if ("1".equals(LoginActivity.is_exist)) {// 走通知页面
						textV_zhuzi_mo.setVisibility(View.GONE);
					} else {
						textV_shuzi_top.setVisibility(View.GONE);
					}
				}
			}
			// A failed request leaves the badge in its inflated state.
			@Override
			public void onFailure(String message) {
			}
		});
	}
	/**
	 * Loads the banner ads, passing id as the type. When is_exist is "1" the news list request is
	 * started from here on both success and failure, so the list only loads after the ad call
	 * finishes.
	 */
	private void getAD_Data() {// 调接口
		FeedBack params = new FeedBack();
		params.setType(id);
		// 39 is the request code passed to RequestParam; each endpoint in this class uses its own
		// code.
		RequestParam param = new RequestParam(WebSite.AD_URL, params, getActivity(), 39);
		Log.e("3", "3");
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				Log.e("a3", "a3");
				ad_list = (ArrayList<AD_DataInfo>) result;
				// Banners rotate every 2500 ms, and ad_linear holds the on/off indicator dots.
				ad_gallery.start(getActivity(),ad_list, 2500, ad_linear,R.drawable.ad_gallery_on, R.drawable.ad_gallery_off);
				// The placeholder image is hidden only after the gallery has been started with
				// data.
				img_top_default.setVisibility(View.GONE);
				if ("1".equals(LoginActivity.is_exist)) {
					gettixianjl(); 
				}
			}
			@Override
			public void onFailure(String message) {
				if ("1".equals(LoginActivity.is_exist)) {
					gettixianjl();
				}
			}
		});
	}
	/**
	 * Sets up the list-style layout (is_exist "1"). Most menu buttons live in headerView, which is
	 * attached to the list in xianshi(), but lay_saosao, lay_mendian_erwei, lay_xy_zhangdan and
	 * lay_qb_zhangdan are looked up in the outer layout.
	 */
	private void initView() {
		spConfig = SPConfig
				.getInstance(getActivity().getApplicationContext());
		// The user info stored by SPConfig, its data and its profile are all dereferenced without
		// checks, so this needs a logged-in user saved beforehand.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		status = userinfo.getStatus();
		
		hotlist_shouru_top = new ArrayList<Xinwen_lei_msgInfo>();
		allhotlist_shouru_top = new ArrayList<Xinwen_lei_msgInfo>();
		// The list starts at page 1; getmore() increments this before each request.
		page_new = 1;

		mPullToRefreshView = (PullToRefreshView_xin) layout.findViewById(R.id.main_pull_refresh_view);
		listView = (ListView) layout.findViewById(R.id.listview_xin);
		layout.findViewById(R.id.lay_saosao).setOnClickListener(this);//扫一扫
		layout.findViewById(R.id.lay_mendian_erwei).setOnClickListener(this);//个码
		layout.findViewById(R.id.lay_xy_zhangdan).setOnClickListener(this);
		

		// headerView is inflated with no parent and only added to the ListView once the first page
		// arrives, so before that its clicks and ads have no visible host.
		headerView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(
				R.layout.activity_bank_head, null);		
		textView6666 = (TextView) headerView.findViewById(R.id.textView6666);
		textView7777 = (TextView) headerView.findViewById(R.id.textView7777);
		textView8888 = (TextView) headerView.findViewById(R.id.textView8888);
		imageView222222 = (ImageView) headerView.findViewById(R.id.imageView222222);
		imageView33333 = (ImageView) headerView.findViewById(R.id.imageView33333);
		imageView44444 = (ImageView) headerView.findViewById(R.id.imageView44444);
		
		headerView.findViewById(R.id.title_view).setOnClickListener(this);

		headerView.findViewById(R.id.all_btn).setOnClickListener(this);

		headerView.findViewById(R.id.ddlb).setOnClickListener(this);

		headerView.findViewById(R.id.wuliu).setOnClickListener(this);
		

		headerView.findViewById(R.id.baoxian).setOnClickListener(this);
		
		headerView.findViewById(R.id.lay_qb_zhanghu).setOnClickListener(this);//我的商户
		headerView.findViewById(R.id.lay_qb_sk).setOnClickListener(this);//收款
		headerView.findViewById(R.id.lay_qb_fenrun).setOnClickListener(this);//分润
		headerView.findViewById(R.id.lay_qb_myshanghu).setOnClickListener(this);//账务
		headerView.findViewById(R.id.lay_qb_bank).setOnClickListener(this);//通道
		headerView.findViewById(R.id.lay_qb_lianxi).setOnClickListener(this);//消息
		headerView.findViewById(R.id.lay_qb_message).setOnClickListener(this);//费率
		layout.findViewById(R.id.lay_qb_zhangdan).setOnClickListener(this);//账单
		headerView.findViewById(R.id.lay_qb_banka).setOnClickListener(this);//办卡
		headerView.findViewById(R.id.lay_qb_daikuan).setOnClickListener(this);//我要贷款
		headerView.findViewById(R.id.lay_qb_weizhang).setOnClickListener(this);//违章查询
		headerView.findViewById(R.id.lay_qb_more).setOnClickListener(this);//更多
		
		
		// In the list layout the badge is the one inside the header, which is why it is kept in a
		// separate field from textV_shuzi_top.
		textV_zhuzi_mo = (TextView) headerView.findViewById(R.id.textv_shuzi);
		im_more_1 = (ImageView) headerView.findViewById(R.id.im_more_1);
		im_more_2 = (ImageView) headerView.findViewById(R.id.im_more_2);
		im_more_3 = (ImageView) headerView.findViewById(R.id.im_more_3);
		tx_more_1 = (TextView) headerView.findViewById(R.id.tx_more_1);
		tx_more_2 = (TextView) headerView.findViewById(R.id.tx_more_2);
		tx_more_3 = (TextView) headerView.findViewById(R.id.tx_more_3);
		
		
		mPullToRefreshView.setOnHeaderRefreshListener_xin(this);
		mPullToRefreshView.setOnFooterRefreshListener_xin(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the header view
				if (allhotlist_shouru_top!=null && position > 0) {
					Xinwen_lei_msgInfo fenxiao_ListInfo = allhotlist_shouru_top.get(position-1);
					// Items with is_shipin "1" or "2" open the web page view, and all others open
					// the category detail screen by pid. A null is_shipin throws here.
					if (fenxiao_ListInfo.getIs_shipin().equals("1")||fenxiao_ListInfo.getIs_shipin().equals("2")) {
						Intent intent_p = new Intent();
						intent_p.putExtra("url",fenxiao_ListInfo.getUrl());
						intent_p.putExtra("title", "新闻详情");
						intent_p.putExtra("title1", fenxiao_ListInfo.getPosts_title());
						intent_p.putExtra("title2", fenxiao_ListInfo.getShort_description());
						intent_p.putExtra("pic", fenxiao_ListInfo.getCovers_picture());
						intent_p.setClass(getActivity(),XinwenWebview_testActivity.class);
						startActivity(intent_p);
					}else {
						Intent intent_p = new Intent();
						intent_p.setClass(getActivity(),XinwenleidelActivity_new.class);
						intent_p.putExtra("pid",fenxiao_ListInfo.getId());
						intent_p.putExtra("title",fenxiao_ListInfo.getTitle());
						startActivity(intent_p);
					}
				}
			}
		});
		
		ad_linear = (LinearLayout) headerView.findViewById(R.id.linear_ad);
		ad_gallery = (MyAdGallery) headerView.findViewById(R.id.gallery_ad);
		img_top_default = (ImageView) headerView.findViewById(R.id.img_top_default);
		
		ad_gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
			@Override
			public void onItemClick(int curIndex) {
				String url = ad_list.get(curIndex).getPicurl().trim();
				if (!url.startsWith("http")) {
					url = "http://" + url;
				}
				Uri uri = Uri.parse(url);
				Intent intent = new Intent();
				intent.setData(uri);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		});
	}
	/**
	 * Sets up the flat layout, where every button and the badge are looked up directly in layout.
	 * No list, pull-to-refresh or news paging is used here.
	 */
	private void initView_two() {
		spConfig = SPConfig
				.getInstance(getActivity().getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		status = userinfo.getStatus();
		
		im_more_1 = (ImageView) layout.findViewById(R.id.im_more_1);
		im_more_2 = (ImageView) layout.findViewById(R.id.im_more_2);
		im_more_3 = (ImageView) layout.findViewById(R.id.im_more_3);
		tx_more_1 = (TextView) layout.findViewById(R.id.tx_more_1);
		tx_more_2 = (TextView) layout.findViewById(R.id.tx_more_2);
		tx_more_3 = (TextView) layout.findViewById(R.id.tx_more_3);
		
		textView6666 = (TextView) layout.findViewById(R.id.textView6666);
		textView7777 = (TextView) layout.findViewById(R.id.textView7777);
		textView8888 = (TextView) layout.findViewById(R.id.textView8888);
		imageView222222 = (ImageView) layout.findViewById(R.id.imageView222222);
		imageView33333 = (ImageView) layout.findViewById(R.id.imageView33333);
		imageView44444 = (ImageView) layout.findViewById(R.id.imageView44444);
		
		layout.findViewById(R.id.title_view).setOnClickListener(this);
		
		layout.findViewById(R.id.all_btn).setOnClickListener(this);
		
		layout.findViewById(R.id.ddlb).setOnClickListener(this);
		
		layout.findViewById(R.id.wuliu).setOnClickListener(this);
		
		layout.findViewById(R.id.baoxian).setOnClickListener(this);
		
		layout.findViewById(R.id.lay_saosao).setOnClickListener(this);//扫一扫
		layout.findViewById(R.id.lay_mendian_erwei).setOnClickListener(this);//个码
		layout.findViewById(R.id.lay_xy_zhangdan).setOnClickListener(this);

		layout.findViewById(R.id.lay_qb_zhangdan).setOnClickListener(this);//账单
		layout.findViewById(R.id.lay_qb_zhanghu).setOnClickListener(this);//我的商户
		layout.findViewById(R.id.lay_qb_sk).setOnClickListener(this);//收款
		layout.findViewById(R.id.lay_qb_fenrun).setOnClickListener(this);//分润
		layout.findViewById(R.id.lay_qb_myshanghu).setOnClickListener(this);//账务
		layout.findViewById(R.id.lay_qb_bank).setOnClickListener(this);//通道
		layout.findViewById(R.id.lay_qb_lianxi).setOnClickListener(this);//消息
		layout.findViewById(R.id.lay_qb_message).setOnClickListener(this);//费率
		
		layout.findViewById(R.id.lay_qb_banka).setOnClickListener(this);//办卡
		layout.findViewById(R.id.lay_qb_daikuan).setOnClickListener(this);//我要贷款
		layout.findViewById(R.id.lay_qb_weizhang).setOnClickListener(this);//违章查询
		layout.findViewById(R.id.lay_qb_more).setOnClickListener(this);//更多
		
		
		textV_shuzi_top = (TextView) layout.findViewById(R.id.textv_shuzi);
		ad_linear = (LinearLayout) layout.findViewById(R.id.linear_ad);
		ad_gallery = (MyAdGallery) layout.findViewById(R.id.gallery_ad);
		img_top_default = (ImageView) layout.findViewById(R.id.img_top_default);
		ad_gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
			@Override
			public void onItemClick(int curIndex) {
				String url = ad_list.get(curIndex).getPicurl().trim();
				if (!url.startsWith("http")) {
					url = "http://" + url;
				}
				Uri uri = Uri.parse(url);
				Intent intent = new Intent();
				intent.setData(uri);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		});
	}
	/**
	 * Re-reads only status from storage on each resume, so the access checks in onClick follow a
	 * review change made on another screen. id is not refreshed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		status = userinfo.getStatus();
	}

	private DialogUtil loadDialogUtil;
	/**
	 * Loads the first page of the news list and hands it to xianshi(), which builds the adapter
	 * and attaches the header. This must run once before any refresh or getmore(), because those
	 * use adapter_fen.
	 */
	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(getActivity());
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page);
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_new, params, getActivity(), 891);
		Log.e("4", "4");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a4", "a4");
				Xinwen_lei_Info fenrun_jilu_down = (Xinwen_lei_Info) result;
				hotlist_shouru_top = fenrun_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				// Failure only shows a toast and closes the dialog; the header and menu in the
				// list layout stay unattached.
				Toast.makeText(getActivity(),"当前没有更多数据可以加载",Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	/**
	 * Used by pull-down refresh; onHeaderRefresh has already cleared both lists. It resets
	 * page_new to 1 so a later getmore() asks for page 2 again, and appends into the existing
	 * adapter instead of adding the header a second time.
	 */
	private void gettixianjl_shuaxin() {
		int page = 1;
		page_new=1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page);
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_new,params, getActivity(), 891);
		Log.e("5", "5");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a5", "a5");
				Xinwen_lei_Info fenrun_jilu_down = (Xinwen_lei_Info) result;
				hotlist_shouru_top = fenrun_jilu_down.getData();
				// A null data list would throw here, unlike in xianshi(), which checks for null.
				for (int i = 0; i < hotlist_shouru_top.size(); i++) {
					allhotlist_shouru_top.add(hotlist_shouru_top.get(i));
				}
				adapter_fen.notifyDataSetChanged();
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(),"当前没有更多数据可以加载",Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Appends the page to the cumulative list, then creates the adapter. The adapter is set before
	 * addHeaderView, which is only allowed on Android 4.4 and later. A second successful call
	 * would add the header again.
	 */
	private void xianshi() {// 判断是否为空
		if (hotlist_shouru_top != null && hotlist_shouru_top.size() > 0) {
			for (int i = 0; i < hotlist_shouru_top.size(); i++) {
				allhotlist_shouru_top.add(hotlist_shouru_top.get(i));
			}
			// The page buffer is cleared after copying, so a later failure check sees it as empty.
			hotlist_shouru_top.clear();
			adapter_fen = new Xinwen_threeAdapter(getActivity(), listView,allhotlist_shouru_top);
			listView.setAdapter(adapter_fen);
			listView.addHeaderView(headerView);
			if (loadDialogUtil!=null) {
				loadDialogUtil.dismiss();	
			}
		} else if (allhotlist_shouru_top == null
				|| allhotlist_shouru_top.size() == 0) {
			Toast.makeText(getActivity(), "当前没有更多数据...",
					Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
		}
	}

	/**
	 * Appends a later page to the list the existing adapter already shows. The adapter created in
	 * xianshi() must exist.
	 */
	private void xianshi_more() {// 判断是否为空
		if (hotlist_shouru_top != null && hotlist_shouru_top.size() > 0) {
			for (int i = 0; i < hotlist_shouru_top.size(); i++) {
				allhotlist_shouru_top.add(hotlist_shouru_top.get(i));
			}
			hotlist_shouru_top.clear();
			adapter_fen.notifyDataSetChanged();
			if (loadDialogUtil!=null) {
				loadDialogUtil.dismiss();	
			}
		} else if (allhotlist_shouru_top == null || allhotlist_shouru_top.size() == 0) {
			Toast.makeText(getActivity(), "当前没有更多数据...",Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
		}
	}
	/**
	 * The footer spinner is stopped after a fixed 1000 ms, whether or not the request has
	 * finished.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {
		getmore();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 停止刷新
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {// 刷新当前页面第一页
		// Both lists are cleared before the request, so the list shows empty until the response
		// arrives; notifyDataSetChanged only runs on success.
		hotlist_shouru_top.clear();
		allhotlist_shouru_top.clear();
		gettixianjl_shuaxin();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 停止刷新
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	
	/**
	 * page_new is incremented before the request and stepped back on failure, so a failed page
	 * is asked for again on the next pull.
	 */
	private void getmore() {
		page_new ++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page_new);
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_new,params, getActivity(), 891);
		Log.e("6", "6");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a6", "a6");
				Xinwen_lei_Info fenrun_jilu_down = (Xinwen_lei_Info) result;
				hotlist_shouru_top = fenrun_jilu_down.getData();
				xianshi_more();
			}
			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// hotlist_shouru_top was cleared by the last successful page, so this toast
				// normally shows after any failure.
				if (hotlist_shouru_top == null || hotlist_shouru_top.size() == 0) {
					Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		
		// data is read on every click for the web-link entries (bx_url, bk_url, dk_url), which are
		// compared with "" and must not be null.
		spConfig = SPConfig.getInstance(getActivity()
				.getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		
		// For gated entries, status "1" opens the feature. "2" sends the user to MinesfzActivity
		// when the stored profileStatus is "0" and to ZiliaoActivity otherwise. "3" and "4" only
		// show a toast. Any other value does nothing, and a null status throws.
		switch (v.getId()) {
		case R.id.lay_saosao://扫一扫
			Toast.makeText(getActivity(), "此功能暂未开放...", Toast.LENGTH_LONG).show();
			break;
		case R.id.wuliu:
			Intent toshouruActivity = new Intent(getActivity(), HuoDongActivity.class);
			startActivity(toshouruActivity);
			break;
		case R.id.ddlb:
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					// Request code -1 behaves like startActivity, so no result comes back to
					// onActivityResult.
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent todingdanActivity = new Intent(getActivity(),ZhangHuActivity.class);
				startActivity(todingdanActivity);
			}
			break;
		case R.id.lay_mendian_erwei://个码收款
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				huoqumendian();
			}
			break;
		case R.id.lay_qb_zhangdan://账单
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				huoqumendian1();
			}
			
			break;
		case R.id.lay_xy_zhangdan:
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent intent = new Intent(getActivity(),ShoukuanActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.baoxian:
			if (data.getBx_url().equals("")) {
				Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_LONG).show();
			}else {
				Intent web_messgae_to_xiechen2 = new Intent();
				web_messgae_to_xiechen2.setClass(getActivity(), Webview_xinActivity.class);
				web_messgae_to_xiechen2.putExtra("title", "生活缴费");
				web_messgae_to_xiechen2.putExtra("url", data.getBx_url());
				startActivity(web_messgae_to_xiechen2);	
			}
			break;
		case R.id.lay_qb_bank://通道
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent todingdanActivity = new Intent(getActivity(),
						ZhangDangActivity.class);
				startActivity(todingdanActivity);
			}
			break;
		case R.id.lay_qb_banka://办卡
			if (data.getBk_url().equals("")) {
				Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_LONG).show();
			}else {
				Intent web_messgae_to_xiechen = new Intent();
				web_messgae_to_xiechen.setClass(getActivity(), Webview_xinActivity.class);
				web_messgae_to_xiechen.putExtra("title", "极速办卡");
				web_messgae_to_xiechen.putExtra("url", data.getBk_url());
				startActivity(web_messgae_to_xiechen);	
			}
			break;
		case R.id.lay_qb_daikuan://我要贷款
			if (data.getDk_url().equals("")) {
				Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_LONG).show();
			}else {
				Intent web_messgae_to_xiechen1 = new Intent();
				web_messgae_to_xiechen1.setClass(getActivity(), Webview_xinActivity.class);
				web_messgae_to_xiechen1.putExtra("title", "我要贷款");
				web_messgae_to_xiechen1.putExtra("url", data.getDk_url());
				startActivity(web_messgae_to_xiechen1);	
			}
			break;
		case R.id.lay_qb_fenrun://分润
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					Intent toPersonActivity = new Intent(getActivity(),MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent intent = new Intent(getActivity(), Fenrun_leiji_newActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.lay_qb_lianxi://消息
			// Opening messages hides the badge for the current layout; nothing here updates the
			// stored old_num.
			if ("1".equals(LoginActivity.is_exist)) {
				textV_zhuzi_mo.setVisibility(View.GONE);
			} else {
				textV_shuzi_top.setVisibility(View.GONE);
			}
			Intent tomessageActivity = new Intent(getActivity(),Message_newActivity.class);
			tomessageActivity.putExtra("type_message", 0);
			startActivity(tomessageActivity);
			break;
		case R.id.lay_qb_message:
			Intent tofeilvActivity = new Intent(getActivity(),My_zf_feilv_listlActivity.class);
			startActivity(tofeilvActivity);
			break;
		case R.id.lay_qb_more://更多
			Intent intent_more = new Intent(getActivity(),MoreActivity.class);
			startActivity(intent_more);
			break;
		case R.id.lay_qb_myshanghu://账务
			Intent toshanghu = new Intent(getActivity(),Myshanghu_newActivity.class);
			startActivity(toshanghu);
			break;
		case R.id.lay_qb_sk://收款
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				//累计收款修改版
				Intent intent = new Intent(getActivity(),Leiji_shoukuan_newActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.lay_qb_zhanghu://我的商户
			if (status.equals("2")) {
				if (sp.getString("profileStatus").equals("0")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
							.show();
					Intent toPersonActivity = new Intent(getActivity(),
							MinesfzActivity.class);
					toPersonActivity.putExtra("shifouxiayibu", -1);
					startActivityForResult(toPersonActivity, -1);
				} else {
					Intent toPersonActivity = new Intent(getActivity(),
							ZiliaoActivity.class);
					startActivityForResult(toPersonActivity, -1);
				}
			} else if (status.equals("3")) {
				Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				//我的商户修改版
				Intent intent = new Intent(getActivity(),FenruntixianActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void QrCode() {
		Intent openCameraIntent = new Intent(getActivity(),CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}

	/**
	 * Counts visits in the "llw.txt" preference "size", which starts at "1". Values up to 3 show
	 * the guide screen and increase the counter, so the guide appears three times (sizes 1, 2 and
	 * 3) before ZhangdandelActivity is opened directly.
	 */
	private void changge_one() {
		final SharedPreferences msg_news_num_old_sp = getActivity().getSharedPreferences(
				"llw.txt", Context.MODE_PRIVATE);
		String size = msg_news_num_old_sp.getString("size", "1");
		if (Integer.parseInt(size) <= 3) {
			int size_xin = Integer.parseInt(size) + 1;
			SharedPreferences.Editor edit = msg_news_num_old_sp.edit();
			edit.putString("size", "" + size_xin);// 保存
			edit.commit();
			Intent tozhangdandelActivity = new Intent(getActivity(),
					Zhangdan_yindaoActivity.class);
			startActivity(tozhangdandelActivity);
		} else {
			Intent tozhangdandelActivity = new Intent(getActivity(),
					ZhangdandelActivity.class);
			startActivity(tozhangdandelActivity);
		}
	}

	/**
	 * Any RESULT_OK is treated as a scan result, and data must carry extras with "result". Code
	 * 102 shows NEW_SAOMA in a dialog that can only be closed with its button.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String scanResult = data.getExtras().getString("result");
			Log.e("scanResult:", "" + scanResult);
			Intent intent = new Intent(getActivity(), SaoMaActivity.class);
			intent.putExtra("SAOMA", scanResult);
			startActivity(intent);
		}
		if (resultCode == 102) {
			final String NEW_SAOMA = data.getStringExtra("NEW_SAOMA");
			tip = new TipDialog(NEW_SAOMA, getActivity(),
					R.style.Theme_Dialog_Scale, new TipDialog.TipDialogClickListener() {

						@Override
						public void onClick(View parentView) {
							tip.dismiss();
						}
					});
			tip.setCancelable(false);
			tip.show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private DialogUtil dialogUtil;
	/**
	 * Checks whether the account has a bill: is_flag "0" opens the add screen, "1" opens the
	 * detail screen, and other values do nothing.
	 */
	private void changge_zhangdan() {
		dialogUtil = new DialogUtil(getActivity());
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.panduan_zhangdan_new, 
				params, getActivity(), 865);
		Log.e("7", "7");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a7", "a7");
				dialogUtil.dismiss();
				Get_is_haszhangdan_Info info_msg = (Get_is_haszhangdan_Info) result;
				String is_flag = info_msg.getData().getIs_flag();
				if (is_flag.equals("0")) {// 没找到该商户的账单
					Intent toadd_zd = new Intent();
					toadd_zd.setClass(getActivity(), Add_zd_xinActivity.class);
					startActivity(toadd_zd);
				} else if (is_flag.equals("1")) {// 找到了
					Intent tozhangdandelActivity = new Intent(getActivity(),
							ZhangdandelActivity.class);
					startActivity(tozhangdandelActivity);
				}
			}
			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(getActivity(), "" + message,Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Checks whether a card is bound: is_bang "0" opens add-card with huidiao "tt", "1" opens the
	 * card list.
	 */
	private void changge() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.panduan_xinyonka_new,
				params, getActivity(), 860);
		Log.e("8", "8");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Log.e("a8", "a8");
				Get_is_bang_Info info_msg = (Get_is_bang_Info) result;
				String is_bang = info_msg.getData().getIs_bang();
				if (is_bang.equals("0")) {// 未绑卡
					Intent toaddbankActivity = new Intent(getActivity(),
							Add_bank_newlActivity.class);
					toaddbankActivity.putExtra("huidiao", "tt");
					startActivity(toaddbankActivity);
				} else if (is_bang.equals("1")) {// 绑着卡了
					Intent tobanklistActivity = new Intent(getActivity(),
							Add_bank_listlActivity.class);
					startActivity(tobanklistActivity);
				}
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), ""+message,Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void dialog_tishi() {
		DialogUtil dialog = new DialogUtil(getActivity(), "提示",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					
					@Override
					public void confirm() {
						// 跳转到实名认证
						Intent toPersonActivity = new Intent(getActivity(),
								MinesfzActivity.class);
						toPersonActivity.putExtra("shifouxiayibu", -1);
						startActivityForResult(toPersonActivity, -1);
					}
					
					@Override
					public void cancle() {

					}
				});
		TextView content = new TextView(getActivity());
		content.setText("请先实名认证！");
		dialog.setContent(content);
	}
	// 获取门店信息
	private void huoqumendian1() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static, params,
				getActivity(), 841);
		Log.e("9", "9");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			private String web_url;
			@Override
			public void onSuccess(Object result) {
				Log.e("a9", "a9");
				Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;

				String is_fix = info_mendian.getData().getIs_fix();
				Log.e("is_fix", ""+is_fix);
				// is_fix values: "1" has a fixed URL, "2" opens registration, "0" and "4" show the
				// server message, "3" requests a refreshed code, "5" shows the rejection dialog. A
				// null is_fix throws.
				if (is_fix.equals("1")) {
					web_url = info_mendian.getData().getFixUrl();

					Intent intent = new Intent(getActivity(),NewShouKuanActivity.class);
					intent.putExtra("web_url", web_url);
					startActivityForResult(intent, 101);
				} else if (is_fix.equals("2")) {
					Intent togudingsq = new Intent(getActivity(),
							ZhuCeActivity.class);
					togudingsq.putExtra("view", "no");
					startActivity(togudingsq);
				} else if (is_fix.equals("0")) {
					Toast.makeText(getActivity(), ""+info_mendian.getData().getMsg(), Toast.LENGTH_LONG).show();
				} else if (is_fix.equals("3")) {
					// dialogUtil_up must be created before up(), because both of its callbacks
					// dismiss it.
					dialogUtil_up = new DialogUtil(getActivity());
					up();
				}else if(is_fix.equals("4")){
					Toast.makeText(getActivity(), ""+info_mendian.getData().getMsg(), Toast.LENGTH_LONG).show();
				}else if(is_fix.equals("5")){
					dialog_tishi(""+info_mendian.getData().getMsg());
				}
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), ""+message,Toast.LENGTH_SHORT).show();
			}
		});
	}


	// 获取门店信息
	private void huoqumendian() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static, params,
				getActivity(), 841);
		Log.e("10", "10");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			private String web_url;
			@Override
			public void onSuccess(Object result) {
				Log.e("a10", "a10");
				Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;
				String is_fix = info_mendian.getData().getIs_fix();
				if (is_fix.equals("1")) { // 已固定
					web_url = info_mendian.getData().getFixUrl();
					Intent intent = new Intent(getActivity(),MendianerweiActivity.class);
					intent.putExtra("web_url", web_url);
					startActivity(intent);
				} else if (is_fix.equals("2")) { // 已注册但未固定
					Intent togudingsq = new Intent(getActivity(),
							ZhuCeActivity.class);
					togudingsq.putExtra("view", "no");
					startActivity(togudingsq);
				} else if (is_fix.equals("0")) { // 未注册
					Toast.makeText(getActivity(), ""+info_mendian.getData().getMsg(), Toast.LENGTH_LONG).show();
				} else if (is_fix.equals("3")) {
					dialogUtil_up = new DialogUtil(getActivity());
					up();
				}else if(is_fix.equals("4")){
					Toast.makeText(getActivity(), ""+info_mendian.getData().getMsg(), Toast.LENGTH_LONG).show();
				}else if(is_fix.equals("5")){
					dialog_tishi(""+info_mendian.getData().getMsg());
				}
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), ""+message,Toast.LENGTH_SHORT).show();
			}
		});
	}
	private DialogUtil dialogUtil_up;
	// 获取更新二维码
	private void up() {
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		RequestParam param = new RequestParam(WebSite.zhifu_yibao_new_up, params,
				getActivity(), 842);
		Log.e("11", "11");
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			private String message_first;
			@Override
			public void onSuccess(Object result) {
				Log.e("a11", "a11");
				dialogUtil_up.dismiss();
				String type = "1";
				zhifubaodownInfo_two zhifubao_Info = (zhifubaodownInfo_two) result;
				String web_url = zhifubao_Info.getData().getCode_url();
				String money = zhifubao_Info.getData().getPay_money();

				Intent intent = new Intent(getActivity(),Zhifuerwei_gudingActivity.class);
				intent.putExtra("web_url", web_url);
				intent.putExtra("money", money);
				intent.putExtra("type_input", type);
				startActivity(intent);
			}
			@Override
			public void onFailure(String message) {
				dialogUtil_up.dismiss();
				Toast.makeText(getActivity(), ""+message,Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	
	
	/**
	 * Shows the server message under a rejection title; confirming opens GudingsqActivity with
	 * view "no".
	 */
	private void dialog_tishi(String msg) {
		DialogUtil dialog = new DialogUtil(getActivity(), "审核不通过",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					
					@Override
					public void confirm() {
						Intent togudingsq = new Intent(getActivity(),
								GudingsqActivity.class);
						togudingsq.putExtra("view", "no");
						startActivity(togudingsq);
					}
					
					@Override
					public void cancle() {
						
					}
				});
		
		TextView content = new TextView(getActivity());
		content.setText(msg);
		dialog.setContent(content);
	}

}
