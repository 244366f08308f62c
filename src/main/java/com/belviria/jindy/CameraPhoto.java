package com.belviria.jindy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.util.TakePhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Card photo screen shared by CameraActivity and Camera2ctivity: takes a full-size picture with
 * the system camera into a file (TakePhotoUtil), or takes the "imgPath" extra. A camera that
 * leaves that file empty is read as it hands back (a file path in the "imgPath" extra, the
 * picture's Uri, or the small "data" bitmap). The photo's path goes to usePhoto(). Cancel and
 * back answer RESULT_CANCELED.
 */
abstract class CameraPhoto extends Activity implements View.OnClickListener {

	private static final int TAKE_PHOTO = 1;
	/** Result code that the callers read as a scan. */
	static final int RESULT_SCAN = 200;

	private final int layoutId;
	private final String title;
	private final String filePrefix;
	/** The file the camera was asked to write the photo to. */
	private String photoPath;

	/** The screen's layout, its title and the start of the saved photos' file names. */
	CameraPhoto(int layoutId, String title, String filePrefix) {
		this.layoutId = layoutId;
		this.title = title;
		this.filePrefix = filePrefix;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		((TextView) findViewById(R.id.head_text_title)).setText(title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(this);
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		String path = getIntent().getStringExtra("imgPath");
		if (path != null) {
			usePhoto(path);
		} else if (savedInstanceState == null) {
			takePhoto();
		}
	}

	/** Reads the photo at path and answers the caller with this screen's result. */
	protected abstract void usePhoto(String path);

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
			photoPath = TakePhotoUtil.TakePhoto(this, TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
			String path = photoPath != null && new File(photoPath).length() > 0 ? photoPath
					: save(this, data, filePrefix + System.currentTimeMillis() + ".jpg");
			if (path == null) {
				Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
			} else {
				usePhoto(path);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	/** Saves the returned picture as fileName in the cache dir; the file's path, or null. */
	static String save(Context context, Intent data, String fileName) {
		if (data == null) {
			return null;
		}
		String path = data.getStringExtra("imgPath");
		if (path != null && new File(path).exists()) {
			return path;
		}
		File file = new File(context.getCacheDir(), fileName);
		try {
			Uri uri = data.getData();
			if (uri != null) {
				InputStream in = context.getContentResolver().openInputStream(uri);
				if (in == null) {
					return null;
				}
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				return file.getAbsolutePath();
			}
			Bundle extras = data.getExtras();
			Object bitmap = extras == null ? null : extras.get("data");
			if (bitmap instanceof Bitmap) {
				OutputStream out = new FileOutputStream(file);
				((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				return file.getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
