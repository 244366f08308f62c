/*
 * Shows a web page in a WebView, taking its URL, header title, share title, share description and
 * thumbnail URL from the intent extras "url", "title", "title1", "title2" and "pic". onCreate
 * loads the thumbnail with Glide, scales it to 100x100 and keeps it in bm. The WeChat share
 * options later pass bm to ShareUtil.wechatShare_bit. The share button reloads the thumbnail and
 * opens a bottom dialog whose buttons route back to onClick. The back button steps through WebView
 * history and closes the activity only when none is left.
 */
package com.belviria.jindy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.Tencent;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

public class XinwenWebview_testActivity extends BaseActivity implements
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
	private ImageView imageView1;
	/**
	 * Scaled thumbnail set by the Glide callbacks; it stays null until the first load completes.
	 */
	private Bitmap bm;
	private String pic;
	private String name_user;
	private String money;
	private Dialog dialog;

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwen_web_test);
		// The user's name is read once here. Each getter result in this chain is dereferenced
		// without a null check, so a stored login must exist.
		SPConfig spconfig = SPConfig.getInstance(this);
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
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		url = intent.getStringExtra("url");
		title_xin = intent.getStringExtra("title");
		title_two = intent.getStringExtra("title1");
		title_miao = intent.getStringExtra("title2");
		pic = intent.getStringExtra("pic");
		log.e("##" + pic);
		// A null title or exactly one space falls back to "新闻"; an empty string "" passes the
		// check and leaves the header blank.
		if (title_xin != null && !title_xin.equals(" ")) {
			textV_title.setText(title_xin + "");
		} else {
			textV_title.setText("新闻");
		}
		// Glide delivers the bitmap on the main thread. The code shows a 100x100 copy and reads it
		// back through the view's BitmapDrawable, so bm ends up as that scaled copy, not the full
		// image.
		Glide.with(mContext).load(pic).asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource,
							GlideAnimation<? super Bitmap> glideAnimation) {
						imageView1.setImageBitmap(resource);
						log.e("--------");
						Bitmap bitmap2 = Bitmap
								.createScaledBitmap(resource, 100, 100, true);
						imageView1.setImageBitmap(bitmap2);
						BitmapDrawable bd = (BitmapDrawable) imageView1
								.getDrawable();
						bm = bd.getBitmap();
						if (bm == null) {
							log.e("111111");
						} else {
							log.e("222222");
						}
					}
				});
		findViewById(R.id.head_img_left).setOnClickListener(this);
		dialogUtil = new DialogUtil(this, "1", "2", "3");
		// The DialogUtil instance is dismissed after a fixed 1800 ms, whether or not the page has
		// loaded.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialogUtil.dismiss();
			}
		}, 1800);
		webView = (WebView) findViewById(R.id.mywebview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true); // 关键点
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webSettings.setSupportZoom(true); // 设置出现缩放工具
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.supportMultipleWindows();
		// With LOAD_NO_CACHE every load goes to the network rather than the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setNeedInitialFocus(true);
		webSettings.setBuiltInZoomControls(true); // 设置支持缩放
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Together with the wide viewport, overview mode zooms the page out to fit its content
		// width on screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true); // 支持自动加载
		webView.loadUrl(url);
	}

	/**
	 * Clears the window's whole view tree before the normal finish, so the WebView and the other
	 * views are detached when the activity ends.
	 */
	@Override
	public void finish() {
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	/**
	 * Each call builds a new bottom-aligned, full-width dialog and replaces the dialog field; its
	 * close and share options all dispatch to onClick below.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.addpopwindow_web_x, null);
		layout.findViewById(R.id.lay_no).setOnClickListener(this);
		layout.findViewById(R.id.lay_diss).setOnClickListener(this);
		layout.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
		layout.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
		window.setContentView(layout);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_tv:
			// The image is reloaded, but the dialog opens at once. A share tapped before this
			// callback fires uses the previous bm, or null if no load has finished yet.
			Glide.with(mContext).load(pic).asBitmap()
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							imageView1.setImageBitmap(resource);
							log.e("--------");
							Bitmap bitmap2 = Bitmap.createScaledBitmap(resource,
									100, 100, true);
							imageView1.setImageBitmap(bitmap2);
							BitmapDrawable bd = (BitmapDrawable) imageView1
									.getDrawable();
							bm = bd.getBitmap();
							if (bm == null) {
								log.e("111111");
							} else {
								log.e("222222");
							}
						}
					});
			dialog();
			break;
		case R.id.head_img_left:
			// Back first walks WebView history; only when there is none left is the WebView
			// destroyed and the activity finished.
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
			// Both branches make the same call: the shared link is url, with the "title1" and
			// "title2" extras as text and bm as thumbnail. The first argument is 1 here and 0 in
			// the next case.
			if (title_xin != null && !title_xin.equals(" ")) {
				ShareUtil.getInstance().wechatShare_bit(1, url, title_two, title_miao, bm,
						XinwenWebview_testActivity.this);
			} else {
				ShareUtil.getInstance().wechatShare_bit(1, url, title_two, title_miao, bm,
						XinwenWebview_testActivity.this);
			}

			break;
		case R.id.addregisterweixin_new:
			dialog.dismiss();
			if (title_xin != null && !title_xin.equals(" ")) {
				ShareUtil.getInstance().wechatShare_bit(0, url, title_two, title_miao, bm,
						XinwenWebview_testActivity.this);
			} else {
				ShareUtil.getInstance().wechatShare_bit(0, url, title_two, title_miao, bm,
						XinwenWebview_testActivity.this);
			}

			break;
		case R.id.addregistersms_new:
			dialog.dismiss();
			// The SMS text embeds the user's name from onCreate, money and url; 1002 is the
			// request code for the result.
			startActivityForResult(ShareUtil.getInstance().smsShare("扫二维码就可以支付！",
					" 商户：" + name_user + " 正在向您发起一笔金额为￥" + money
							+ "的收款，该二维码支持以下所有平台扫码收款！" + url), 1002);
			break;
		case R.id.fenxiang_btn_ok:
			ShareUtil.getInstance().wechatShare(0, url, "扫二维码就可以支付！",
					" 商户：" + name_user + " 正在向您发起一笔金额为￥" + money
							+ "的收款，该二维码支持以下所有平台扫码收款！",
					"APP_IMG", XinwenWebview_testActivity.this);
			break;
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
