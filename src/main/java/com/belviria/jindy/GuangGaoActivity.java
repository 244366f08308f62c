/*
 * Shows an advert on a splash screen and then moves on to LoginActivity and finishes, unless the
 * advert itself is opened. onCreate starts a four-second countdown and a chain of two requests: a
 * token request, whose access token is kept in a static field, and then an advert request, whose
 * status decides between skipping straight to login and showing the advert image. Tapping the skip
 * label, the countdown ending, or either request failing each lead to login. onDestroy nulls the
 * timer, and the request callbacks treat that null as the sign that the screen is gone and must
 * not navigate again.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TokenInfo;
import com.belviria.jindy.info.Token_infoData;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.post.GuanGao;
import com.belviria.jindy.post.GuanGaoData;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;

public class GuangGaoActivity extends Activity {
	/**
	 * Public and static so other code can read the access token obtained here.
	 */
	public static String accessToken_xin;
	private ImageView im, im1;
	private TextView tv;
	private CountDownTimer timer;
	/**
	 * Stays 0 until the advert reply arrives, so taps on the image before then do nothing.
	 */
	private int status;
	private String jump, imgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guang_gao);
		im = (ImageView) findViewById(R.id.imageView1);
		im1 = (ImageView) findViewById(R.id.imageView2);
		tv = (TextView) findViewById(R.id.textView1);
		initToken_first();
		// Sets the label before the timer's first tick replaces it.
		tv.setText("4跳过");
		startCountDownTime(4); // 倒计时若干秒
		im.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(status==1){
					Intent web_messgae_to_xiechen = new Intent();
					web_messgae_to_xiechen.setClass(GuangGaoActivity.this,
					Webview_xinActivity.class);
					web_messgae_to_xiechen.putExtra("title", "");
					web_messgae_to_xiechen.putExtra("url", jump);
					startActivityForResult(web_messgae_to_xiechen, 100);
					// Stopping the countdown keeps onFinish from opening login while the advert
					// page is shown.
					timer.cancel();
				}
			}
		});
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuangGaoActivity.this, LoginActivity.class);
				startActivity(intent);
				timer.cancel();
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The web view was started with request code 100, but this checks the result code; only a
		// result of 100 moves on to login.
		if (resultCode==100){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void startCountDownTime(long time) {
		timer = new CountDownTimer(time * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division of the remaining milliseconds, so 3400 shows as 3.
				tv.setText(millisUntilFinished / 1000 + "跳过");
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(GuangGaoActivity.this, LoginActivity.class);
				startActivity(intent);
				timer.cancel();
				finish();
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the field to null after cancelling lets late request callbacks detect that the
		// screen has been destroyed.
		timer.cancel();
		timer = null;
	}

	private void initToken_first() {
		TokenInfo info = new TokenInfo();
		info.setAccount("merchantapi");
		info.setKey("YOUR_API_KEY");
		RequestParam param = new RequestParam(WebSite.gettoken_Url, info,
				this, 721);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Token_infoData data = (Token_infoData) result;
				accessToken_xin = data.getAccessToken();
				// The advert request is sent only once a token has arrived; a token failure goes
				// straight to login instead.
				getdata();
			}

			@Override
			public void onFailure(String message) {
				if (timer == null) {
					return;
				}
				Intent intent = new Intent(GuangGaoActivity.this, LoginActivity.class);
				startActivity(intent);
				timer.cancel();
				finish();
			}
		});
	}

	private void getdata() {
		final ModelGoodsList params = new ModelGoodsList();
		RequestParam param = new RequestParam(NewConstants.guangao, params, this, 934);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				if (timer == null) {
					return;
				}
				GuanGao back_gg = (GuanGao) result;
				GuanGaoData data = back_gg.getData();
				status = data.getStatus();
				imgUrl = data.getImgUrl();
				jump=data.getJump();
				// Status 0 means no advert, and login opens at once; any other value loads the
				// image, which opens the jump link only when the status is exactly 1.
				if (status == 0) {
					Intent intent = new Intent(GuangGaoActivity.this, LoginActivity.class);
					startActivity(intent);
					timer.cancel();
					finish();
				} else {
					Glide.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(im);
				}
			}

			@Override
			public void onFailure(String message) {
				if (timer == null) {
					return;
				}
				Intent intent = new Intent(GuangGaoActivity.this, LoginActivity.class);
				startActivity(intent);
				timer.cancel();
				finish();
			}
		});
	}
}
