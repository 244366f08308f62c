/*
 * Fetches a bitmap through ImageLoader on a new thread and delivers it, via a Handler, to the
 * caller's callback.
 */
package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class AsyncImageLoader4ImageViewerActivity {
	
	private Context mContext = null;
	
	private ImageLoader mImageLoader = null;
	
	public AsyncImageLoader4ImageViewerActivity(Context context) {
		mContext = context;
		mImageLoader = new ImageLoader(mContext);
	}

	public Bitmap loadBitmap(final String imageURL, final ImageCallback imageCallback) {
		// Created on the calling thread, so that thread needs a Looper; the callback then runs on
		// that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageURL);
			}
		};
		
		new Thread() {
			public void run() {
				Bitmap bitmap = mImageLoader.getBitmap(imageURL);

				Message message = handler.obtainMessage(0, bitmap);
				handler.sendMessage(message);
			}
		}.start();
		
		// Always returns null; results come only through imageCallback.
		return null;
	}
	
	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageURL);
	}
	
}
