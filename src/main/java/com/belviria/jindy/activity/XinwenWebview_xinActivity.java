/*
 * Shows the same kind of web page, driven by the intent extras "url", "title", "title1", "title2"
 * and "pic", but has no thumbnail view, so nothing is loaded from pic here. When a WeChat option
 * in the share dialog is tapped, onClick passes wechatShare a file path built from pic instead of
 * a bitmap. The back button steps through WebView history before closing, and finish clears the
 * window's views first.
 */
package com.belviria.jindy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.Tencent;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

public class XinwenWebview_xinActivity extends BaseActivity implements
		View.OnClickListener {
	private DialogUtil dialogUtil;
	private Tencent mTencent;
	private Dialog editShop_dialog;
	private Context mContext;
	private TextView textV_title;
	private Intent intent;
	private String title;
	private WebView webView;
	private String url;
	private String title_xin;
	private String title_two;
	private String title_miao;
	private String pic;
	private String name_user;
	private String money;
	private Dialog dialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwen_web_x);
		SPConfig spconfig = SPConfig.getInstance(this);
		// Assumes a stored login: the user's name comes through a chain of getters with no null
		// checks. It is used only in the SMS and fenxiang_btn_ok texts.
		LoginInfo_old login_info = spconfig.getUserInfo_new();
		LoginData login_data = login_info.getData();
		User_profile userinfo = login_data.getProfile();
		name_user = userinfo.getName();
		mContext = this;
		mTencent = Tencent.createInstance(Constant.APPID,
				getApplicationContext());
		TextView textV_right_tv = (TextView) findViewById(R.id.right_tv);
		textV_right_tv.setVisibility(View.VISIBLE);
		textV_right_tv.setOnClickListener(this);
		textV_right_tv.setText("分享");
		Intent intent = getIntent();
		intent.getStringExtra("title");
		textV_title = (TextView) findViewById(R.id.head_text_title);
		url = intent.getStringExtra("url");
		title_xin = intent.getStringExtra("title");
		title_two = intent.getStringExtra("title1");
		title_miao = intent.getStringExtra("title2");
		pic = intent.getStringExtra("pic");
		log.e("##" + pic);
		// Null or a single space gives the default title "新闻"; any other value, including "", is
		// shown as is.
		if (title_xin != null && !title_xin.equals(" ")) {
			textV_title.setText(title_xin + "");
		} else {
			textV_title.setText("新闻");
		}
		findViewById(R.id.head_img_left).setOnClickListener(this);
		// The DialogUtil instance is closed by a runnable posted to the main thread, which runs
		// after 1800 ms.
		dialogUtil = new DialogUtil(this, "1", "2", "3");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialogUtil.dismiss();
			}
		}, 1800);
		webView = (WebView) findViewById(R.id.mywebview);
		// Without this client, link taps would leave the app for an external browser; with it,
		// pages load in this WebView.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true); // 关键点
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true); // 设置出现缩放工具
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.supportMultipleWindows();
		// Cache mode LOAD_NO_CACHE makes every load go to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setNeedInitialFocus(true);
		webSettings.setBuiltInZoomControls(true); // 设置支持缩放
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true); // 支持自动加载
		webView.loadUrl(url);
	}

	/**
	 * Removing all views from the decor view before super.finish() detaches the WebView from the
	 * window as the activity closes.
	 */
	public void finish() {
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	/**
	 * Builds a fresh dialog on each share tap and stores it in dialog, which the dismiss cases in
	 * onClick rely on. It sits at the bottom of the screen at full width.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.addpopwindow_web_x, null);
		layout.findViewById(R.id.lay_no).setOnClickListener(this);
		layout.findViewById(R.id.lay_diss).setOnClickListener(this);
		layout.findViewById(R.id.addregisterweixin_new).setOnClickListener(
				this);
		layout.findViewById(R.id.addregisterfriend_new).setOnClickListener(
				this);
		window.setContentView(layout);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_tv:
			dialog();
			break;
		case R.id.head_img_left:
			// History is consumed one page per tap; the WebView is destroyed and the activity
			// finished only when canGoBack() is false.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				webView.destroy();
				finish();
			}
			break;
		case R.id.qq_share_iv_new:
			dialog.dismiss();
			break;
		case R.id.addregisterfriend_new:
			dialog.dismiss();
			// Both branches are identical. The thumbnail path is the disk cache directory for
			// AppConfig.PATH_IMG, then a slash, then ImageCache.hashKeyForDisk(pic); this class
			// never writes that file itself.
			if (title_xin != null && !title_xin.equals(" ")) {
				ShareUtil
						.getInstance()
						.wechatShare(
								1,
								url,
								title_two,
								title_miao,
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache.hashKeyForDisk(pic),
								XinwenWebview_xinActivity.this);
			} else {
				ShareUtil
						.getInstance()
						.wechatShare(
								1,
								url,
								title_two,
								title_miao,
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache.hashKeyForDisk(pic),
								XinwenWebview_xinActivity.this);
			}

			break;
		case R.id.addregisterweixin_new:
			dialog.dismiss();
			// Same share as the case above, with first argument 0 instead of 1.
			if (title_xin != null && !title_xin.equals(" ")) {
				ShareUtil
						.getInstance()
						.wechatShare(
								0,
								url,
								title_two,
								title_miao,
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache.hashKeyForDisk(pic),
								XinwenWebview_xinActivity.this);
			} else {
				ShareUtil
						.getInstance()
						.wechatShare(
								0,
								url,
								title_two,
								title_miao,
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache.hashKeyForDisk(pic),
								XinwenWebview_xinActivity.this);
			}

			break;
		case R.id.addregistersms_new:
			dialog.dismiss();
			// The text joins the merchant name, money and url; 1002 is the request code.
			startActivityForResult(ShareUtil.getInstance().smsShare("扫二维码就可以支付！",
					" 商户：" + name_user + " 正在向您发起一笔金额为￥" + money
							+ "的收款，该二维码支持以下所有平台扫码收款！" + url), 1002);
			break;
		case R.id.fenxiang_btn_ok:
			ShareUtil.getInstance().wechatShare(0, url, "扫二维码就可以支付！",
					" 商户：" + name_user + " 正在向您发起一笔金额为￥" + money
							+ "的收款，该二维码支持以下所有平台扫码收款！",
					"APP_IMG", XinwenWebview_xinActivity.this);
			break;
		// Both close options only dismiss the dialog.
		case R.id.lay_no:
			dialog.dismiss();
			break;
		case R.id.lay_diss:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
