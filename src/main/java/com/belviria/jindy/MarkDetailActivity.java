/*
 * Shows one product. Its fields arrive as Intent extras, its page loads in a WebView, and the
 * screen offers add-to-cart, buy, a QQ chat with support, and sharing. onCreate reads the support
 * QQ number from stored login info, then runs initHead, initUI and initData in that order;
 * initData must come after initUI because it loads the showUrl that initUI reads. The share
 * thumbnail bm is filled later by Glide callbacks, and the share handlers use whatever bm holds
 * when tapped.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the screen and the share dialog, and as the listener for QQ
 * share results.
 */
public class MarkDetailActivity extends Activity implements OnClickListener,
        IUiListener {

    private RelativeLayout buy_right, add_cart;
    private Dialog dialog;
    private WebView webView;
    private ImageView imageView1;

    /**
     * Created in onCreate from Constant.APPID and the application context, and used only for
     * shareToQQ.
     */
    private Tencent mTencent;
    private SPConfig spConfig;
    /**
     * Support QQ number taken from the stored login data and put into the chat URL on a price tap.
     */
    private String qq_num;

    private TextView tv_price;
    /**
     * The 100x100 thumbnail set by the Glide callbacks. It is null until a load finishes and is
     * passed as is to the QQ and wechatShare_bit calls.
     */
    private Bitmap bm;
    /**
     * Copied from Intent extras in initUI; each is null if its extra is missing. priceNew is
     * expected to be a whole number that Long.parseLong can read.
     */
    private String priceNew, goodname, desc, showUrl, shareUrl, goodsId,
            shopimage;
	private String descript;
	  private DialogUtil dialogUtil;
	  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_detail);
        mTencent = Tencent.createInstance(Constant.APPID,
                MarkDetailActivity.this.getApplicationContext());

        spConfig = SPConfig.getInstance(getApplicationContext());
        // Needs stored login info with data present, since both results are used without a null
        // check.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        qq_num = data.getKf_qq();
        initHead();
        initUI();
        initData();
    }

    /**
     * Because finish() is overridden here, the back arrow, which calls finish(), also clears the
     * window's views before closing.
     */
    @Override
    public void finish() {
        // 关闭前移除窗口中的所有视图
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    private void initData() {
        // The loading dialog is closed by a timer 1800 ms later, not when the page finishes
        // loading.
        dialogUtil = new DialogUtil(this, "1", "2", "3");
        // new Handler() binds to the looper of the calling thread, here the main thread from
        // onCreate, so the dismiss runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dialogUtil.dismiss();
			}
		}, 1800);
        webView = (WebView) findViewById(R.id.webView_xin);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.supportMultipleWindows();
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);

        // 获得用户焦点
        webSettings.setNeedInitialFocus(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片：
        // Together these make the page honour its viewport width and start zoomed out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl(showUrl);
    }

    private void initUI() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        showUrl = intent.getStringExtra("show_url");
        shareUrl = intent.getStringExtra("share_url");
        priceNew = intent.getStringExtra("priceNew");
        goodname = intent.getStringExtra("goodname");
        desc = intent.getStringExtra("desc");
        shopimage = intent.getStringExtra("shopimage");
        imageView1 = (ImageView) findViewById(R.id.imageView1);

        // Glide loads shopimage off the main thread and calls onResourceReady on it. The callback
        // shows the full image, then swaps in a 100x100 scaled copy.
        Glide.with(this).load(shopimage).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(
                            Bitmap resource,
                            GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView1.setImageBitmap(resource);
                        log.e("--------");
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource,
                                100, 100, true);
                        imageView1.setImageBitmap(thumbBmp);
                        // Reads the scaled copy back. The cast holds because setImageBitmap wraps
                        // the bitmap in a BitmapDrawable, so bm ends up as the 100x100 copy.
                        bm = ((BitmapDrawable) imageView1.getDrawable())
                                .getBitmap();
                        if (bm == null) {
                            log.e("111111");
                        } else {
                            log.e("222222");
                        }
                    }
                });

        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
        // For priceNew "1999", parseLong gives 1999 and changeF2Y turns it into the text shown
        // after "￥". A null or non-numeric value throws NumberFormatException, which is caught and
        // leaves the text from the layout.
        try {
            long parseLong = Long.parseLong(priceNew);
            String changeF2Y = AmountUtils.changeF2Y(parseLong);
            tv_price.setText("￥" + changeF2Y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        add_cart = (RelativeLayout) findViewById(R.id.add_cart);
        buy_right = (RelativeLayout) findViewById(R.id.buy_right);
        add_cart.setOnClickListener(this);
        buy_right.setOnClickListener(this);
    }

    /**
     * Sets the title, wires the back arrow and shows the share icon, whose taps land in onClick.
     */
    private void initHead() {
        ((TextView) findViewById(R.id.head_text_title)).setText("详情");
        findViewById(R.id.head_img_left).setOnClickListener(this);
        ImageView img_right = (ImageView) findViewById(R.id.head_img_right);
        img_right.setOnClickListener(this);
        img_right.setImageResource(R.drawable.sc_share);
        img_right.setVisibility(View.VISIBLE);
    }

    /**
     * 判断qq是否可用
     */
    public boolean isQQClientAvailable() {
        // Scans every installed package and returns true at the first whose name matches either QQ
        // package, ignoring case. A null list or no match gives false.
        final PackageManager packageManager = this.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_right:

                // The share icon reloads the thumbnail and opens the dialog at once. The load
                // finishes asynchronously, so a share picked before it completes uses the previous
                // bm, which is null if no load has finished yet.
                Glide.with(this).load(shopimage).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                                imageView1.setImageBitmap(resource);
                                log.e("--------");
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(
                                        resource, 100, 100, true);
                                imageView1.setImageBitmap(thumbBmp);
                                bm = ((BitmapDrawable) imageView1.getDrawable())
                                        .getBitmap();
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
                finish();
                break;
            case R.id.add_cart:
                AddGoodsCart();
                break;
            case R.id.buy_right:
                Intent intent2 = new Intent(this, Goumai2Activity.class);
                intent2.putExtra("goodsId", goodsId);
                intent2.putExtra("priceNew", priceNew);
                intent2.putExtra("goodname", goodname);
                intent2.putExtra("desc", desc);
                intent2.putExtra("shopimage", shopimage);
                intent2.putExtra("goodsId", goodsId);
                startActivity(intent2);
                break;
            case R.id.tv_price:

                // A price tap opens a QQ chat with qq_num through the mqqwpa URL scheme, or shows
                // a toast if neither QQ package is installed.
                if (isQQClientAvailable()) {
                    final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                            + qq_num + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(qqUrl)));
                } else {
                    Toast.makeText(this, "您还没安装qq，请先安装qq，谢谢", Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.lay_no:
            case R.id.lay_diss:
                // These ids exist only in the share dialog's layout, so dialog has been built by
                // dialog() before either can be clicked.
                dialog.dismiss();
                break;

            case R.id.qq_share_iv_new:
                // Builds the QQ share bundle from the link, thumbnail, name, description and app
                // name. shareToQQ reports the outcome to this activity's onComplete, onCancel or
                // onError.
                Bundle paramBundle = ShareUtil
                        .getInstance()
                        .qqShare(
                                shareUrl,
                                bm,
                                goodname,
                                desc,
                                getResources().getString(R.string.app_name));
                mTencent.shareToQQ(this, paramBundle, this);

                dialog.dismiss();
                break;
            case R.id.addregisterweixin_new:
                dialog.dismiss();
                // The two wechatShare_bit cases differ only in the first argument, 0 here and 1
                // below.
                ShareUtil.getInstance().wechatShare_bit(0, shareUrl,
                        goodname, desc, bm, MarkDetailActivity.this);
                break;
            case R.id.addregisterfriend_new:
                dialog.dismiss();
                ShareUtil.getInstance().wechatShare_bit(1, shareUrl,
                        goodname, desc, bm, MarkDetailActivity.this);

                break;
            case R.id.addregistersms_new:

                dialog.dismiss();
                Toast.makeText(this, "短息", Toast.LENGTH_LONG).show();
                // Starts the intent from smsShare for result with request code 1002; its body is a
                // fixed message followed by shareUrl.
                startActivityForResult(ShareUtil.getInstance().smsShare(
                        "探卡支付-全球领先无卡支付创业平台！",
                        "探卡支付秒到账，分享裂变收益高，月入过万不是梦！"
                                + shareUrl), 1002);

                break;

            default:
                break;
        }

    }

    private void qqShare() {
    }

    // 分享的方式
    private void dialog() {

        // A new dialog is built on each call and replaces the field, so dismiss calls act on the
        // latest one.
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.addpopwindow_web_x2, null);

        inflate.findViewById(R.id.lay_no).setOnClickListener(this);
        inflate.findViewById(R.id.lay_diss).setOnClickListener(this);
        inflate.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
        inflate.findViewById(R.id.addregisterweixin_new).setOnClickListener(
                this);
        inflate.findViewById(R.id.addregisterfriend_new).setOnClickListener(
                this);
        inflate.findViewById(R.id.addregistersms_new).setOnClickListener(this);

        window.setContentView(inflate);
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT); // 宽度铺满屏幕
        window.setGravity(Gravity.BOTTOM);

        dialog.show();
    }
    /**
     * Progress dialog for the add-to-cart request; a new one is made per request and dismissed in
     * both callbacks.
     */
    private DialogUtil loadDialogUtil;

    private void AddGoodsCart() {
        loadDialogUtil = new DialogUtil(this);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);

        // The request carries goodsId as category_id, psize "1", and the user id stored under
        // "new_user_id". 900 is passed to RequestParam as its fourth argument.
        ModelGoodsList params = new ModelGoodsList();
        params.setCategory_id(goodsId);
        params.setPsize("1");
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.AddGoodsCart,
                params, MarkDetailActivity.this, 900);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                loadDialogUtil.dismiss();
                Toast.makeText(MarkDetailActivity.this, "已放入你的购物车",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String result) {
                loadDialogUtil.dismiss();
                // Concatenation with "" turns a null message into the text "null" instead of
                // passing null.
                Toast.makeText(MarkDetailActivity.this, "" + result,
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

	/**
	 * Called when the user cancels a QQ share; logs it and shows a toast.
	 */
	@Override
	public void onCancel() {
		log.i("分享取消");
		Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject values) {
		log.i("分享成功");
		Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Logs the SDK's error code, message and detail, but the toast shows only a generic failure
	 * text.
	 */
	@Override
	public void onError(UiError e) {
		log.i("onError:" + "code:" + e.errorCode + ", msg:"
                + e.errorMessage + ", detail:" + e.errorDetail);
		Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();

	}

}
