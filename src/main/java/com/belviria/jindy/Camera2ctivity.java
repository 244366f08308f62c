package com.belviria.jindy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatia.cc.bank.card.vo.BankCardInfo;

/**
 * Bank-card photo (started by MinecxkActivity and MinexykActivity with request 110). The picture
 * comes from the system camera, or from an "imgPath" extra, and goes back with result 200 in the
 * "bankcardinfo" extra (BankCardInfo). The bank-card OCR library (NativeBcOcr) can't be had, so no
 * number is read: number and bank stay empty, the user types them.
 */
public class Camera2ctivity extends Activity implements View.OnClickListener {

	private static final int TAKE_PHOTO = 1;
	/** Result code that the callers read as a scan. */
	private static final int RESULT_SCAN = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera2ctivity);
		((TextView) findViewById(R.id.head_text_title)).setText("银行卡拍照");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(this);
		String path = getIntent().getStringExtra("imgPath");
		if (path != null) {
			answer(path);
		} else if (savedInstanceState == null) {
			takePhoto();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			takePhoto();
			break;
		case R.id.head_img_left:
		case R.id.btn_cancel_scan:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}

	private void takePhoto() {
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
			String path = CameraPhoto.save(this, data, "bankcard_" + System.currentTimeMillis() + ".jpg");
			if (path == null) {
				Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
			} else {
				answer(path);
			}
		}
	}

	/** Answers the caller with the card photo at path. */
	private void answer(String path) {
		if (BitmapFactory.decodeFile(path) == null) {
			Toast.makeText(this, "图片读取失败，请重新拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "未识别到银行卡号，请手动填写", Toast.LENGTH_LONG).show();
		BankCardInfo info = new BankCardInfo();
		info.setNum("");
		info.setBankName("");
		info.setImgPath(path);
		Intent data = new Intent();
		data.putExtra("bankcardinfo", info);
		setResult(RESULT_SCAN, data);
		finish();
	}
}
