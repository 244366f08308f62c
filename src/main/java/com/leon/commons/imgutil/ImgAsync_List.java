package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous image loading for lists. loadDrawable returns the bitmap at once when it is in
 * the memory cache; otherwise it returns null and loads it (disk cache, then network, through
 * ImageLoader) on a background pool, handing the result, null on failure, to the callback on the
 * main thread.
 */
public class ImgAsync_List {

	/**
	 * Shared by all instances: at most four loads run at a time, and the threads live as long as
	 * the process.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public interface ImageCallback_LW {
		void imageLoaded(Bitmap imageBitmap, String imageUrl);
	}

	/**
	 * @param loadingView optional view shown while the image loads and hidden when it is done;
	 *                    null for none
	 */
	public Bitmap loadDrawable(Context context, final String imageUrl,
			final ImageCallback_LW callback, final View loadingView) {
		// A blank url returns null, and the callback is never called.
		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return null;
		}
		Bitmap cached = ImageCache.getBitmapFromMemCache(imageUrl);
		if (cached != null) {
			// On a memory hit the bitmap is returned at once; the callback is not called and
			// loadingView is left as it is.
			return cached;
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		final ImageLoader loader = new ImageLoader(context);
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loader.getBitmap(imageUrl);
				// Posted to the main thread, since views may only be touched there.
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						if (callback != null) {
							// imageUrl is passed back so a recycled list row can tell whether the
							// result is still its own.
							callback.imageLoaded(bitmap, imageUrl);
						}
					}
				});
			}
		});
		return null;
	}
}
