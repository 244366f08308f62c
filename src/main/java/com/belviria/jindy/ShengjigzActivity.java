/*
 * Shows an annual-income analysis screen whose main picture comes from an image URL stored with
 * the login data. onCreate runs initview, which reads that URL, the user's status and a seconds
 * timestamp and binds the header views, and then init_two, which configures the global image
 * loader and displays the URL in the image view. initview must run first because init_two uses
 * income_img and imageV_gz, which initview sets. load_img_Top is a separate path that sizes the
 * image view to the screen width while keeping the picture's aspect ratio. The right-hand header
 * text checks the status string before opening the QR-code screen.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;

public class ShengjigzActivity extends Activity implements View.OnClickListener {
	private SPConfig spConfig;
	private String status;
	private String income_img;
	/**
	 * Current time in whole seconds, as a string.
	 */
	private String ts;
	private Bitmap bitmap;
	private ImgAsync_List mImgAsync_List;
	private ImageLoader loader;
	private ImageView imageV_gz;
	private String income_img_new;
	private DisplayImageOptions options;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shengjigz);
		mImgAsync_List=new ImgAsync_List();
		initview();
		init_two();
	}

	private void init_two() {
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024)// 100 MiB
				.diskCacheFileCount(300) // 缓存的文件数量
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
		loader=ImageLoader.getInstance();
		// All three placeholders use the same default drawable, so loading, an empty URI and a
		// failure look the same.
		options=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.app_default_img) // resource or drawable
				.showImageForEmptyUri(R.drawable.app_default_img) // resource or drawable
				.showImageOnFail(R.drawable.app_default_img) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();



		// Loads asynchronously; the placeholder shows until the bitmap arrives, and a null
		// income_img falls to the empty-URI image.
		loader.displayImage(income_img, imageV_gz, options);
		ImageLoader.getInstance().loadImageSync(income_img);
	}

	@SuppressLint("HandlerLeak")
	private void initview() {
		spConfig=SPConfig.getInstance(this);
		LoginInfo_old loginInfo_new=spConfig.getUserInfo_new();
		LoginData data=loginInfo_new.getData();
		income_img=data.getIncome_img();
		log.e("@"+income_img);
		// Milliseconds divided by 1000 with integer division, so 1700000123456 becomes
		// "1700000123".
		long time=System.currentTimeMillis()/1000;
		ts=time+"";
		User_profile userinfo=data.getProfile();
		status=userinfo.getStatus();
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("年收益分析");
		ImageView imageV_fanhui=(ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_right=(TextView) findViewById(R.id.right_tv);
		textV_right.setText("推广");
		// The text is hidden here, although its click listener is still attached.
		textV_right.setVisibility(View.GONE);
		textV_right.setOnClickListener(this);
		imageV_gz=(ImageView) findViewById(R.id.imageView_gz);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shengjigz, menu);
		return true;
	}
	/**
	 * When loadDrawable returns a bitmap, it is used at once; otherwise a bundled drawable is
	 * shown, and a non-null bitmap delivered later through the callback replaces it. Every branch
	 * sizes the view to the full display width.
	 */
	void load_img_Top(String imageUrl) {
		Bitmap bitmap = mImgAsync_List.loadDrawable(this, imageUrl, (Bitmap imageDrawable, String imageUrl1) -> {
			if (imageDrawable != null) {
				imageV_gz.setImageBitmap(imageDrawable);
				Drawable drawable=imageV_gz.getDrawable();
				BitmapDrawable bd = (BitmapDrawable) drawable;
				Bitmap bm = bd.getBitmap();
				int bheight = bm.getHeight();
				int bwidth = bm.getWidth();
				// For a bitmap 600 pixels tall and 400 wide, picScale is 1.5, so on a display 1080
				// pixels wide the view becomes 1620 pixels tall.
				double picScale = (double) bheight / bwidth;
				WindowManager wm =    (WindowManager) getSystemService("window");
				int width = wm.getDefaultDisplay().getWidth();
				double height=width*picScale;
				// The height is truncated by the int cast, and the params type assumes the view's
				// parent is a LinearLayout.
				imageV_gz.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
				// 网络访问回来，缓存为空，直接使用回调魂村
			}
		}, null);
		if (bitmap != null) {
			// 如果缓存中有，直接设置
			imageV_gz.setImageBitmap(bitmap);

			Drawable drawable=imageV_gz.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawable;
			Bitmap bm = bd.getBitmap();
			int bheight = bm.getHeight();
			int bwidth = bm.getWidth();
			double picScale = (double) bheight / bwidth;
			WindowManager wm =    (WindowManager) getSystemService("window");
			int width = wm.getDefaultDisplay().getWidth();
			double height=width*picScale;
			imageV_gz.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
		} else {
			// Fixed ratio 1158/720 ≈ 1.608 for the bundled drawable: a 720-wide display gives
			// height 1158 and a 1080-wide one gives 1737.
			double w= Double.parseDouble("720");
			double picScale=Double.valueOf(Double.parseDouble("1158"))/w;
			int width = ((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth();
			double height=width*picScale;
			imageV_gz.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
			imageV_gz.setImageResource(R.drawable.shengji_new);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_img_left:
				finish();
				break;
				case R.id.right_tv:
					// A null status throws here. Codes "2", "3" and "4" show a reason and stop,
					// only "1" opens the QR screen, and any other value does nothing.
					if (status.equals("2")) {
						Toast.makeText(ShengjigzActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("3")) {
						Toast.makeText(ShengjigzActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("4")) {
						Toast.makeText(ShengjigzActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("1")) {
						Intent toQRintent = new Intent();
						toQRintent.setClass(this, ErweimaActivity_two.class);
						startActivity(toQRintent);
					}
		}
	}
	/**
	 * inJustDecodeBounds reads only the resource's dimensions without allocating a bitmap; the
	 * result is height/width, so a 720×1158 image gives about 1.608.
	 */
	double picscale(int id) {
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inJustDecodeBounds=true;
		BitmapFactory.decodeResource(getResources(), id, opts);
		int width=opts.outWidth;
		int height=opts.outHeight;
		Log.e("w+h", width+"="+height);
		double picScale=(double)height/width;
		return picScale;
	}
}
