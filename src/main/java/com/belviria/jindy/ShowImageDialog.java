/*
 * Shows an image, loaded by Glide from the given string with a placeholder, in a dialog using the
 * theme the caller passes. Tapping the image or the reee view just closes the dialog. Tapping
 * textView1 shows a toast, starts a background download of the same string when it is non-empty,
 * then closes the dialog. The download callbacks are empty, so the dialog does nothing with the
 * result.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

public class ShowImageDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView tv_bc;
	private Context context;
	private String string;

	protected ShowImageDialog(Context context, String string,int themeDialogScale) {
		super(context,themeDialogScale);
		this.context=context;
		this.string=string;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_iamge);
		ImageView img= (ImageView) findViewById(R.id.imageView1);
		tv_bc = (TextView) findViewById(R.id.textView1);
		tv_bc.setOnClickListener(this);
		img.setOnClickListener(this);
		findViewById(R.id.reee).setOnClickListener(this);
		// dontAnimate makes the loaded image replace the placeholder without a transition.
		Glide.with(context).load(string)
				.placeholder(R.drawable.default_image)
				.dontAnimate()
				.into(img);
	}

	/**
	 * 保存图片至手机
	 */
	private void onDownLoad(String urlPath) {
		// The service runs on its own new Thread, so the download continues after the dialog is
		// dismissed.
		DownLoadImageService service = new DownLoadImageService(context,
				urlPath,
				new DownLoadImageService.ImageDownLoadCallBack() {

					@Override
					public void onDownLoadSuccess(Bitmap bitmap) {
					}

					@Override
					public void onDownLoadSuccess(File file) {

					}
					@Override
					public void onDownLoadFailed() {
						// 图片保存失败
					}
				});
		//启动图片下载线程
		new Thread(service).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.imageView1:
				dismiss();
				break;
			case R.id.reee:
				dismiss();
				break;
            case R.id.textView1:
                Toast.makeText(context, "已下载", Toast.LENGTH_SHORT).show();
                // An empty string skips the download, but the toast has already been shown and the
                // dialog still closes.
                if (!string.equals("")) {
                    onDownLoad(string);
                }
                dismiss();
                break;
		}
		
	}



}
