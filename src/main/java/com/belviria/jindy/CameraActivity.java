package com.belviria.jindy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatia.cc.idcard.engine.OcrEngine;
import com.fenvatia.cc.idcard.vo.IdCardInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * ID-card photo (started by MinesfzActivity with request 110). The picture comes from the system
 * camera, or from an "imgPath" extra; OcrEngine reads it, and the screen answers 200 with
 * "idcardinfo" (IdCardInfo, the recognised text), "imgPath" (the photo) and "headPath" (the
 * holder's head cut from it, or the photo when no head was found).
 */
public class CameraActivity extends CameraPhoto {

	public CameraActivity() {
		super(R.layout.activity_camera, "身份证拍照", "idcard_");
	}

	/** Reads the card on the photo at path and answers the caller. */
	@Override
	protected void usePhoto(String path) {
		Bitmap bitmap = decode(path);
		if (bitmap == null) {
			Toast.makeText(this, "图片读取失败，请重新拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		((ImageView) findViewById(R.id.ImageView_image)).setImageBitmap(bitmap);
		TextView tishi_tv = (TextView) findViewById(R.id.tv_loading_msg);
		tishi_tv.setText("正在识别...");
		// Both sides are rounded down to even, since NV21 keeps one chroma pair per 2x2 block.
		// E.g. 1201x901 becomes 1200x900.
		int width = bitmap.getWidth() & ~1;
		int height = bitmap.getHeight() & ~1;
		byte[] text = new byte[0];
		String headPath = path;
		OcrEngine engine = new OcrEngine(new Handler());
		String license = engine.getLicense();
		// A null license goes to the engine as an empty array.
		int found = engine.RecYuvImg(toNv21(bitmap, width, height), width, height,
				new Rect(0, 0, width, height), license == null ? new byte[0] : license.getBytes());
		// The result and the head are asked for only when the engine reports a find.
		if (found > 0) {
			byte[] buffer = new byte[4096];
			engine.GetResult(buffer);
			int len = 0;
			// The result is zero-terminated. The text stops at the first 0 byte, or at 4096 bytes
			// when there is none.
			while (len < buffer.length && buffer[len] != 0) {
				len++;
			}
			text = Arrays.copyOf(buffer, len);
			int[] rect = new int[4];
			// The head is cut only when its rectangle has width and height and its right and
			// bottom edges lie within the bitmap. createBitmap throws for a region past the edge.
			if (engine.GetHeadInfo(rect) != 0 && rect[2] > rect[0] && rect[3] > rect[1]
					&& rect[2] <= bitmap.getWidth() && rect[3] <= bitmap.getHeight()) {
				String head = saveHead(Bitmap.createBitmap(bitmap, rect[0], rect[1],
						rect[2] - rect[0], rect[3] - rect[1]));
				if (head != null) {
					headPath = head;
				}
			}
		}
		// The engine is closed whether or not a card was found.
		engine.closeOCR();
		// When nothing is read, the caller still gets an empty IdCardInfo and the photo, so the
		// user fills the fields in by hand.
		if (text.length == 0) {
			tishi_tv.setText("未识别到身份证信息，请手动填写");
			Toast.makeText(this, "未识别到身份证信息，请手动填写", Toast.LENGTH_LONG).show();
		} else {
			tishi_tv.setText("识别完成");
		}
		IdCardInfo info = new IdCardInfo();
		info.setCharInfo(text);
		Intent data = new Intent();
		data.putExtra("idcardinfo", info);
		data.putExtra("imgPath", path);
		data.putExtra("headPath", headPath);
		setResult(RESULT_SCAN, data);
		finish();
	}

	private String saveHead(Bitmap head) {
		try {
			// The time in the name gives each head its own file.
			File file = new File(getCacheDir(), "idcard_head_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			head.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			// On any failure headPath stays the full photo.
			return null;
		}
	}

	/** The photo, scaled down to at most about 1600 pixels a side. */
	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles until both sides are at most 1600. E.g. 4000x3000 gives sample 4,
		// which is 1000x750. An unreadable file leaves sample 1, and the second decode returns
		// null.
		while (options.outWidth / sample > 1600 || options.outHeight / sample > 1600) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The picture as an NV21 frame, the form the engine reads from a camera preview. */
	private static byte[] toNv21(Bitmap bitmap, int width, int height) {
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		// The frame holds width*height luma bytes, then one V,U pair per 2x2 block: 1.5 bytes a
		// pixel. E.g. 1200x900 gives 1,620,000 bytes.
		byte[] yuv = new byte[width * height * 3 / 2];
		int uv = width * height;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int c = argb[j * width + i];
				int r = (c >> 16) & 0xff;
				int g = (c >> 8) & 0xff;
				int b = c & 0xff;
				// BT.601 limited-range luma in fixed point, with the coefficients scaled by 256.
				yuv[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				// The top-left pixel of each 2x2 block gives the chroma for the whole block.
				if (j % 2 == 0 && i % 2 == 0) {
					// NV21 stores V before U.
					yuv[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					yuv[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return yuv;
	}

	private static int clamp(int value) {
		// Keeps each value in the 0 to 255 that fits a byte.
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
