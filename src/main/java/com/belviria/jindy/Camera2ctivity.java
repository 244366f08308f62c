package com.belviria.jindy;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.fenvatia.cc.bank.card.vo.BankCardInfo;

/**
 * Bank-card photo (started by MinecxkActivity and MinexykActivity with request 110). The picture
 * comes from the system camera, or from an "imgPath" extra, and goes back with result 200 in the
 * "bankcardinfo" extra (BankCardInfo). The bank-card OCR library (NativeBcOcr) can't be had, so no
 * number is read: number and bank stay empty, the user types them.
 */
public class Camera2ctivity extends CameraPhoto {

	public Camera2ctivity() {
		super(R.layout.activity_camera2ctivity, "银行卡拍照", "bankcard_");
	}

	/** Answers the caller with the card photo at path. */
	@Override
	protected void usePhoto(String path) {
		// This only checks that the file decodes as a picture; the bitmap itself is dropped.
		if (BitmapFactory.decodeFile(path) == null) {
			Toast.makeText(this, "图片读取失败，请重新拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "未识别到银行卡号，请手动填写", Toast.LENGTH_LONG).show();
		BankCardInfo info = new BankCardInfo();
		// Number and bank are empty strings, not null, so the caller gets fields the user can fill
		// in.
		info.setNum("");
		info.setBankName("");
		info.setImgPath(path);
		Intent data = new Intent();
		data.putExtra("bankcardinfo", info);
		// The calling screens read code 200 as a scan.
		setResult(RESULT_SCAN, data);
		finish();
	}
}
