package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.MyWeiViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Pay QR code of an order: draws the "web_url" extra (the pay link the server returned) as a QR
 * code for the payer to scan, with the "money" extra and the caller's "title" (a default title
 * when there is none). The button opens the same link on this phone. "type_input" is kept as the
 * callers pass it ("1" collection, "2" upgrade fee, "" order or bill).
 */
public class ZhifuerweiActivity extends Activity implements View.OnClickListener {
	protected String web_url;
	protected String money;
	protected String type_input;
	protected String title;
	private Bitmap bitmap_erweima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and default title come from overridable methods so subclasses reuse this
		// onCreate. Every layout used must hold each view id looked up here.
		setContentView(getLayoutId());
		Intent intent = getIntent();
		web_url = intent.getStringExtra("web_url");
		money = intent.getStringExtra("money");
		type_input = intent.getStringExtra("type_input");
		title = intent.getStringExtra("title");
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		// An empty title counts as missing.
		if (title != null && title.length() > 0) {
			textV_title.setText(title);
		} else {
			textV_title.setText(getDefaultTitle());
		}
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.tx_btn_zhifu).setOnClickListener(this);
		TextView textV_money = (TextView) findViewById(R.id.zf_money);
		if (money != null && money.length() > 0) {
			// The amount is shown as passed, only prefixed with the yuan sign; nothing is
			// formatted or rounded.
			textV_money.setText("￥" + money);
		} else {
			textV_money.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.zf_url)).setText(web_url == null ? "" : web_url);
		// 240 dp in pixels: density 2.0 gives a 480 px square.
		int size = (int) (240 * getResources().getDisplayMetrics().density);
		bitmap_erweima = createQrBitmap(web_url, size);
		// No bitmap means no link or one too long to encode. The page stays open with the link as
		// text.
		if (bitmap_erweima != null) {
			((ImageView) findViewById(R.id.zf_img_erweima)).setImageBitmap(bitmap_erweima);
		} else {
			Toast.makeText(this, "未获取到付款二维码", Toast.LENGTH_SHORT).show();
		}
	}

	protected int getLayoutId() {
		return R.layout.activity_zhifuerwei;
	}

	protected String getDefaultTitle() {
		return "付款二维码";
	}

	/** The QR code drawn for web_url, or null when there is no link. */
	public Bitmap getQrBitmap() {
		return bitmap_erweima;
	}

	/**
	 * Draws text as a black-on-white QR code of size x size pixels; null for an empty text or one
	 * that does not fit in a QR code.
	 */
	public static Bitmap createQrBitmap(String text, int size) {
		if (text == null || text.length() == 0) {
			return null;
		}
		// Text too long for a QR code raises WriterException, and arguments the writer rejects
		// raise IllegalArgumentException; both give null.
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// UTF-8 so that non-ASCII characters in the text survive encoding.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// One module of quiet zone instead of the library's wider default, so the code fills
			// more of the bitmap.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
			// The matrix can be larger than the requested size, so the bitmap follows the matrix.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Set modules are opaque black and the rest opaque white. Row-major order
					// matches setPixels with stride width.
					pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.tx_btn_zhifu:
			// Pays on this phone: the same link in the app's web page.
			if (web_url == null || web_url.length() == 0) {
				Toast.makeText(this, "未获取到付款链接", Toast.LENGTH_SHORT).show();
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putString("url", web_url);
			bundle.putString("title", "支付");
			Intent web = new Intent(this, MyWeiViewActivity.class);
			web.putExtras(bundle);
			startActivity(web);
			break;
		default:
			break;
		}
	}
}
